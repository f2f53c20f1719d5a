package com.renlavel.gps.tracker.model

/**
 * One subscription notice: its message and whether the app is closed for it.
 */
data class SubscriptionDataModels(
    var message: String? = null,
    var isApplicationClosed: Boolean = false,
)
