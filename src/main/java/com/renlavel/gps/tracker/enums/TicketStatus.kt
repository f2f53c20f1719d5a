/*
 * Ticket states keyed by the server's upper-case names.
 */
package com.renlavel.gps.tracker.enums

/**
 * A ticket's state as the server names it; ALL is the list filter that keeps every ticket.
 */
enum class TicketStatus(val value: String) {
    ALL("ALL"),
    PENDING("PENDING"),
    ANSWERED("ANSWERED"),
    CLOSED("CLOSED");

    companion object {
        /**
         * Case is ignored, so "answered" gives ANSWERED; null or unknown text gives null.
         */
        fun getStatus(value: String?): TicketStatus? = values().firstOrNull { it.value.equals(value, true) }
    }
}
