/*
 * Two ways a map draws vehicle data: as a polyline or as markers.
 */
package com.renlavel.gps.tracker.util;

public enum  MapDisplayMode {
    polyline,marker
}
