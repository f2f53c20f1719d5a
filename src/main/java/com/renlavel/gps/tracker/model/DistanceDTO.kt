package com.renlavel.gps.tracker.model

/**
 * Distance section of the analytics dashboard: total, top and least five vehicles and the graph points.
 */
data class DistanceDTO(
    var totalDistance: Double? = null,
    var top5Distance: List<VehicleAndDurationDTO>? = null,
    var least5Distance: List<VehicleAndDurationDTO>? = null,
    var graphData: List<VehicleAndDurationDTO>? = null,
)
