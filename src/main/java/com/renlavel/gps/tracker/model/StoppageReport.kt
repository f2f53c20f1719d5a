package com.renlavel.gps.tracker.model

/**
 * One stoppage: arrival and departure time, halt time, time and distance from the previous stop, address and POI.
 */
data class StoppageReport(
    var arrivalTime: String? = null,
    var departureTime: String? = null,
    var stoppageHaltTime: Long = 0,
    var durationFromPrevious: Long = 0,
    var distanceFromPrevious: Double = 0.0,
    var address: String? = null,
    var poi: String? = null,
) : java.io.Serializable
