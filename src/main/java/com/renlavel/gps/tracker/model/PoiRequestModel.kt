package com.renlavel.gps.tracker.model

/**
 * POI/geofence report request: date range, assignee type and ids.
 */
data class PoiRequestModel(
    var dateRange: String? = null,
    var type: String? = null,
    var ids: List<String>? = null,
)
