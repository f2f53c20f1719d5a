package com.renlavel.gps.tracker.model

/**
 * SIM tracking schedule: vehicle ouid, start, end and frequency in seconds.
 */
data class SimTrackData(
    var ouid: String? = null,
    var start: String? = null,
    var end: String? = null,
    var frequency: Int = 0,
)
