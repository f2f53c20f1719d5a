/*
 * Maps the server's DMS event names onto constants, matching without regard to case.
 */
package com.renlavel.gps.tracker.enums

/**
 * A driver-monitoring (DMS) event as the server names it (uiValue), in report filters and rows.
 */
enum class DmsEventType(val uiValue: String) {
    Drowsiness("Drowsiness"),
    Distraction("Distraction"),
    Yawning("Yawning"),
    Phone("Phone"),
    Smoking("Smoking"),
    /**
     * Only Driver_Absence and CAMERA_BLOCKING have names with a space, so lookups must go through
     * uiValue, not name.
     */
    Driver_Absence("Driver Absence"),
    CAMERA_BLOCKING("Camera Blocking");

    companion object {
        /**
         * Null or an unknown name gives null.
         */
        fun getByUiValue(uiValue: String?): DmsEventType? = values().firstOrNull { it.uiValue.equals(uiValue, true) }
    }
}
