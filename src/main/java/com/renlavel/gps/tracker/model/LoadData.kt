/*
 * Three nullable load readings, each paired with its own Double date-time field; all default to
 * null.
 */
package com.renlavel.gps.tracker.model

data class LoadData(
    val load: Double? = null,
    val loadVoltage: Double? = null,
    val loadBatteryPercentage: Double? = null,
    val loadDateTime: Double? = null,
    val loadVoltageDateTime: Double? = null,
    val loadBatteryPercentageDateTime: Double? = null,
)
