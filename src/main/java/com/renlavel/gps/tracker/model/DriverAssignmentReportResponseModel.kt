package com.renlavel.gps.tracker.model

/**
 * One driver assignment row: vehicle number, driver name and phone, assigned and unassigned time.
 */
data class DriverAssignmentReportResponseModel(
    var vehicleNo: String? = null,
    var driverName: String? = null,
    var phoneNo: String? = null,
    var assignedDate: String? = null,
    var unassignedDate: String? = null,
)
