package com.renlavel.gps.tracker.model

/**
 * Result of the sensor report filter: date range and report type.
 */
data class ReportFilterObject(
    var dateRange: String? = null,
    var reportTypes: String? = null,
)
