/*
 * Vehicle states, each with a display name and a filter name, which are the same words in
 * different case and spacing.
 */
package com.renlavel.gps.tracker.enums

/**
 * A vehicle's state as the server names it on screen (uiValue) and in report filters (dbValue).
 * The declaration order is the order vehicle lists are sorted in.
 */
enum class VehicleStatus(val uiValue: String, val dbValue: String) {
    RUNNING("Running", "RUNNING"),
    OVERSPEED("Overspeed", "OVERSPEED"),
    IDLE("Idle", "IDLE"),
    STOPPED("Stopped", "STOPPED"),
    /**
     * AC_ON differs the most between its two forms: "AC On" on screen and "AC_ON" in filters.
     */
    AC_ON("AC On", "AC_ON"),
    STARTED("Started", "STARTED"),
    UNREACHABLE("Unreachable", "UNREACHABLE"),
    INACTIVE("Inactive", "INACTIVE"),
    NEW("New", "NEW");

    companion object {
        /**
         * Lookup is by uiValue and ignores case, so "ac on" gives AC_ON; null or an unknown name
         * gives null.
         */
        fun getByUiValue(uiValue: String?): VehicleStatus? = values().firstOrNull { it.uiValue.equals(uiValue, true) }
    }
}
