package com.renlavel.gps.tracker.enums

/**
 * The shape of a geofence.
 */
enum class GeoJsonTypes {
    CIRCLE, POLYGON, RECTANGLE
}
