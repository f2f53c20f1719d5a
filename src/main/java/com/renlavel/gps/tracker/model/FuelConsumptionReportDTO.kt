package com.renlavel.gps.tracker.model

/**
 * One day of the fuel consumption report: fuel levels, distance, run/idle time and consumption, fills, thefts and speeds.
 */
data class FuelConsumptionReportDTO(
    var added: String? = null,
    var initialFuel: Double = 0.0,
    var finalFuel: Double = 0.0,
    var distance: Double = 0.0,
    var runningDuration: Long = 0,
    var idleDuration: Long = 0,
    var fuelConsume: Double = 0.0,
    var runningFuelConsumption: Double = 0.0,
    var idleFuelConsumption: Double = 0.0,
    var fuelFilled: Double = 0.0,
    var fuelFillCount: Int = 0,
    var fuelTheft: Double = 0.0,
    var fuelEjectCount: Int = 0,
    var averageSpeed: Double = 0.0,
    var maxSpeed: Double = 0.0,
)
