package com.renlavel.gps.tracker.model

/**
 * One maintenance reminder: service entity id, maintenance code and label, service dates, odometer readings, due date and remark; a new one names its vehicle.
 */
data class MaintenanceAlertData(
    var serviceEntityId: String? = null,
    var code: Int? = null,
    var uiValue: String? = null,
    var lastServiceDate: String? = null,
    var lastOdometerReading: Int? = null,
    var nextOdometerReading: Int? = null,
    var startDate: String? = null,
    var dueDate: String? = null,
    var remark: String? = null,
    var vehicleId: String? = null,
)
