package com.renlavel.gps.tracker.model

/**
 * Result of the route filter dialog: the chosen date range.
 */
data class RouteFilterObject(
    var dateRange: String? = null,
)
