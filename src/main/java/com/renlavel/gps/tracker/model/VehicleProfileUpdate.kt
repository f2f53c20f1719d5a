package com.renlavel.gps.tracker.model

/**
 * Vehicle profile edit: id, new number and alias, type, overspeed limit, loading status, driver phone, mileage, remarks and odometer.
 */
data class VehicleProfileUpdate(
    var vehicleId: String? = null,
    var newVehicleNo: String? = null,
    var newAliasName: String? = null,
    var vehicleType: String? = null,
    var overspeed: Int = 0,
    var loadingStatus: String? = null,
    var driverPhoneNo: String? = null,
    var mileage: Double = 0.0,
    var remark1: String? = null,
    var remark2: String? = null,
    var odometer: Int = 0,
)
