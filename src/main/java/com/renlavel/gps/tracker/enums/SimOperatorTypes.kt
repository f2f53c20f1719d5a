/*
 * Four SIM operators. getAllUiValues returns their names in declaration order, starting with
 * "Airtel".
 */
package com.renlavel.gps.tracker.enums

/**
 * Mobile network operators a tracked SIM can be on, with the names the form shows and sends.
 */
enum class SimOperatorTypes(val uiValue: String) {
    AIRTEL("Airtel"), JIO("Jio"), VI("Vi"), BSNL("BSNL");

    companion object {
        fun getAllUiValues(): List<String> = values().map { it.uiValue }
    }
}
