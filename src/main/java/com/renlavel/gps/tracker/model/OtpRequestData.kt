package com.renlavel.gps.tracker.model

/**
 * OTP request/verification body: mobile number, entered OTP and user name.
 */
data class OtpRequestData(
    var mobileNumber: String? = null,
    var otp: String? = null,
    var username: String? = null,
)
