/*
 * Carries per-vehicle summary figures: durations, a stop count, two distances, a vehicle type and
 * number, and an ouid string, with getters and setters for most of them. Every value is returned
 * as stored except the total distance, which getTotalDistance rounds to two decimal places on each
 * read while the field itself keeps full precision.
 */
package com.renlavel.gps.tracker.model;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PrireNorDTO {
    /**
     * The durations are plain longs, and nothing in this class fixes their unit; it is whatever
     * the code that fills the object uses.
     */
    private long idleDuration;
    private long inactiveDuration;
    private String ouid;
    private long ovrSpdDuration;
    private long startDuration;
    private long stopCount;
    private long stopDuration;
    private double totalDistance;
    private double totalDistanceKm;
    private String vehicleType;
    private String vehileNo;

    public final long getIdleDuration() {
        return this.idleDuration;
    }

    public final long getInactiveDuration() {
        return this.inactiveDuration;
    }

    public final String getOuid() {
        return this.ouid;
    }

    public final long getOvrSpdDuration() {
        return this.ovrSpdDuration;
    }

    public final long getStartDuration() {
        return this.startDuration;
    }

    public final long getStopCount() {
        return this.stopCount;
    }

    public final long getStopDuration() {
        return this.stopDuration;
    }

    /**
     * Rounds by formatting with two decimals and parsing the text back, e.g. 12.3456 becomes
     * "12.35" and then 12.35. Locale.US forces a dot as the separator, because under a locale that
     * writes "12,35" Double.parseDouble would throw.
     */
    public final double getTotalDistance() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.totalDistance)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return Double.parseDouble(format);
    }

    /**
     * Returned exactly as stored, with no rounding, unlike getTotalDistance.
     */
    public final double getTotalDistanceKm() {
        return this.totalDistanceKm;
    }

    public final String getVehicleType() {
        return this.vehicleType;
    }

    public final String getVehileNo() {
        return this.vehileNo;
    }

    public final void setIdleDuration(long idleDuration) {
        this.idleDuration = idleDuration;
    }

    public final void setInactiveDuration(long inactiveDuration) {
        this.inactiveDuration = inactiveDuration;
    }

    public final void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public final void setStartDuration(long startDuration) {
        this.startDuration = startDuration;
    }

    public final void setStopCount(long stopCount) {
        this.stopCount = stopCount;
    }

    public final void setStopDuration(long stopDuration) {
        this.stopDuration = stopDuration;
    }

    public final void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public final void setVehileNo(String vehileNo) {
        this.vehileNo = vehileNo;
    }
}
