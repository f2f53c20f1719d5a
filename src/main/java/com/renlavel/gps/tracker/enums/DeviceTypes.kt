/*
 * Maps the server's device-type strings onto known models and derives per-model behaviour from
 * them. It decides whether a device is an e-lock, and which SMS bodies block or unblock its relay.
 */
package com.renlavel.gps.tracker.enums

/**
 * Tracker hardware models, by the name the server gives them.
 */
enum class DeviceTypes(val uiValue: String) {
    /**
     * uiValue is the exact server name and can differ from the constant's name; for example,
     * JT_701_D is "JT-701-D".
     */
    HHD("HHD"), TRAQLOCK01("TRAQLOCK01"), JT_701_D("JT-701-D"), ATLANTA_PORTABLE("ATLANTA_PORTABLE"),
    MAPOUT_CARD("MAPOUT_CARD"), SHE_01("SHE-01"), AT06("AT06"), W_15("W-15"), BW602("BW602"), EV18("EV18"),
    GT_300("GT-300"), CANTRACK_PORTABLE("CANTRACK_PORTABLE"), S106("S106"), COBAN("COBAN"), STREMAX("STREMAX"),
    HOWEN("HOWEN"), T9_4G("T9-4G"), MOBILE("MOBILE");

    /**
     * Only COBAN gets its own block and unblock bodies; every other type, including an unknown or
     * null one, falls back to the RELAY bodies.
     */
    companion object {
        /**
         * Matching ignores case, so "jt-701-d" gives JT_701_D; null or an unknown name gives null.
         */
        fun getByUiValue(uiValue: String?): DeviceTypes? = values().firstOrNull { it.uiValue.equals(uiValue, true) }

        /** Electronic (padlock) e-lock devices: they are opened, never cut off by a lock command. */
        fun isELockType(deviceType: String?): Boolean = getByUiValue(deviceType) in listOf(TRAQLOCK01, JT_701_D)

        /** SMS body that cuts the engine relay of the device type. */
        fun getBlockSms(deviceType: String?): String = if (getByUiValue(deviceType) == COBAN) "stop123456" else "RELAY,1#"

        /** SMS body that restores the engine relay of the device type. */
        fun getUnBlockSms(deviceType: String?): String = if (getByUiValue(deviceType) == COBAN) "resume123456" else "RELAY,0#"
    }
}
