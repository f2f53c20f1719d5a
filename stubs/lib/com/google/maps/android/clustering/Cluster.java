// Stand-in for android-maps-utils (com.google.maps.android) because the Google Maps SDK it builds on is replaced here.
package com.google.maps.android.clustering;

import java.util.Collection;

/**
 * Lacks the library's getPosition and getSize.
 */
public interface Cluster<T extends ClusterItem> {
    Collection<T> getItems();
}
