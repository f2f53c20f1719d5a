package com.renlavel.gps.tracker.model

/**
 * Change-password request: old, new and confirmed password.
 */
data class PasswordData(
    var oldPassword: String? = null,
    var newPassword: String? = null,
    var confirmPassword: String? = null,
)
