/*
 * Sensor kinds the report filters on, each with its on-screen name and server number.
 */
package com.renlavel.gps.tracker.enums

/**
 * A sensor whose events the sensor report lists: its name on screen (uiValue) and the number the
 * server filters by (dbValue).
 */
enum class SensorType(val uiValue: String, val dbValue: Int) {
    PARKING("Parking", 1),
    PANIC("Panic", 2),
    BATTERY("Battery Disconnect", 3);

    /**
     * The lookup is exact and case-sensitive: "Battery Disconnect" gives 3, while "battery" or
     * null gives 0.
     */
    companion object {
        /** 0 when no sensor has that name. */
        fun getDbValueByUiValue(uiValue: String?): Int = values().firstOrNull { it.uiValue == uiValue }?.dbValue ?: 0
    }
}
