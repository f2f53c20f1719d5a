package com.renlavel.gps.tracker.enums

/**
 * Fuel events of the fill/eject report; `report` is the type the server is asked for and sends
 * back with each event.
 */
enum class DownloadReportType(val report: String) {
    FUEL_FILL("FUEL_FILL"),
    FUEL_EJECT("FUEL_EJECT"),
}
