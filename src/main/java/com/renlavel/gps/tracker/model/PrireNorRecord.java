/*
 * Holds one vehicle's trip summary read from JSON: start and end addresses and coordinates,
 * speeds, durations, stop figures, fuel text, and nested lists of stoppage and PrireNor reports.
 * Gson annotations let two of the fields accept either of two JSON key names. Most fields have
 * getters only; just the stop count, fuel text and vehicle number have setters.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PrireNorRecord {
    private int averageSpeed;
    private String endAddress;
    /**
     * The coordinate getters return the stored array itself, not a copy, so a caller that writes
     * into it changes this record.
     */
    private double[] endLocLast;
    private long idleDuration;
    private long inactiveDuration;

    private int maxSpeed;
    private String ouid;
    private long ovrSpdDuration;
    /**
     * Gson reads either a "runningDuration" or a "startDuration" key into this one field and
     * writes it back out as "runningDuration".
     */
    @SerializedName(value = "runningDuration", alternate = {"startDuration"})
    private long runningDuration;
    private String startAddress;
    private double[] startLocFirst;
    private long stopCount;
    private long stopDuration;
    private List<StoppageReport> stoppageReports;

    /**
     * Filled the same way from "totalDistance" or "totalDistanceKm"; unlike PrireNorDTO,
     * getTotalDistance here returns the value unrounded.
     */
    @SerializedName(value = "totalDistance", alternate = {"totalDistanceKm"})
    private double totalDistance;
    private long totalDuration;
    /**
     * Fuel is kept as text, so any arithmetic on it needs the caller to parse it first.
     */
    private String totalFuelConsumed;
    private List<PrireNorReport> prireNorReports;
    private String vehicleNo;
    private String vehicleType;
    public final int getAverageSpeed() {
        return this.averageSpeed;
    }

    public final String getEndAddress() {
        return this.endAddress;
    }

    public final double[] getEndLocLast() {
        return this.endLocLast;
    }

    public final long getIdleDuration() {
        return this.idleDuration;
    }

    public final long getInactiveDuration() {
        return this.inactiveDuration;
    }

    public final int getMaxSpeed() {
        return this.maxSpeed;
    }
    public final String getOuid() {
        return this.ouid;
    }

    public final long getOvrSpdDuration() {
        return this.ovrSpdDuration;
    }

    public final long getRunningDuration() {
        return this.runningDuration;
    }

    public final String getStartAddress() {
        return this.startAddress;
    }

    public final double[] getStartLocFirst() {
        return this.startLocFirst;
    }

    public final long getStopCount() {
        return this.stopCount;
    }

    public final long getStopDuration() {
        return this.stopDuration;
    }

    /**
     * Nothing here initialises the lists, so they stay null when the JSON has no such key.
     */
    public final List<StoppageReport> getStoppageReports() {
        return this.stoppageReports;
    }

    public final double getTotalDistance() {
        return this.totalDistance;
    }

    public final long getTotalDuration() {
        return this.totalDuration;
    }

    public final String getTotalFuelConsumed() {
        return this.totalFuelConsumed;
    }

    public final List<PrireNorReport> getPrireNorReports() {
        return this.prireNorReports;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    public final String getVehicleType() {
        return this.vehicleType;
    }

    public final void setStopCount(long stopCount) {
        this.stopCount = stopCount;
    }

    public final void setTotalFuelConsumed(String totalFuelConsumed) {
        this.totalFuelConsumed = totalFuelConsumed;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

}
