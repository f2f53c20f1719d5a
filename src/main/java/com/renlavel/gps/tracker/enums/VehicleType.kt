package com.renlavel.gps.tracker.enums

/**
 * The kind of vehicle a tracker is fitted to, as the server names it.
 */
enum class VehicleType {
    Car, Bus, Truck, Bike, Tractor, Asset;

    companion object {
        fun getByType(type: String?): VehicleType? = values().firstOrNull { it.name.equals(type, true) }
    }
}
