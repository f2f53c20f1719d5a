package com.renlavel.gps.tracker.model

/**
 * ADAS event counts by kind.
 */
data class AdasAnalysis(
    var ldwRight: Int? = null,
    var ldwLeft: Int? = null,
    var safeDistanceAlarm: Int? = null,
    var frontVehicleStart: Int? = null,
    var forwardProximity: Int? = null,
    var forwardCollision: Int? = null,
    var pedestrianCollision: Int? = null,
    var lowVisiblity: Int? = null,
    var cameraBlocking: Int? = null,
    var errorCode: Int? = null,
)
