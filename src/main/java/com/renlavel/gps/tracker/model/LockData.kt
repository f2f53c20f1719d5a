package com.renlavel.gps.tracker.model

/**
 * Lock/unlock request: vehicle ouid, medium and request type.
 */
data class LockData(
    var ouid: String? = null,
    var medium: String? = null,
    var requestType: String? = null,
)
