package com.renlavel.gps.tracker.model

/**
 * Geofence report answer: the geofence visit rows.
 */
data class PoiReportResponseModel(
    var geoFenceReportModels: List<GeofenceReportModel>? = null,
)
