package com.renlavel.gps.tracker.model

/**
 * DMS (driver monitoring) event counts by kind.
 */
data class DMSAnalysis(
    var drowsiness: Int? = null,
    var distraction: Int? = null,
    var yawning: Int? = null,
    var phone: Int? = null,
    var smoking: Int? = null,
    var driverAbsence: Int? = null,
    var cameraBlocking: Int? = null,
)
