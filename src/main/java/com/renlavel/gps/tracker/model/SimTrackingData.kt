package com.renlavel.gps.tracker.model

/**
 * SIM tracking report answer: the tracking rows.
 */
data class SimTrackingData(
    var trackingData: ArrayList<TrackingRow>? = null,
) {

    /**
     * One SIM-tracked vehicle: its number and SIM, last fix and the tracking schedule it runs on.
     */
    data class TrackingRow(
        var vehicleNo: String? = null,
        var simNo: String? = null,
        var lastUpdate: String? = null,
        var address: String? = null,
        var schedule: String? = null,
        var frequency: Int? = null,
    )
}
