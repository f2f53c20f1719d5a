/*
 * Vehicle kinds named exactly as their constants; every lookup returns a constant's name.
 */
package com.renlavel.gps.tracker.enums

import android.content.Context

/**
 * The kind of vehicle a tracker is fitted to, as the server names it.
 */
enum class VehicleType {
    Car, Bus, Truck, Bike, Tractor, Asset;

    companion object {
        /**
         * Case is ignored, so "TRUCK" gives Truck; null or an unknown name gives null. Picker
         * names are the constant names, so the reverse lookup below matches exactly and
         * case-sensitively, and the translation returns the name in the constant's own case.
         */
        fun getByType(type: String?): VehicleType? = values().firstOrNull { it.name.equals(type, true) }

        /** The names shown in the type picker, in enum order. */
        fun getUiValues(context: Context): List<String> = values().map { it.name }

        /** The shown name of a type the server sent, or null for an unknown type. */
        fun getEnglishToAnyTranslation(context: Context, type: String?): String? = getByType(type)?.name

        /** The server's name of a type picked in the type picker. */
        fun getLocalizedTypeToEnglish(context: Context, uiValue: String?): String? =
            values().firstOrNull { it.name == uiValue }?.name
    }
}
