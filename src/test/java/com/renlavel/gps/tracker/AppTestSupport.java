/*
 * Helpers shared by the tests: a backend for each sandbox, with system properties pointing the app
 * at it, a polling wait on the main looper, sign-in, starting activities from intents, drawer
 * taps, reading list rows and Excel export. Most helpers return the intent of the next screen and
 * start() turns it into a running activity, so a test chains signIn, start, drawer and start. The
 * static initializer sets the properties as soon as any helper is first used.
 */
package com.renlavel.gps.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseDrawerActivity;

import com.lantetro.gps.tracker.TbLiteLoginActivity;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.splash.SplashActivity;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.vault.GridViewAdapter;

import backend.TrackerBackend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import network.RetrofitModule;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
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
    /**
     * Under AppLauncher the base URL is set and the test property is not, so BACKEND is null; for
     * the first test class nothing is set, so one starts; for a later sandbox both properties hold
     * the same URL, so that sandbox starts its own.
     */
    static final TrackerBackend BACKEND = System.getProperty(RetrofitModule.BASE_URL_PROPERTY) != null
            && !System.getProperty(RetrofitModule.BASE_URL_PROPERTY).equals(System.getProperty(TEST_BACKEND_PROPERTY))
            ? null : TrackerBackend.start(0, Paths.get("stubs/backend/data.json"));

    static {
        // Runs after BACKEND is assigned, because it follows it in the source.
        if (BACKEND != null) {
            System.setProperty(RetrofitModule.BASE_URL_PROPERTY, BACKEND.baseUrl());
            System.setProperty(GridViewAdapter.STORAGE_URL_PROPERTY, BACKEND.baseUrl());
            // Marks the URL as a test backend's, so the next sandbox still starts its own.
            System.setProperty(TEST_BACKEND_PROPERTY, BACKEND.baseUrl());
        }
    }

    /** Runs the main looper until the condition holds, for up to thirty seconds (CI machines may be slow). */
    static void await(BooleanSupplier condition) {
        // A deadline 30 000 ms ahead; each round idles first, so work already posted has run
        // before the condition is checked.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The pause lets background threads, such as network calls, make progress between
                // rounds.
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
        // A successful sign-in finishes the login screen; a refused one leaves it open, and await
        // fails after thirty seconds.
        login.getBinding().btnSubmit.performClick();
        await(login::isFinishing);
        controller.pause().stop().destroy();
        // null if the login screen finished without starting another screen.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // Loads the activity class by the name in the intent's component; an unknown name
            // fails the test.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app again from its launcher: signed in, it opens the plain home. */
    static HomeActivity relaunch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs 100 ms of delayed posts so that the splash starts its next screen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** Taps an item of the home's drawer, which the signed-in user must see, and returns the screen it starts. */
    static Intent drawer(BaseDrawerActivity home, int item) {
        MenuItem entry = home.binding.navViewLeft.getMenu().findItem(item);
        // Fails the test if this user's drawer hides the entry.
        assertTrue(entry.getTitle() + " shown", entry.isVisible());
        shadowOf(home).clearNextStartedActivities();   // what the home started on its own
        // performIdentifierAction runs the drawer's item handler as a tap would.
        home.binding.navViewLeft.getMenu().performIdentifierAction(item, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Lays a view out on a 1080 x 4000 screen, so that a list binds the rows it shows. */
    static void layOut(View view) {
        // EXACTLY specs force this size whatever the view asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The text of a view in one row of a list. */
    static String text(RecyclerView list, int position, int id) {
        layOut(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The texts of one view in every row the list shows. */
    static List<String> column(RecyclerView list, int id) {
        layOut(list);
        List<String> out = new ArrayList<>();
        // Reads only the rows laid out as children, not every adapter item, so rows beyond 4000 px
        // are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The day so many days before today, as the app writes dates. */
    static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // For example, day(0) is today and day(1) is yesterday.
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
    }

    /** Saves the screen's rows from its Excel menu item into the file picked in the save picker, and reads them back. */
    static HSSFWorkbook exportExcel(Activity report, int item) throws IOException {
        File xls = File.createTempFile("report", ".xls");
        // The menu item starts a create-document picker for a result.
        report.onOptionsItemSelected(new RoboMenuItem(item));
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("application/vnd.ms-excel", picker.getType());
        // The proposed file name must not contain the text null.
        assertFalse(picker.getStringExtra(Intent.EXTRA_TITLE).contains("null"));
        // Answers the picker with the temp file's URI, as if the user had picked it, so the report
        // writes the workbook there.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xls)));
        // Reads the written file back as an XLS workbook.
        return new HSSFWorkbook(Files.newInputStream(xls.toPath()));
    }

    private AppTestSupport() {
    }
}
