// Stand-in for the Google Maps SDK (com.google.android.gms.maps) because Google Play services are absent under Robolectric.
package com.google.android.gms.maps.model;

/**
 * An image for a map marker; the stand-in only carries its source (a resource id or a bitmap), since no map is drawn.
 */
public final class BitmapDescriptor {
    final transient int resourceId;
    final transient android.graphics.Bitmap bitmap;

    BitmapDescriptor(int resourceId, android.graphics.Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
