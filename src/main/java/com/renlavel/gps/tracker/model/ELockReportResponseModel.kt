package com.renlavel.gps.tracker.model

/**
 * One e-lock history row: vehicle number, request type, medium, result and time.
 */
data class ELockReportResponseModel(
    var vehicleNo: String? = null,
    var requestType: String? = null,
    var medium: String? = null,
    var result: String? = null,
    var added: String? = null,
)
