package com.renlavel.gps.tracker.model

/**
 * One expiring-coin row: vehicle number, IMEI and expiry date.
 */
data class ExpiringCoinReportDto(
    var vehicleNo: String? = null,
    var imei: String? = null,
    var expiryDate: String? = null,
    var coinNo: String? = null,
    var addedOn: String? = null,
)
