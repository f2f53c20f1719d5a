package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.VehicleCoordinate;

/**
 * Mutable holder of a vehicle's display mode, coordinate and the objects kept as polyline and
 * marker. Every field is null until set.
 */
public final class MapState {

    private MapDisplayMode mode;
    private com.renlavel.gps.tracker.model.VehicleCoordinate vehicle;
    private b4.n_2 polyline;
    private b4.i_2 marker;

    public MapState() {

    }

    public final MapDisplayMode getMode() {
        return this.mode;
    }

    public final b4.i_2 getMarker() {
        return this.marker;
    }

    public final b4.n_2 getPolyline() {
        return this.polyline;
    }

    public final VehicleCoordinate getVehicle() {
        return this.vehicle;
    }

    public final void setMode(MapDisplayMode mode) {
        this.mode = mode;
    }

    public final void setMarker(b4.i_2 marker) {
        this.marker = marker;
    }

    public final void setPolyline(b4.n_2 polyline) {
        this.polyline = polyline;
    }

    public final void setVehicle(VehicleCoordinate vehicle) {
        this.vehicle = vehicle;
    }



}
