package com.renlavel.gps.tracker.model

/**
 * Analytics dashboard answer: distance, duration, driving-behaviour, ADAS/DMS and fuel consumption/fill/theft sections.
 */
data class AnalyticsDashboardDTO(
    var distanceDTO: DistanceDTO? = null,
    var durationDTO: DurationDTO? = null,
    var drivingBehaviourDTO: VehicleEventDTO? = null,
    var dmsAndAdasEventDTO: VehicleEventDTO? = null,
    var fuelConsumeDTO: FuelAnalyticsDTO? = null,
    var fuelFillDTO: FuelAnalyticsDTO? = null,
    var fuelTheftDTO: FuelAnalyticsDTO? = null,
)
