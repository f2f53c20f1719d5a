package com.renlavel.gps.tracker.model

/**
 * SIM tracking report answer: the tracking rows.
 */
data class SimTrackingData(
    var trackingData: ArrayList<Any>? = null,
)
