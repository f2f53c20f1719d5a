package com.renlavel.gps.tracker.model

/**
 * Driver-to-vehicle assignment: driver id, vehicle ouid and number.
 */
data class DriverAssignData(
    var driverId: String? = null,
    var ouid: String? = null,
    var vehicleNo: String? = null,
)
