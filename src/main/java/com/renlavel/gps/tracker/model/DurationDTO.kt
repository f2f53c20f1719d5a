package com.renlavel.gps.tracker.model

/**
 * Duration section of the analytics dashboard: top and least five vehicles and the graph points.
 */
data class DurationDTO(
    var top5Durations: List<VehicleAndDurationDTO>? = null,
    var least5Durations: List<VehicleAndDurationDTO>? = null,
    var graphData: List<VehicleAndDurationDTO>? = null,
)
