package com.renlavel.gps.tracker.model

/**
 * Travel summary of one day: date, duration, distance, max/average speed, start and end address.
 */
data class PrireNorModel(
    var reportDate: String? = null,
    var totalDuration: Long = 0,
    var totalDistance: Double = 0.0,
    var maxSpeed: Int = 0,
    var avgSpeed: Int = 0,
    var startAddress: String? = null,
    var endAddress: String? = null,
)
