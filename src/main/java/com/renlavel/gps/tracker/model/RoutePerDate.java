/*
 * Holds one date's route summary: start and end coordinates, total kilometres and total running
 * time, tied to the rDate string.
 */
package com.renlavel.gps.tracker.model;

import com.google.gson.annotations.SerializedName;

public final class RoutePerDate {
    /**
     * Naming the key explicitly keeps the JSON name "rDate" bound to this field.
     */
    @SerializedName("rDate")
    private String rDate;
    /**
     * Boxed Double fields stay null when never set or absent from the JSON, so callers must check
     * them before unboxing to double or a NullPointerException follows.
     */
    private Double startLat, startLong,endLat, endLong,totalKm, totalRunningTime;

    public final Double getEndLat() {
        return this.endLat;
    }

    public final Double getEndLong() {
        return this.endLong;
    }

    public final Double getStartLat() {
        return this.startLat;
    }

    public final Double getStartLong() {
        return this.startLong;
    }

    public final Double getTotalKm() {
        return this.totalKm;
    }

    public final Double getTotalRunningTime() {
        return this.totalRunningTime;
    }

    public final String getrDate() {
        return this.rDate;
    }

    public final void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public final void setEndLong(Double endLong) {
        this.endLong = endLong;
    }

    public final void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public final void setStartLong(Double startLong) {
        this.startLong = startLong;
    }

    public final void setTotalKm(Double totalKm) {
        this.totalKm = totalKm;
    }

    public final void setTotalRunningTime(Double totalRunningTime) {
        this.totalRunningTime = totalRunningTime;
    }

    public final void setrDate(String rDate) {
        this.rDate = rDate;
    }
}
