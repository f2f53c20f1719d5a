package com.renlavel.gps.tracker.model

/**
 * Event count of one vehicle in the driving-behaviour analytics.
 */
data class DBAnalyticsData(
    var ouid: String? = null,
    var totalEventCount: Int? = null,
)
