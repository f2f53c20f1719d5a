package com.renlavel.gps.tracker.model

/**
 * History-location request: vehicle ouid, date and date range.
 */
data class HistoryLocationRequestData(
    var ouid: String? = null,
    var date: String? = null,
    var dateRange: String? = null,
)
