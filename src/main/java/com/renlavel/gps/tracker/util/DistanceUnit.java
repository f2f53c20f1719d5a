/*
 * Selects the unit calculateDistance returns; MILES gets no conversion.
 */
package com.renlavel.gps.tracker.util;

public enum DistanceUnit {
    METER,
    KILO_METER,
    MILES
}
