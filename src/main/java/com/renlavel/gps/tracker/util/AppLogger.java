/*
 * Sends info and error messages to the Android log under one tag, but only when the DEBUG constant
 * is true; with it false, both methods do nothing.
 */
package com.renlavel.gps.tracker.util;

import android.util.Log;

public final class AppLogger {
    private static final boolean DEBUG = false;
    private static final String TAG = "gps";
    
    public static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {}

    public final void logInfo(String message) {
        if (DEBUG) {
            Log.i(TAG, message);
        }
    }

    public final void logError(String message) {
        if (DEBUG) {
            Log.e(TAG, message);
        }
    }
}
