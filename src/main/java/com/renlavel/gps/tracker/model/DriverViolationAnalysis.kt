package com.renlavel.gps.tracker.model

/**
 * Harsh-driving violation counts by kind.
 */
data class DriverViolationAnalysis(
    var harshAcceleration: Int? = null,
    var harshBraking: Int? = null,
    var harshCornering: Int? = null,
    var overSpeed: Int? = null,
)
