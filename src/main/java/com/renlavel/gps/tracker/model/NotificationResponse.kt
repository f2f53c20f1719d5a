package com.renlavel.gps.tracker.model

/**
 * One stored notification: vehicle number, time, address, type, message and position.
 */
data class NotificationResponse(
    var vehicleNo: String? = null,
    var notiTime: String? = null,
    var address: String? = null,
    var type: Int = 0,
    var notiMessage: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
)
