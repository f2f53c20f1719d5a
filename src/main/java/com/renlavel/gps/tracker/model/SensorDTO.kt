package com.renlavel.gps.tracker.model

/**
 * Sensor command sent for a vehicle: parked/panic flags, medium and notification type.
 */
data class SensorDTO(
    var vehicleNo: String? = null,
    var parked: Boolean? = null,
    var panic: Boolean? = null,
    var medium: String? = null,
    var notificationType: String? = null,
)
