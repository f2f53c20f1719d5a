/*
 * Each report string equals its constant's name; for example, FUEL_EJECT carries "FUEL_EJECT".
 */
package com.renlavel.gps.tracker.enums

/**
 * Fuel report kinds as the server names them in a report row's type (and in a report request's
 * types): a fill or an eject of fuel.
 */
enum class DownloadReportType(val report: String) {
    FUEL_FILL("FUEL_FILL"),
    FUEL_EJECT("FUEL_EJECT");
}
