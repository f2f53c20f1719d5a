/*
 * Three start screens with lower-case constant names: dashboard, vehicleList and liveMap.
 */
package com.renlavel.gps.tracker.enums

/**
 * The screen a user chose to open first after home starts; dashboard stays on home.
 */
enum class SelectDefaultActivity {
    dashboard, vehicleList, liveMap
}
