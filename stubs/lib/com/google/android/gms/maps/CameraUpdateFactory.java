// Stand-in for the Google Maps SDK (com.google.android.gms.maps) because Google Play services are absent under Robolectric.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Camera moves. A bounds move centres the bounds and takes the largest zoom at which they fit the
 * given size (or the map's viewport) less the padding, in Web Mercator with 256 px tiles.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(target, zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Uses a fixed 1080 by 1920 viewport; the SDK fits the map view's laid-out size, and
        // moving the camera with this update fails while the map has no size yet.
        return newLatLngBounds(bounds, GoogleMap.VIEWPORT_WIDTH, GoogleMap.VIEWPORT_HEIGHT, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> {
            double x1 = mercatorX(bounds.southwest.longitude), x2 = mercatorX(bounds.northeast.longitude);
            double dx = x2 >= x1 ? x2 - x1 : x2 + 1 - x1;
            double dy = Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
            double w = Math.max(1, width - 2 * padding), h = Math.max(1, height - 2 * padding);
            double zx = dx == 0 ? 21 : Math.log(w / (256 * dx)) / Math.log(2);
            double zy = dy == 0 ? 21 : Math.log(h / (256 * dy)) / Math.log(2);
            float zoom = (float) Math.max(0, Math.min(21, Math.min(zx, zy)));
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(bounds.getCenter(), zoom, c.tilt, c.bearing);
        });
    }

    /** Longitude as a share of the world's width, 0..1. */
    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    /** Latitude as a share of the world's height in Web Mercator, 0 at the north edge. */
    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
