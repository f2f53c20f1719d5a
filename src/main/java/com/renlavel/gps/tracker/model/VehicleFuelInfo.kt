package com.renlavel.gps.tracker.model

/**
 * Fuel tank capacity of one vehicle.
 */
data class VehicleFuelInfo(
    var maxFuel: Int = 0,
)
