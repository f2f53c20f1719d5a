package com.renlavel.gps.tracker.model

/**
 * Fuel summary of one day: its date, speeds, distance, fuel volumes, and engine and movement time, raw and formatted.
 */
data class DayWiseFuelSummary(
    var date: String? = null,
    var avgSpeed: Double? = null,
    var maxSpeed: Double? = null,
    var distance: Double? = null,
    var initialVolume: Double? = null,
    var finalVolume: Double? = null,
    var engineTime: Long = 0,
    var movementTime: Long = 0,
    var eTime: String? = null,
    var mTime: String? = null,
)
