/*
 * Place kinds for geofences and POIs: each constant ties the server's number to a marker icon and
 * a label resource.
 */
package com.renlavel.gps.tracker.enums

import android.content.Context
import com.evuegpstracking.gps.R

/**
 * The kind of place a geofence or POI marks, in the place-type spinner's order: the server's
 * number (type), the icon (a bitmap drawable, scaled for the map marker) and the label (uiValue).
 */
enum class PlaceType(val type: Int, val icon: Int, val uiValue: Int) {
    /**
     * OTHER is number 0 and also the fallback for any unknown or null number; for example,
     * getType(9) gives OTHER.
     */
    OTHER(0, R.drawable.place_other, R.string.place_other),
    HOME(1, R.drawable.place_home, R.string.place_home),
    OFFICE(2, R.drawable.place_office, R.string.place_office),
    WAREHOUSE(3, R.drawable.place_warehouse, R.string.place_warehouse),
    FUEL_STATION(4, R.drawable.place_fuel_station, R.string.place_fuel_station);

    /**
     * getBySpanishType looks up by label resource id, not by text, and returns the localized
     * string; an unknown id gives OTHER's label.
     */
    companion object {
        /** Unknown numbers fall back to OTHER. */
        fun getType(type: Int?): PlaceType = values().firstOrNull { it.type == type } ?: OTHER

        /** The label of the place type whose label resource is uiValue, in the context's language. */
        fun getBySpanishType(context: Context, uiValue: Int): String =
            context.getString(values().firstOrNull { it.uiValue == uiValue }?.uiValue ?: OTHER.uiValue)
    }
}
