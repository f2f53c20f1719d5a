package com.renlavel.gps.tracker.model

/**
 * Push notification payload: message, overspeed value, address, time, type and vehicle number.
 */
data class NotificationData(
    var message: String? = null,
    var overSpeed: String? = null,
    var address: String? = null,
    var notiTime: String? = null,
    var type: Int = 0,
    var vehicleNo: String? = null,
)
