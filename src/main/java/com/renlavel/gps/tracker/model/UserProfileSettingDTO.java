/*
 * Carries a user's chosen distance, temperature, volume and weight units as DistanceUnit,
 * TemperatureUnit, VolumeUnit and WeightUnit values, with a getter and a setter for each.
 */
package com.renlavel.gps.tracker.model;

import com.renlavel.gps.tracker.util.DistanceUnit;
import com.renlavel.gps.tracker.util.TemperatureUnit;
import com.renlavel.gps.tracker.util.VolumeUnit;
import com.renlavel.gps.tracker.util.WeightUnit;

public final class UserProfileSettingDTO {
    /**
     * No defaults are set, so each unit stays null until its setter runs or the object is filled
     * from data, and callers must handle null.
     */
    private DistanceUnit distanceUnits;
    private TemperatureUnit temperatureUnits;
    private VolumeUnit volumeUnits;
    private WeightUnit weightUnits;

    public final DistanceUnit getDistanceUnits() {
        return this.distanceUnits;
    }

    public final TemperatureUnit getTemperatureUnits() {
        return this.temperatureUnits;
    }

    public final VolumeUnit getVolumeUnits() {
        return this.volumeUnits;
    }

    public final WeightUnit getWeightUnits() {
        return this.weightUnits;
    }

    /**
     * Assigns the argument directly, with no conversion or check.
     */
    public final void setDistanceUnits(DistanceUnit distanceUnit) {
        this.distanceUnits = distanceUnit;
    }

    public final void setTemperatureUnits(TemperatureUnit temperatureUnit) {
        this.temperatureUnits = temperatureUnit;
    }

    public final void setVolumeUnits(VolumeUnit volumeUnit) {
        this.volumeUnits = volumeUnit;
    }

    public final void setWeightUnits(WeightUnit weightUnit) {
        this.weightUnits = weightUnit;
    }
}
