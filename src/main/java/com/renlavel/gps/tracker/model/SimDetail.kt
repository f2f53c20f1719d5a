package com.renlavel.gps.tracker.model

/**
 * Mobile-tracked vehicle to add: number, type, transporter, mileage, overspeed and the SIM device.
 */
data class SimDetail(
    var vehicleNo: String? = null,
    var type: String? = null,
    var transporterUsername: String? = null,
    var mileage: Double? = null,
    var overspeed: Int? = null,
    var deviceDTO: Device? = null,
) {

    /**
     * SIM device of the vehicle: device type, SIM number, operator and IMEI.
     */
    data class Device(
        var deviceType: String? = null,
        var simNo: String? = null,
        var operator: String? = null,
        var imei: String? = null,
    )
}
