package com.renlavel.gps.tracker.model

/**
 * One geofence visit: geofence name, in/out and halt time, fuel at entry and exit.
 */
data class GeofenceReportModel(
    var name: String? = null,
    var inTime: String? = null,
    var outTime: String? = null,
    var haltTime: String? = null,
    var entryFuel: Double? = null,
    var exitFuel: Double? = null,
)
