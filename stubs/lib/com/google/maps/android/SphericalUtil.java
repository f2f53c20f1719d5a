// Stand-in for android-maps-utils (com.google.maps.android) because the Google Maps SDK it builds on is replaced here.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** Distances, offsets and areas on a sphere of the Earth's mean radius. */
public final class SphericalUtil {
    static final double EARTH_RADIUS = 6371009;

    private SphericalUtil() {
    }

    /** Great-circle distance in metres (haversine). */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude), lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The point a distance in metres away along a heading in degrees from north. */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double d = distance / EARTH_RADIUS, h = Math.toRadians(heading);
        double lat1 = Math.toRadians(from.latitude), lng1 = Math.toRadians(from.longitude);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(h));
        double lng2 = lng1 + Math.atan2(Math.sin(h) * Math.sin(d) * Math.cos(lat1),
                Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }

    /** Area in square metres of a closed path (the spherical excess of its edges). */
    public static double computeArea(List<LatLng> path) {
        int n = path.size();
        if (n < 3) return 0;
        double total = 0;
        LatLng prev = path.get(n - 1);
        double prevTanLat = Math.tan((Math.PI / 2 - Math.toRadians(prev.latitude)) / 2);
        double prevLng = Math.toRadians(prev.longitude);
        for (LatLng p : path) {
            double tanLat = Math.tan((Math.PI / 2 - Math.toRadians(p.latitude)) / 2);
            double lng = Math.toRadians(p.longitude);
            double dLng = lng - prevLng, t = tanLat * prevTanLat;
            total += 2 * Math.atan2(t * Math.sin(dLng), 1 + t * Math.cos(dLng));
            prevTanLat = tanLat;
            prevLng = lng;
        }
        return Math.abs(total * EARTH_RADIUS * EARTH_RADIUS);
    }
}
