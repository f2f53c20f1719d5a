package com.renlavel.gps.tracker.model

/**
 * One fuel fill/eject event: type, start and end time, quantity, location and address.
 */
data class FuelFillReportData(
    var reportType: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var fuelQuntity: Double? = null,
    var location: String? = null,
    var address: String? = null,
)
