package com.renlavel.gps.tracker.model

/**
 * Own profile: name, mobile number, e-mail and address.
 */
data class MyProfileData(
    var myProfileName: String? = null,
    var myProfileMobileNumber: String? = null,
    var myProfileEmailId: String? = null,
    var myProfileAddress: String? = null,
)
