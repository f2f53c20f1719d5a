/*
 * Four violation kinds whose server names are spaced words; for example, HARSH_BRAKING is "Harsh
 * Braking".
 */
package com.renlavel.gps.tracker.enums

/**
 * A driving-behaviour violation as the server names it (uiValue), in report filters and rows.
 */
enum class DrivingViolationTypes(val uiValue: String) {
    HARSH_ACCELERATION("Harsh Acceleration"),
    HARSH_BRAKING("Harsh Braking"),
    HARSH_CORNERING("Harsh Cornering"),
    OVER_SPEED("Over Speed");
}
