package com.renlavel.gps.tracker.model

/**
 * Fuel sensor reading of an analog record with its voltage and timestamps; all default to null.
 */
data class FuelData(
    val fuel: Double? = null,
    val fuelVoltage: Double? = null,
    val fuelDateTime: Double? = null,
    val fuelVoltageDateTime: Double? = null,
)
