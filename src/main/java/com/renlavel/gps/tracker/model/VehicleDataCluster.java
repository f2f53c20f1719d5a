/*
 * Customises how the map clustering library draws single VehicleData items: each marker takes its
 * icon from its item, and the marker is tagged with that item once it has been rendered.
 */
package com.renlavel.gps.tracker.model;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleDataCluster extends  DefaultClusterRenderer<VehicleData> {

    public VehicleDataCluster(Context context, GoogleMap googleMap, ClusterManager clusterManager) {
        super(context, googleMap,clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(VehicleData vehicleDataMap, MarkerOptions markerOptions) {
        Intrinsics.checkNotNullParameter(vehicleDataMap, "item");
        Intrinsics.checkNotNullParameter(markerOptions, "markerOptions");
        // Setting the icon on the options, before the marker exists, means the marker is created
        // with it rather than changed afterwards.
        markerOptions.icon(vehicleDataMap.getIcon());
    }

    @Override
    protected void onClusterItemRendered(VehicleData vehicleDataMap, Marker marker) {
        Intrinsics.checkNotNullParameter(vehicleDataMap, "clusterItem");
        Intrinsics.checkNotNullParameter(marker, "marker");
        // The tag lets code that holds only the Marker, such as a click handler, get the item back
        // with getTag; the super call keeps the library's default handling.
        marker.setTag(vehicleDataMap);
        super.onClusterItemRendered(vehicleDataMap, marker);
    }

}
