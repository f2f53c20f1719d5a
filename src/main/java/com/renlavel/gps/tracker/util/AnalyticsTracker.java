/*
 * Sends Firebase Analytics events for screens and user actions through one shared singleton. Every
 * method builds a fresh Bundle and puts the value of PrefUtils.Companion.getUserName() under
 * "user_id", plus any parameters the method takes. It then fetches the analytics instance from
 * BaseApplication.Companion on each call and logs the event only when that instance is non-null.
 * While the instance is null, events are dropped silently. The class keeps no state of its own, so
 * its methods may be called in any order and from any screen.
 */
package com.renlavel.gps.tracker.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlavel.gps.tracker.BaseApplication;

public final class AnalyticsTracker {

    /**
     * The only instance. The private constructor below keeps other code from creating more.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {

    }

    /**
     * Logs "download" with only the user_id parameter. The other methods without arguments follow
     * exactly these steps and differ only in the event name.
     */
    public final void logDownload() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        // A null analytics instance means this event is skipped. It is not queued or retried
        // later.
        if (analytics != null) {
            analytics.logEvent("download", bundle);
        }
    }

    public final void logEmail() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("email", bundle);
        }
    }

    public final void logHomePage() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("home_page", bundle);
        }
    }

    public final void logKmPage() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("km_page", bundle);
        }
    }

    public final void logLivePage() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("live_page", bundle);
        }
    }

    /**
     * Arguments are stored as given, so a null date or vehicle number goes into the Bundle as a
     * null string value rather than being left out.
     */
    public final void logHistoryQuery(String historyDate, String vehicleNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("history_date", historyDate);
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        bundle.putString("vehicle_number", vehicleNumber);
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("history_query", bundle);
        }
    }

    public final void logLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("login", bundle);
        }
    }

    public final void logUnregister() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            // The event name here is camel-case "unRegister", unlike the snake_case names
            // elsewhere, so analytics queries must use this exact spelling.
            analytics.logEvent("unRegister", bundle);
        }
    }

    public final void logAddressMapQuest() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("address_map_quest", bundle);
        }
    }

    /**
     * The caller's error text is sent under "error" next to user_id, under the single event name
     * "network_error", whatever the error was.
     */
    public final void logNetworkError(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        bundle.putString("error", error);
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("network_error", bundle);
        }
    }

    public final void logNotificationPage() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("notification_page", bundle);
        }
    }

    /**
     * Same shape as logHistoryQuery, with report_date in place of history_date. A null argument is
     * stored as a null value.
     */
    public final void logReportPage(String reportDate, String vehicleNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("report_date", reportDate);
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        bundle.putString("vehicle_number", vehicleNumber);
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("report_page", bundle);
        }
    }

    public final void logShare(long shareTime, String vehicleNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", PrefUtils.Companion.getUserName());
        bundle.putString("vehicle_number", vehicleNumber);
        // putLong keeps share_time numeric in the event. Its unit is whatever the caller passes.
        bundle.putLong("share_time", shareTime);
        FirebaseAnalytics analytics = BaseApplication.Companion.getFirebaseAnalytics();
        if (analytics != null) {
            analytics.logEvent("share", bundle);
        }
    }
}
