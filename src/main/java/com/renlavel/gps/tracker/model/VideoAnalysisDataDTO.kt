package com.renlavel.gps.tracker.model

/**
 * One ADAS/DMS video event: vehicle number, report type, event names and location.
 */
data class VideoAnalysisDataDTO(
    var vehicleNo: String? = null,
    var reportType: String? = null,
    var adasEvent: String? = null,
    var dmsEvent: String? = null,
    var loc: String? = null,
    var speed: Int? = null,
    var address: String? = null,
    var createdOn: String? = null,
)
