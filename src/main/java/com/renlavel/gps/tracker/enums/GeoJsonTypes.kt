/*
 * Geofence shapes with their spinner icons, listed in spinner order.
 */
package com.renlavel.gps.tracker.enums

import com.evuegpstracking.gps.R

/**
 * The shape of a geofence.
 */
enum class GeoJsonTypes(val icon: Int) {
    CIRCLE(R.drawable.geometry_circle), POLYGON(R.drawable.geometry_polygon), RECTANGLE(R.drawable.geometry_rectangle);

    /**
     * getIcon indexes by ordinal, so a position outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException, and reordering the constants reorders the icons.
     */
    companion object {
        /** The icon of the geometry spinner's row at position (the enum's order). */
        @JvmStatic
        fun getIcon(position: Int): Int = values()[position].icon
    }
}
