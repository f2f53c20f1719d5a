/*
 * Mutable holder that groups a display mode, a vehicle coordinate, and the Google Maps polyline
 * and marker options that go with them. It has plain getters and setters with no checks, and every
 * field is null until it is set. Nothing in the class ties the mode to which option object is
 * filled, so callers must keep them consistent themselves.
 */
package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.VehicleCoordinate;

public final class MapState {

    private MapDisplayMode mode;
    private com.renlavel.gps.tracker.model.VehicleCoordinate vehicle;
    private com.google.android.gms.maps.model.PolylineOptions polyline;
    private com.google.android.gms.maps.model.MarkerOptions marker;

    public MapState() {

    }

    public final MapDisplayMode getMode() {
        return this.mode;
    }

    public final com.google.android.gms.maps.model.MarkerOptions getMarker() {
        return this.marker;
    }

    public final com.google.android.gms.maps.model.PolylineOptions getPolyline() {
        return this.polyline;
    }

    public final VehicleCoordinate getVehicle() {
        return this.vehicle;
    }

    public final void setMode(MapDisplayMode mode) {
        this.mode = mode;
    }

    public final void setMarker(com.google.android.gms.maps.model.MarkerOptions marker) {
        this.marker = marker;
    }

    public final void setPolyline(com.google.android.gms.maps.model.PolylineOptions polyline) {
        this.polyline = polyline;
    }

    public final void setVehicle(VehicleCoordinate vehicle) {
        this.vehicle = vehicle;
    }



}
