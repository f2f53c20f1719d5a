package com.renlavel.gps.tracker.model

/**
 * Client account details stored at sign-in: user name, contact e-mail and phone, logo URL.
 */
data class UserClientData(
    var username: String? = null,
    var email: String? = null,
    var phoneNo: String? = null,
    var imgUrl: String? = null,
)
