package com.renlavel.gps.tracker.model

/**
 * Login-history record sent after sign-in: user, cookie flag and device model/number.
 */
data class LoginHistoryData(
    var username: String? = null,
    var cookies: Boolean? = null,
    var deviceModelNumber: String? = null,
    var deviceMobileNumber: String? = null,
)
