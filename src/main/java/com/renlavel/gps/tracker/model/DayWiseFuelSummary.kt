package com.renlavel.gps.tracker.model

/**
 * Fuel summary of one day: engine and movement time, raw and formatted.
 */
data class DayWiseFuelSummary(
    var engineTime: Long = 0,
    var movementTime: Long = 0,
    var eTime: String? = null,
    var mTime: String? = null,
)
