package com.renlavel.gps.tracker.model

/**
 * One trip of a route playback: times, addresses, start position, running time, distance, speeds and its coordinates.
 */
data class RouteTripSummaryModel(
    var sourceDate: String? = null,
    var destinationDate: String? = null,
    var sourceAddress: String? = null,
    var destinationAddress: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var runningTime: String? = null,
    var distance: String? = null,
    var maxSpeed: String? = null,
    var avgSpeed: String? = null,
    var list: List<VehicleCoordinate>? = null,
)
