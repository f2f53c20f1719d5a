/*
 * Ends the device's signed-in state through the shared preferences, without clearing them, so the
 * access token survives.
 */
package com.renlavel.gps.tracker.util;

/**
 * The signed-in state of this device.
 */
public final class SessionUtils {
    /**
     * Not instantiable: the class only holds a static helper.
     */
    private SessionUtils() {
    }

    /**
     * Ends the session on this device, so a restart opens sign-in. The access token stays until
     * logout clears the preferences: the device's unregistration that follows goes out with it.
     */
    public static void clearSession() {
        PrefUtils.Companion.setLoggedIn(false);
    }
}
