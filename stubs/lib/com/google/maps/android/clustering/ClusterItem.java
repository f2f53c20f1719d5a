// Stand-in for android-maps-utils (com.google.maps.android) because the Google Maps SDK it builds on is replaced here.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * An item that a clustered map shows as a marker.
 */
public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
