/*
 * Maintenance reminder kinds, each with the server's numeric code, a translated label and a fixed
 * English name. The lookups convert between these: code to type, type to shown label, and shown or
 * English text back to type.
 */
package com.renlavel.gps.tracker.enums

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.evuegpstracking.gps.R

/**
 * The kinds of maintenance reminder, by the server's code; the edit dialog's spinner lists them
 * in code order (position = code - 1).
 */
enum class MaintenanceType(val code: Int, @StringRes val label: Int, val english: String) {
    /**
     * Codes run 1 to 6 in declaration order, so spinner position and code stay in step only while
     * this order holds; for example, ROAD_TAX is code 6 at position 5.
     */
    SERVICE(1, R.string.maintenance_service, "Service"),
    INSURANCE(2, R.string.maintenance_insurance, "Insurance"),
    POLLUTION(3, R.string.maintenance_pollution, "Pollution"),
    PERMIT(4, R.string.maintenance_permit, "Permit"),
    FITNESS(5, R.string.maintenance_fitness, "Fitness"),
    ROAD_TAX(6, R.string.maintenance_road_tax, "Road Tax");

    companion object {
        /**
         * Null or an unknown code gives null. In the text lookup below, both matches are exact and
         * case-sensitive, so "service" matches no type.
         */
        fun getByCode(code: Int?): MaintenanceType? = values().firstOrNull { it.code == code }

        /** The shown names of the types, in code order. */
        @JvmStatic
        fun getLocale(fragment: Fragment): List<String> = values().map { fragment.getString(it.label) }

        /** The type whose shown name (in the app's language) or English name is [text]. */
        fun convertAnyLanguageToEnglishText(context: Context, text: String?): MaintenanceType? =
            values().firstOrNull { context.getString(it.label) == text || it.english == text }
    }
}
