/*
 * Two load states. getUiValues returns their server names in declaration order: "Loaded", then
 * "Empty".
 */
package com.renlavel.gps.tracker.enums

/**
 * Whether a vehicle carries a load, as the server names it.
 */
enum class LoadingStatus(val uiValue: String) {
    LOADED("Loaded"), EMPTY("Empty");

    companion object {
        fun getUiValues(): List<String> = values().map { it.uiValue }
    }
}
