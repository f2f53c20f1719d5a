/*
 * Computes the great-circle distance between two latitude/longitude points given in degrees with
 * the spherical law of cosines, in miles by default or converted to kilometres or metres.
 */
package com.renlavel.gps.tracker.util;

import org.jetbrains.annotations.NotNull;

public final class DistanceCalculator {
    @NotNull
    public static final DistanceCalculator INSTANCE = new DistanceCalculator();

    private DistanceCalculator() {
    }

    private final double toRadians(double degrees) {
        return degrees * Math.PI / (double)180;
    }

    private final double toDegrees(double radians) {
        return radians * (double)180 / Math.PI;
    }

    public static double calculateDistance(double startLat, double startLong, double endLat, double endLong, @NotNull DistanceUnit unit) {
        if (startLat == endLat && startLong == endLong) {
            return 0.0;
        } else {
            double lon = startLong - endLong;
            DistanceCalculator calculator = INSTANCE;
            double cosAngle = Math.sin(calculator.toRadians(startLat)) * Math.sin(calculator.toRadians(endLat)) + Math.cos(calculator.toRadians(startLat)) * Math.cos(calculator.toRadians(endLat)) * Math.cos(calculator.toRadians(lon));
            // Rounding can push the cosine just outside [-1, 1], where acos would give NaN.
            double dist = Math.acos(Math.max(-1.0, Math.min(1.0, cosAngle)));
            // The central angle in degrees times 60 nautical miles per degree times 1.1515 gives
            // statute miles, so one degree apart is 69.09 miles or about 111.19 km.
            dist = INSTANCE.toDegrees(dist) * (double)60 * 1.1515;

            if (unit == DistanceUnit.KILO_METER) {
                dist *= 1.609344;
            } else if (unit == DistanceUnit.METER) {
                dist = dist * 1.609344 * (double)1000;
            }

            return dist;
        }
    }
}
