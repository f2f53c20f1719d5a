package com.renlavel.gps.tracker.model

/**
 * Fuel summary of one vehicle: speeds, volumes, distance, engine/movement time and the day-wise rows.
 */
data class FuelSummaryData(
    var ouid: String? = null,
    var vehicleNo: String? = null,
    var avgSpeed: Double? = null,
    var maxSpeed: Double? = null,
    var initialVolume: Double? = null,
    var finalVolume: Double? = null,
    var distance: Double? = null,
    var date: String? = null,
    var engineTime: Long = 0,
    var movementTime: Long = 0,
    var eTime: String? = null,
    var mTime: String? = null,
    var dayWiseFuelSummary: List<DayWiseFuelSummary>? = null,
)
