package com.renlavel.gps.tracker.model

/**
 * Address look-up request: the reference keys to resolve.
 */
data class LocationRequestData(
    var refks: Set<String>? = null,
)
