// Stand-in for android-maps-utils (com.google.maps.android) because the Google Maps SDK it builds on is replaced here.
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Groups a map's markers into collections, each with its own click listener. */
public class MarkerManager implements GoogleMap.OnMarkerClickListener {
    private final GoogleMap map;
    private final List<Collection> collections = new ArrayList<>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
    }

    public Collection newCollection() {
        Collection c = new Collection();
        collections.add(c);
        return c;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        for (Collection c : collections) {
            if (c.markers.contains(marker)) {
                return c.listener != null && c.listener.onMarkerClick(marker);
            }
        }
        return false;
    }

    public class Collection {
        private final List<Marker> markers = new ArrayList<>();
        private GoogleMap.OnMarkerClickListener listener;

        /**
         * Collections here only add markers; the library's Collection can also remove, clear, hide
         * and list them.
         */
        public Marker addMarker(MarkerOptions options) {
            Marker m = map.addMarker(options);
            markers.add(m);
            return m;
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            this.listener = listener;
        }
    }
}
