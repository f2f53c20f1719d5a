// Stand-in for android-maps-utils (com.google.maps.android) because the Google Maps SDK it builds on is replaced here.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items and, on cluster(), has the renderer put them on the map: items closer together
 * than 100 px at the camera's zoom share one cluster marker, the others get their own marker.
 * Marker taps go to the cluster or item listener, then to the other marker collections.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final Context context;
    private final GoogleMap map;
    private final MarkerManager markerManager;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.context = context;
        this.map = map;
        markerManager = new MarkerManager(map);
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void cluster() {
        if (renderer == null) renderer = new DefaultClusterRenderer<>(context, map, this);
        // Clusters and renders at once on the calling thread, where the library clusters in a
        // background task first.
        renderer.render(new ArrayList<>(items));
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public void onCameraIdle() {
        // Re-renders on every idle once a renderer exists, even if the camera barely moved; the
        // library reclusters only on a zoom change unless its algorithm asks otherwise.
        if (renderer != null) cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (renderer != null) {
            Cluster<T> cluster = renderer.getCluster(marker);
            if (cluster != null) return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
            T item = renderer.getClusterItem(marker);
            if (item != null) return itemClickListener != null && itemClickListener.onClusterItemClick(item);
        }
        return markerManager.onMarkerClick(marker);
    }
}
