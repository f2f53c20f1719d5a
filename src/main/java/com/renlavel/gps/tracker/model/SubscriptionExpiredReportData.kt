package com.renlavel.gps.tracker.model

/**
 * One row of the expired-subscription report: transporter, vehicle number, subscription start and due date.
 */
data class SubscriptionExpiredReportData(
    var transporter: String? = null,
    var vehicleNo: String? = null,
    var subscriptionStart: String? = null,
    var subscriptionDue: String? = null,
)
