/*
 * Ticket types that convert both ways between the stored English name and the label shown on
 * screen.
 */
package com.renlavel.gps.tracker.enums

import android.content.Context
import androidx.fragment.app.Fragment
import com.evuegpstracking.gps.R

/**
 * A ticket's type: value is the English name the server stores, uiRes its label on screen.
 */
enum class TicketType(val value: String, val uiRes: Int) {
    TECHNICAL("Technical", R.string.ticket_type_technical),
    DEVICE("Device", R.string.ticket_type_device),
    BILLING("Billing", R.string.ticket_type_billing),
    OTHER("Other", R.string.ticket_type_other);

    companion object {
        /**
         * Labels come out in declaration order, so a list position matches the constant's ordinal.
         */
        fun getListOfUiValues(fragment: Fragment): List<String?> = values().map { fragment.getString(it.uiRes) }

        /**
         * The label must match exactly; an unknown label or null gives null.
         */
        fun getLocalizedTypeToEnglish(fragment: Fragment, uiValue: String?): String? =
            values().firstOrNull { fragment.getString(it.uiRes) == uiValue }?.value

        /**
         * Case is ignored on the stored name, and an unknown value comes back unchanged: "billing"
         * gives the Billing label, while "Sales" stays "Sales" and null stays null.
         */
        fun getLocalizedType(context: Context, value: String?): String? =
            values().firstOrNull { it.value.equals(value, true) }?.let { context.getString(it.uiRes) } ?: value
    }
}
