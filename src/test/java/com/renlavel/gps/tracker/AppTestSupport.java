package com.renlavel.gps.tracker;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.lantetro.gps.tracker.TbLiteLoginActivity;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.vault.GridViewAdapter;

import backend.TrackerBackend;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import network.RetrofitModule;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared by the tests: the backend stand-in on a free loopback port, the app pointed at it (its
 * server and its documents' storage), and waiting for answers that arrive on the main looper
 * (AppTestRunner empties the Realm per test).
 */
final class AppTestSupport {
    /**
     * Started here unless the program's start already runs one. Each test class runs in its own
     * Robolectric sandbox (class loader), so each gets its own backend; a URL set by an earlier
     * test class's backend (noted in TEST_BACKEND_PROPERTY) does not count as the program's.
     */
    private static final String TEST_BACKEND_PROPERTY = "tracker.testBackendUrl";
    static final TrackerBackend BACKEND = System.getProperty(RetrofitModule.BASE_URL_PROPERTY) != null
            && !System.getProperty(RetrofitModule.BASE_URL_PROPERTY).equals(System.getProperty(TEST_BACKEND_PROPERTY))
            ? null : TrackerBackend.start(0, Paths.get("stubs/backend/data.json"));

    static {
        if (BACKEND != null) {
            System.setProperty(RetrofitModule.BASE_URL_PROPERTY, BACKEND.baseUrl());
            System.setProperty(GridViewAdapter.STORAGE_URL_PROPERTY, BACKEND.baseUrl());
            System.setProperty(TEST_BACKEND_PROPERTY, BACKEND.baseUrl());
        }
    }

    /** Runs the main looper until the condition holds, for up to thirty seconds (CI machines may be slow). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in time");
    }

    /**
     * Signs in through the login screen and returns the intent of the screen it opens next. The
     * finished login screen is destroyed, as the system does, which cancels what it still runs.
     */
    static Intent signIn(String user, String password) {
        PrefUtils.Companion.clearPreferences();   // a user signed in before has signed out, as Logout leaves it
        ActivityController<TbLiteLoginActivity> controller = Robolectric.buildActivity(TbLiteLoginActivity.class).setup();
        TbLiteLoginActivity login = controller.get();
        login.getBinding().edtUserName.setText(user);
        login.getBinding().edtPassword.setText(password);
        login.getBinding().btnSubmit.performClick();
        await(login::isFinishing);
        controller.pause().stop().destroy();
        return org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private AppTestSupport() {
    }
}
