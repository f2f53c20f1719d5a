package com.renlavel.gps.tracker.model

/**
 * One lock/unlock request: vehicle number, time, result and request type.
 */
data class LockHistoryDTO(
    var vehicleNo: String? = null,
    var added: String? = null,
    var result: String? = null,
    var requestType: String? = null,
)
