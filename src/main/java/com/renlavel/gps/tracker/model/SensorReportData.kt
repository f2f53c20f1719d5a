package com.renlavel.gps.tracker.model

/**
 * One sensor report row: vehicle number, sensor type, status, time and address.
 */
data class SensorReportData(
    var vehicleNo: String? = null,
    var type: String? = null,
    var medium: String? = null,
    var createdBy: String? = null,
    var loc: String? = null,
    var status: String? = null,
    var added: String? = null,
    var address: String? = null,
)
