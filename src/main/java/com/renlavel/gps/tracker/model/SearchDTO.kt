/*
 * Mutable search filter pairing a date-range string with ouids; both start null.
 */
package com.renlavel.gps.tracker.model

data class SearchDTO(
    var dateRange: String? = null,
    var ouids: List<String>? = null
)
