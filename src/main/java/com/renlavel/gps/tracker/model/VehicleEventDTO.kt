/*
 * Groups event analytics: two DBAnalyticsData lists, event counts, a comparision value and DMS,
 * ADAS and driving-violation breakdowns.
 */
package com.renlavel.gps.tracker.model

/**
 * Every property is a nullable var defaulting to null, so an empty instance can be filled later.
 */
data class VehicleEventDTO(
    var least5Efficient: List<DBAnalyticsData>? = null,
    var top5Efficient: List<DBAnalyticsData>? = null,
    var totalEventCount: Int? = null,
    var lastEventCount: Int? = null,
    var comparision: Double? = null,
    var totalAdasEvents:Int?=null,
    var totalDmsEvents:Int?=null,
    var totalDBViolationEvents:Int?=null,
    var dmsEvents: DMSAnalysis? = null,
    var adasEvents: AdasAnalysis? = null,
    var drivingViolationEvents: DriverViolationAnalysis? = null,
)
