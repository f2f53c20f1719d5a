/*
 * Serves as a map cluster item for one vehicle, giving the clustering library a position built
 * from lat and lng, plus an icon and a vehicle number, with no title or snippet.
 */
package com.renlavel.gps.tracker.model;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleDataMap implements ClusterItem {
    private BitmapDescriptor icon;
    private double lat;
    private double lng;
    private String vehicleNo;

    /**
     * Only the context is null-checked; the map and the cluster manager are not stored, and every
     * field keeps its default until a setter runs.
     */
    public VehicleDataMap(Context context ,GoogleMap googleMap, ClusterManager clusterManager) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final BitmapDescriptor getIcon() {
        return this.icon;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    /**
     * Builds a new LatLng on each call from the current lat and lng, so a setter change shows up
     * in the next position read.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(getLat(), getLng());
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    public final void setIcon(BitmapDescriptor bitmapDescriptor) {
        this.icon = bitmapDescriptor;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Takes a boxed Double so that a missing longitude becomes 0.0, e.g. setLng(null) gives the
     * position (lat, 0.0).
     */
    public final void setLng(Double lng) {
        this.lng = lng != null ? lng.doubleValue() : 0.0d;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
