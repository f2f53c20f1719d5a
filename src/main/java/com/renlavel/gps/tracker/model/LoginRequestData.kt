package com.renlavel.gps.tracker.model

/**
 * Sign-in request body: user name and password.
 */
data class LoginRequestData(
    var username: String? = null,
    var password: String? = null,
)
