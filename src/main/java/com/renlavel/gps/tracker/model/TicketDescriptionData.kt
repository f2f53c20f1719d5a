package com.renlavel.gps.tracker.model

/**
 * One message of a ticket chat: text, time and whether the user wrote it.
 */
data class TicketDescriptionData(
    var message: String? = null,
    var added: String? = null,
    var isUserMsg: Boolean = false,
)
