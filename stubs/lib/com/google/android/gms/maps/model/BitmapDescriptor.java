// Stand-in for the Google Maps SDK (com.google.android.gms.maps) because Google Play services are absent under Robolectric.
package com.google.android.gms.maps.model;

/**
 * An image for a map marker; the stand-in only carries it, since no map is drawn.
 */
public final class BitmapDescriptor {
}
