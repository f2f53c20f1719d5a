package com.renlavel.gps.tracker.model

/**
 * Sign-in answer: token, client details, profile settings, role, authorities, language and the OTP step when phone auth is on.
 */
data class LoginData(
    var token: String? = null,
    var userClientData: UserClientData? = null,
    var userProfileSettingDTO: UserProfileSettingDTO? = null,
    var timezone: String? = null,
    var roleName: String? = null,
    var authorities: Set<String>? = null,
    var language: String? = null,
    var isPhAuth: Boolean = false,
    var otpRequestData: OtpRequestData? = null,
)
