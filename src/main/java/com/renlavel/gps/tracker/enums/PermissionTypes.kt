/*
 * Links a platform permission string to the app's explanation type; fine location is the only one
 * listed.
 */
package com.renlavel.gps.tracker.enums

import android.Manifest

/**
 * A permission the app explains before asking for it, keyed by the platform permission name.
 */
enum class PermissionTypes(val permission: String) {
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

    companion object {
        /**
         * Exact match on the permission string; null or any other permission gives null.
         */
        fun getTypeBySt(permission: String?): PermissionTypes? = values().firstOrNull { it.permission == permission }
    }
}
