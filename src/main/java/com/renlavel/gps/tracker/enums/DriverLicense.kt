/*
 * Licence classes whose dbValue equals the constant's name.
 */
package com.renlavel.gps.tracker.enums

/**
 * Driving licence classes, in the order the driver form's spinner lists them; dbValue is what the
 * server stores.
 */
enum class DriverLicense(val dbValue: String) {
    LMV("LMV"), HMV("HMV"), MCWG("MCWG"), TRANS("TRANS");

    /**
     * The match is case-sensitive: "HMV" gives 1, while "hmv", null or an unknown class gives -1,
     * which is raised to 0 and so selects LMV.
     */
    companion object {
        /** Spinner position of the stored value, or 0 when it is unknown. */
        @JvmStatic
        fun getIndexValueByDbValue(dbValue: String?): Int = values().indexOfFirst { it.dbValue == dbValue }.coerceAtLeast(0)
    }
}
