package com.renlavel.gps.tracker.model

/**
 * Distance of one day: date, kilometres, running time and fuel consumed.
 */
data class DayWiseKm(
    var date: String? = null,
    var totalDistance: Int = 0,
    var hhmmss: String? = null,
    var totalFuelConsumed: String? = null,
)
