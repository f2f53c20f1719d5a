/*
 * Holds sensor readings and their timestamps as immutable nullable values.
 */
package com.renlavel.gps.tracker.model

/**
 * Equality and copy cover all six fields, so unset readings compare equal as null.
 */
data class TemperatureData(
    val temperature: Double? = null,
    val humidity: Double? = null,
    val temperatureBatteryPercentage: Double? = null,
    val temperatureDateTime: Double? = null,
    val humidityDateTime: Double? = null,
    val temperatureBatteryPercentageDateTime: Double? = null
)
