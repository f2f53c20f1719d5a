/*
 * Drives the items of a vehicle's action sheet on the home's list and checks what each item
 * starts, shows or saves. Each test finds a row by its vehicle number and clicks it to open the
 * sheet dialog. It then taps an item by title through tap, which idles the main looper so the
 * click's follow-up work runs. Saved modes are read back from AppTestSupport.BACKEND, and confirm
 * dialogs are reached through their hosting fragments. tapInSheet and openFromSheet are static so
 * the vault and drivers tests reach their screens the same way.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.column;
import static com.renlavel.gps.tracker.VehicleListTest.awaitList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.VehicleListFragment;
import com.renlavel.gps.tracker.view.WebViewActivity;

import app.ui.NearbyPlacesFragment;
import app.ui.ShareTtlDialog;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class VehicleActionsTest {

    private TbLiteHomeActivity home;
    private VehicleListFragment list;

    @Before
    public void openHome() {
        home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // The cast assumes the home shows the list fragment; row and the parking test use its
        // binding and child fragment manager.
        list = (VehicleListFragment) awaitList(home);
    }

    @Test
    public void theSheetFollowsTheVehicle() {
        // A dash-cam device's sheet offers its live stream.
        tap(openSheet("MH12 LP 0917"), "Dash Cam");
        Intent stream = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("http://stream.tracker.example/gps/web/video/howen/live/stream?imei=864500010000102",
                stream.getStringExtra("URL"));
        assertEquals("Dash Cam", stream.getStringExtra("TITLE"));
        // Each openSheet call clicks the row again and uses the newest dialog, so sheets for
        // different vehicles can be compared in one test. The items offered depend on the vehicle,
        // and this one has no dash cam.
        assertTrue(!column(openSheet("MH12 KT 4521"), R.id.tv_title).contains("Dash Cam"));
        // Only a vehicle whose lock the server reports offers it (VehicleLockTest opens it).
        assertTrue(!column(openSheet("MH12 KT 4521"), R.id.tv_title).contains("Lock"));
        assertTrue(column(openSheet("MH12 LP 0917"), R.id.tv_title).contains("Lock"));
    }

    @Test
    public void shareSendsTheVehiclesDriversAddressAndALiveLink() {
        tap(openSheet("MH12 KT 4521"), "Share");
        // The share dialog is a fragment shown on the home's manager under this tag.
        ShareTtlDialog dialog = (ShareTtlDialog) home.getSupportFragmentManager().findFragmentByTag("fragment_time_to_live");
        assertNotNull(dialog);
        // The text's driver line depends on the drivers, so the test waits until the dialog has
        // them before confirming.
        await(() -> dialog.getDrivers() != null);
        dialog.binding.radioGroup.check(R.id.radio_one_hr);
        dialog.binding.shareReportOk.performClick();

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT. Its text holds the vehicle,
        // driver, address and a live track link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Vehicle No: MH12 KT 4521\nRameshPatil: 9800020001\n"
                + "Location: FC Road, Shivajinagar, Pune, Maharashtra 411005\nLive Track: "));
        // The link ends with an encodedUrl parameter: URL-encoded Base64 of the vehicle id, a
        // comma and an end time in epoch seconds.
        String encoded = Uri.decode(text.substring(text.indexOf("encodedUrl=") + "encodedUrl=".length()));
        String decoded = new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        long end = Long.parseLong(decoded.substring("V1001,".length()));
        assertTrue(decoded.startsWith("V1001,"));
        // With one hour checked, the end time should be now plus 3600 seconds. For example, a
        // share at 1,000,000 s gives about 1,003,600. The 60 second margin covers the time between
        // sharing and this check.
        assertTrue(Math.abs(end - (System.currentTimeMillis() / 1000 + 3600)) < 60);
    }

    @Test
    public void sharingWithTheFirstDurationCheckedGivesTheCurrentLocationAsAMapPoint() {
        tap(openSheet("MH12 KT 4521"), "Share");
        ShareTtlDialog dialog = (ShareTtlDialog) home.getSupportFragmentManager().findFragmentByTag("fragment_time_to_live");
        await(() -> dialog.getDrivers() != null);
        // The first duration is checked by default. Confirming with it gives text that ends with a
        // map query for the vehicle's latitude and longitude.
        assertEquals(R.id.radio_once, dialog.binding.radioGroup.getCheckedRadioButtonId());
        dialog.binding.shareReportOk.performClick();
        String text = ((Intent) shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("\nmap: http://maps.google.com/maps?q=loc:18.5204,73.8567"));
    }

    @Test
    public void parkingIsConfirmedSavedAndShownInTheList() {
        tap(openSheet("MH12 KT 4521"), "Parking");
        // The home's announcement pop-ups may arrive later, so the dialog is read from its fragment.
        AlertDialog confirm = dialogOf(list.getChildFragmentManager(), "parkingFragment");
        assertEquals("Are you sure to enable parking mode for this vehicle?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The parking confirm lives in the list's child fragments, while the panic confirm is on
        // the home's manager. Only the positive button leads to the save.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // sensorMode stays null until the save request arrives, so waiting on it avoids reading
        // before the background call finishes.
        await(() -> AppTestSupport.BACKEND.sensorMode("MH12 KT 4521") != null);
        Map<String, String> saved = AppTestSupport.BACKEND.sensorMode("MH12 KT 4521");
        assertEquals("true", saved.get("parked"));
        assertEquals("PARKED", saved.get("notificationType"));
        await(() -> "Parking mode enabled for MH12 KT 4521".equals(ShadowToast.getTextOfLatestToast()));
        // The row's indicator changes only once the list refreshes, so it is awaited separately
        // from the toast.
        await(() -> row("MH12 KT 4521").findViewById(R.id.parked_indicator).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aVehicleWithoutPacketDataCannotBeParked() {
        // The sheet is kept so the test can check it is still the latest dialog after the tap,
        // which means no confirm dialog opened.
        Dialog sheet = sheetFor("MH12 LP 0917");
        tap(sheet.findViewById(R.id.bottomsheet_recyclerView), "Parking");
        assertEquals("vehicle is not connected", ShadowToast.getTextOfLatestToast());
        assertEquals(sheet, ShadowDialog.getLatestDialog());
        // Null means no save request for this vehicle reached the backend.
        assertNull(AppTestSupport.BACKEND.sensorMode("MH12 LP 0917"));
    }

    @Test
    public void panicIsConfirmedAndTurnedOff() {
        // This vehicle starts in panic mode, so its indicator is visible and the sheet's item
        // disables it.
        assertEquals(View.VISIBLE, row("MH14 GH 3380").findViewById(R.id.panic_indicator).getVisibility());
        tap(openSheet("MH14 GH 3380"), "Panic");
        AlertDialog confirm = dialogOf(home.getSupportFragmentManager(), "panicFragment");
        assertEquals("Are you sure to disable panic mode for this vehicle?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> AppTestSupport.BACKEND.sensorMode("MH14 GH 3380") != null);
        // These are the reverse of parking's values: the flag is false and the notification type
        // marks panic as turned off.
        assertEquals("false", AppTestSupport.BACKEND.sensorMode("MH14 GH 3380").get("panic"));
        assertEquals("PANIC_OFF", AppTestSupport.BACKEND.sensorMode("MH14 GH 3380").get("notificationType"));
        await(() -> "Panic mode disabled for MH14 GH 3380".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> row("MH14 GH 3380").findViewById(R.id.panic_indicator).getVisibility() == View.GONE);
    }

    @Test
    public void nearbyOpensTheMapsAppForThePlaceTypeAroundTheVehicle() {
        // Without an installed maps package the view intent cannot resolve; the next test shows
        // the toast given in that case.
        installMapsApp();
        tap(openSheet("MH12 KT 4521"), "Nearby");
        NearbyPlacesFragment nearby = (NearbyPlacesFragment) home.getSupportFragmentManager().findFragmentByTag("nearByFragment");
        nearby.binding.btnAllHospitals.performClick();
        Intent maps = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals(MAPS, maps.getPackage());
        // The geo URI centres on the vehicle's coordinates at zoom 16 and queries the place type
        // of the button pressed.
        assertEquals("geo:18.5204,73.8567?z=16&q=hospital", maps.getDataString());
    }

    @Test
    public void withoutTheMapsAppNearbyPlacesGiveAToast() {
        tap(openSheet("MH12 KT 4521"), "Nearby");
        NearbyPlacesFragment nearby = (NearbyPlacesFragment) home.getSupportFragmentManager().findFragmentByTag("nearByFragment");
        nearby.binding.btnNearestAtm.performClick();
        assertEquals("Google Maps application not found", ShadowToast.getTextOfLatestToast());
        // Drains every activity the home started, so a view intent started anywhere in the flow
        // fails the test.
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null;
                started = shadowOf(home).getNextStartedActivity()) {
            assertTrue(started.toString(), !Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    @Test
    public void theNearestVehicleGetsDirectionsInTheMapsApp() {
        installMapsApp();
        tap(openSheet("MH12 KT 4521"), "Nearby");
        NearbyPlacesFragment nearby = (NearbyPlacesFragment) home.getSupportFragmentManager().findFragmentByTag("nearByFragment");
        nearby.binding.btnNearestVehicle.performClick();
        Intent maps = shadowOf(home).getNextStartedActivity();
        // The origin is this vehicle's position and the destination is the nearest other vehicle's
        // position.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=18.5204,73.8567&destination=18.531,73.8446",
                maps.getDataString());
    }

    private static final String MAPS = "com.google.android.apps.maps";

    /** Makes the Google Maps app present, so view intents limited to it resolve. */
    private void installMapsApp() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = MAPS;
        shadowOf(home.getPackageManager()).installPackage(info);
        // Both schemes are registered because place searches use a geo URI and directions use an
        // https address, and each must resolve to this one activity.
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        filter.addDataScheme("https");
        android.content.ComponentName maps = new android.content.ComponentName(MAPS, MAPS + ".MapsActivity");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(maps, filter);
    }

    private View row(String vehicleNo) {
        RecyclerView rv = list.binding.rvVehicleList;
        // column reads the number column in child order, so its index also selects the row view.
        // An unlisted vehicle gives -1, and getChildAt then returns null.
        int index = column(rv, R.id.tv_vehicle_number).indexOf(vehicleNo);
        return rv.getChildAt(index);
    }

    private Dialog sheetFor(String vehicleNo) {
        // Clicking the row's item layout opens the action sheet as a dialog, taken as the newest
        // one.
        row(vehicleNo).findViewById(R.id.item_layout).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private RecyclerView openSheet(String vehicleNo) {
        return sheetFor(vehicleNo).findViewById(R.id.bottomsheet_recyclerView);
    }

    private static AlertDialog dialogOf(androidx.fragment.app.FragmentManager fragments, String tag) {
        // The fragment is added first and its dialog is created later, so both are awaited before
        // the cast.
        await(() -> fragments.findFragmentByTag(tag) != null
                && ((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag(tag)).getDialog() != null);
        return (AlertDialog) ((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag(tag)).getDialog();
    }

    /** Taps the vehicle's row in the home's list and the titled item of the action sheet it opens. */
    static void tapInSheet(app.vehiclelist.VehicleMapFragment list, String vehicleNo, String title) {
        RecyclerView rows = list.getRecyclerView();
        // This is the same lookup as row, but on any VehicleMapFragment's list, so other test
        // classes can use it without this class's fields.
        rows.getChildAt(column(rows, R.id.tv_vehicle_number).indexOf(vehicleNo)).findViewById(R.id.item_layout).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bottomsheet_recyclerView), title);
    }

    /** From the signed-in home's list: the vehicle's row and the titled item of its action sheet; the screen it starts. */
    static Intent openFromSheet(androidx.fragment.app.FragmentActivity home, String vehicleNo, String title) {
        app.vehiclelist.VehicleMapFragment list = awaitList(home);
        shadowOf(home).clearNextStartedActivities();   // what the home started on its own
        tapInSheet(list, vehicleNo, title);
        // The result is null if the tapped item started no activity.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void tap(RecyclerView actions, String title) {
        int index = column(actions, R.id.tv_title).indexOf(title);
        // A missing title fails with a message naming the item instead of clicking whatever row -1
        // would give.
        assertTrue(title + " offered", index >= 0);
        actions.getChildAt(index).performClick();
        // Idling runs what the click posted, such as showing a dialog fragment or starting a
        // screen, before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
