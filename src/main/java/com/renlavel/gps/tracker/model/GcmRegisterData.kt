package com.renlavel.gps.tracker.model

/**
 * Push-token registration body: device id, FCM key and app version.
 */
data class GcmRegisterData(
    var deviceId: String? = null,
    var gcmKey: String? = null,
    var appVersion: String? = null,
)
