// Stand-in for android-maps-utils (com.google.maps.android) because the Google Maps SDK it builds on is replaced here.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts items on the map: greedy grouping of items within 100 px of a group's first item at the
 * current zoom (Web Mercator, 256 px tiles); groups of at least minClusterSize get one marker
 * titled with their size, the rest one marker per item.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {
    private static final double DISTANCE_PX = 100;
    private final GoogleMap map;
    private final Map<Marker, T> itemMarkers = new HashMap<>();
    private final Map<Marker, Cluster<T>> clusterMarkers = new HashMap<>();
    /**
     * Fixed at 4, as the library's default, but with no setMinClusterSize to change it.
     */
    private int minClusterSize = 4;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        // Context and manager are ignored; the library puts markers into the manager's marker
        // collections instead of straight onto the map.
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        // Sets the title only; the library also sets the snippet when the item has one.
        if (item.getTitle() != null) markerOptions.title(item.getTitle());
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    public Cluster<T> getCluster(Marker marker) {
        return clusterMarkers.get(marker);
    }

    public T getClusterItem(Marker marker) {
        return itemMarkers.get(marker);
    }

    /** Replaces the markers this renderer put on the map with ones for these items. */
    public void render(List<T> items) {
        for (Marker m : itemMarkers.keySet()) m.remove();
        for (Marker m : clusterMarkers.keySet()) m.remove();
        itemMarkers.clear();
        clusterMarkers.clear();
        double worldPx = 256 * Math.pow(2, map.getCameraPosition().zoom);
        List<List<T>> groups = new ArrayList<>();
        for (T item : items) {
            List<T> home = null;
            for (List<T> g : groups) {
                if (distancePx(g.get(0).getPosition(), item.getPosition(), worldPx) <= DISTANCE_PX) {
                    home = g;
                    break;
                }
            }
            if (home == null) groups.add(home = new ArrayList<>());
            home.add(item);
        }
        for (List<T> g : groups) {
            if (g.size() >= minClusterSize) {
                StaticCluster<T> c = new StaticCluster<>(g);
                // Titled with the exact count; the library draws a bubble icon with bucketed
                // counts such as 10+.
                Marker m = map.addMarker(new MarkerOptions().position(c.getPosition()).title(String.valueOf(g.size())));
                clusterMarkers.put(m, c);
            } else {
                for (T item : g) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    Marker m = map.addMarker(options);
                    itemMarkers.put(m, item);
                    onClusterItemRendered(item, m);
                }
            }
        }
    }

    private static double distancePx(LatLng a, LatLng b, double worldPx) {
        double dx = (a.longitude - b.longitude) / 360 * worldPx;
        double dy = (mercY(a.latitude) - mercY(b.latitude)) * worldPx;
        return Math.hypot(dx, dy);
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;

        StaticCluster(List<T> items) {
            this.items = items;
        }

        public LatLng getPosition() {
            double lat = 0, lng = 0;
            for (T i : items) {
                lat += i.getPosition().latitude;
                lng += i.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }
    }
}
