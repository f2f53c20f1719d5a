/*
 * Robolectric tests, run with AppTestRunner, sign in through AppTestSupport, start the home screen
 * and drive the account screens. These are settings opened from the drawer, the password dialog
 * inside settings, the user profile opened by closing the home's profile announcement, and the
 * vehicle profile opened from settings. Each test uses await for asynchronous server results, then
 * checks both what the screens show and what PrefUtils holds afterwards. One test also calls the
 * server directly through call, at the base URL from the RetrofitModule property, to see that a
 * saved unit persisted there. openSettings is package-visible so other test classes can reuse it.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.evuegpstracking.gps.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.profile.ProfileActivity;
import com.renlavel.gps.tracker.profile.VehicleProfileActivity;
import com.renlavel.gps.tracker.settings.SettingsActivity;
import com.renlavel.gps.tracker.util.DistanceUnit;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.announcement.AnnouncementDialogFragment;
import app.ui.PasswordChangeDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import network.RetrofitModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Account screens: settings from the drawer, the password dialog, my profile from the
 * announcement, and the vehicle profile from settings.
 */
@RunWith(AppTestRunner.class)
public class AccountTest {

    /**
     * Checks the values shown on opening, toggles push off and on, changes several switches and
     * the distance unit, then saves. It checks the activity result, the stored preferences and the
     * server's copy of the unit.
     */
    @Test
    public void settingsFromDrawerSavesPreferencesAndUnits() throws IOException {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        SettingsActivity settings = openSettings(home);
        assertTrue(settings.binding.sortSwitch.isChecked());
        assertEquals("KILO_METER", settings.binding.distanceUnitSpinner.getSelectedItem());

        settings.binding.pushSwitch.setChecked(false);
        // Turning push off writes the flag at once, so no wait is needed; turning it on has to
        // wait for the token and the registration call.
        assertFalse(PrefUtils.Companion.isNotificationEnable());
        settings.binding.pushSwitch.setChecked(true);
        await(PrefUtils.Companion::isNotificationEnable);

        settings.binding.sortSwitch.setChecked(false);
        settings.binding.twelveHourSwitch.setChecked(true);
        settings.binding.reportFilterSwitch.setChecked(true);
        settings.binding.excelXlsxSwitch.setChecked(true);
        // Works because the spinner is filled from DistanceUnit.values(), so each unit's ordinal
        // is its position in the list.
        settings.binding.distanceUnitSpinner.setSelection(DistanceUnit.MILES.ordinal());
        settings.binding.saveSettingsButton.performClick();
        // The settings screen finishes only after the profile call succeeds, so this also waits
        // for the server.
        await(settings::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(PrefUtils.Companion.isSortEnable());
        assertTrue(PrefUtils.Companion.isTweleveHourTimeFormat());
        assertTrue(PrefUtils.Companion.isReportFilterPersist());
        // The home reflects the Excel switch that was just saved as the .xlsx identifier.
        assertEquals(".xlsx", home.getPreferredIdentifier());
        assertEquals("dashboard", PrefUtils.Companion.getDefaultActivityValue());
        assertEquals(DistanceUnit.MILES, PrefUtils.Companion.getUserProfileSetting().getDistanceUnits());

        // The server kept the unit: a new sign-in brings it back.
        JsonObject signIn = call("POST", "v3/signin", null, "{\"username\":\"northline\",\"password\":\"North@2024\"}");
        // The sign-in response carries the profile setting under data.
        assertEquals("MILES", signIn.getAsJsonObject("data").getAsJsonObject("userProfileSettingDTO").get("distanceUnits").getAsString());
    }

    /**
     * Makes two rejected attempts, then a valid change. Both rejections come from checks in
     * SettingsActivity made before any call, so their toasts can be read without waiting.
     */
    @Test
    public void passwordChangeChecksFieldsThenSignsInWithTheNewOne() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        SettingsActivity settings = openSettings(home);

        submitPassword(settings, "", "Changed#1");
        assertEquals(settings.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        submitPassword(settings, "Wrong@2024", "Changed#1");
        assertEquals(settings.getString(R.string.pwd_not_match), ShadowToast.getTextOfLatestToast());

        submitPassword(settings, "North@2024", "Changed#1");
        // The accepted change goes to the server, so the success toast is awaited.
        await(() -> settings.getString(R.string.password_changed).equals(ShadowToast.getTextOfLatestToast()));
        // Kept hashed: the stored value is not the password, and only the new one passes the check.
        assertFalse(PrefUtils.Companion.getUserPassword().contains("Changed#1"));
        assertTrue(PrefUtils.Companion.isUserPassword("Changed#1"));
        assertFalse(PrefUtils.Companion.isUserPassword("North@2024"));

        // Signed out, the user signs in with the new password.
        PrefUtils.Companion.clearPreferences();
        // A fresh sign-in with the new password succeeds and leads to the home screen.
        Intent next = AppTestSupport.signIn("northline", "Changed#1");
        assertTrue(PrefUtils.Companion.isLoggedIn());
        assertEquals(TbLiteHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Reads the profile shown, then rejects an empty name locally. It shows the server's message
     * for a malformed e-mail while the screen stays open, then saves and checks that the next
     * opening shows the saved values.
     */
    @Test
    public void profileFromAnnouncementShowsAndUpdatesTheUser() {
        Intent signedIn = AppTestSupport.signIn("northline", "North@2024");
        ProfileActivity profile = profileFromAnnouncement(signedIn);
        await(() -> "Arjun Mehta".contentEquals(profile.getBinding().nameInput.getText()));
        assertEquals("Arjun Mehta", profile.getBinding().profileNameText.getText().toString());
        assertEquals("9800012301", profile.getBinding().mobileInput.getText().toString());
        assertEquals("ops@northline-logistics.example", profile.getBinding().emailInput.getText().toString());

        profile.getBinding().nameInput.setText("");
        profile.getBinding().submitButton.performClick();
        // The empty name is caught on the device, so the toast is already there after the click.
        assertEquals(profile.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast());

        profile.getBinding().nameInput.setText("Arjun K Mehta");
        profile.getBinding().emailInput.setText("not-an-email");
        profile.getBinding().submitButton.performClick();
        // This message comes back from the server, so it is awaited, and the screen must still be
        // open afterwards.
        await(() -> "myProfileEmailId must be an e-mail address".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isFinishing());

        profile.getBinding().emailInput.setText("arjun@northline-logistics.example");
        profile.getBinding().mobileInput.setText("9800099999");
        profile.getBinding().submitButton.performClick();
        // The profile screen closes only after a successful save.
        await(profile::isFinishing);

        // the home's next start offers the profile again, which shows what was saved
        ProfileActivity again = profileFromAnnouncement(signedIn);
        await(() -> "Arjun K Mehta".contentEquals(again.getBinding().nameInput.getText()));
        assertEquals("9800099999", again.getBinding().mobileInput.getText().toString());
        assertEquals("arjun@northline-logistics.example", again.getBinding().emailInput.getText().toString());
    }

    /**
     * Opens the vehicle profile from settings, switches to the second vehicle, and checks one
     * local rejection and one server rejection. It then saves a new number and checks that the
     * stored number-to-ouid map and a fresh opening both show the change.
     */
    @Test
    public void vehicleProfileFromSettingsEditsTheVehicleAndRenamesItsEntry() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        VehicleListTest.awaitList(home);
        // The vehicle list stores its numbers and ouids so.
        PrefUtils.Companion.setKeyAndOuid("{\"MH12 KT 4521\":\"V1001\",\"MH12 LP 0917\":\"V1002\",\"MH14 GH 3380\":\"V1003\"}");
        SettingsActivity settings = openSettings(home);
        settings.binding.vehicleProfileText.performClick();
        // Reads the intent the settings screen asked to start without running it, so the test
        // starts the screen itself.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(VehicleProfileActivity.class.getName(), intent.getComponent().getClassName());

        VehicleProfileActivity screen = AppTestSupport.start(intent);
        // Waits for the vehicle data to load; the first vehicle is shown before any choice is
        // made.
        await(() -> "MH12 KT 4521".contentEquals(screen.binding.vehicleNoInput.getText()));
        assertEquals("Truck 1", screen.binding.aliasInput.getText().toString());
        assertEquals("Loaded", screen.binding.loadingStatusSpinner.getSelectedItem());
        assertEquals(80, screen.binding.overspeedSpinner.getSelectedItem());
        assertEquals("Fitted with GPS lock", screen.binding.remarkInput.getText().toString());

        screen.binding.vehicleDropdown.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.list_item);
        // Runs pending main-thread work so the popup list has its items before the click.
        ShadowLooper.idleMainLooper();
        // Position 1 picks the second vehicle in the list.
        list.performItemClick(null, 1, 1);
        await(() -> "MH12 LP 0917".contentEquals(screen.binding.vehicleNoInput.getText()));
        assertEquals("Car", screen.binding.vehicleTypeSpinner.getSelectedItem());
        assertEquals("30544", screen.binding.odometerInput.getText().toString());

        screen.binding.odometerInput.setText("");
        screen.binding.saveButton.performClick();
        // An empty odometer is rejected on the device, so the toast can be read at once.
        assertEquals(screen.getString(R.string.Fill_Odometer_field), ShadowToast.getTextOfLatestToast());

        screen.binding.odometerInput.setText("30600");
        screen.binding.vehicleNoInput.setText("MH12 KT 4521");
        screen.binding.saveButton.performClick();
        // Reusing the first vehicle's number is refused by the server, whose message is awaited.
        await(() -> "vehicleNo MH12 KT 4521 already exists".equals(ShadowToast.getTextOfLatestToast()));

        screen.binding.vehicleNoInput.setText("MH12 LP 0918");
        screen.binding.aliasInput.setText("Van Two");
        screen.binding.driverPhoneInput.setText("9800020099");
        screen.binding.saveButton.performClick();
        await(screen::isFinishing);

        // The rename keeps the ouid and moves it to the new number: the old key is gone and the
        // count stays at three.
        Map<String, String> stored = PrefUtils.Companion.getKeysAndOuids();
        assertEquals("V1002", stored.get("MH12 LP 0918"));
        assertFalse(stored.containsKey("MH12 LP 0917"));
        assertEquals(3, stored.size());

        settings.binding.vehicleProfileText.performClick();
        VehicleProfileActivity again = AppTestSupport.start(shadowOf(settings).getNextStartedActivity());
        await(() -> again.binding.vehicleNoInput.getText().length() > 0);   // its first vehicle is shown
        again.binding.vehicleDropdown.performClick();
        ListView list2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_item);
        ShadowLooper.idleMainLooper();
        // Looks up the renamed entry's position in the popup adapter instead of assuming one.
        int renamed = again.getPopupAdapter().getPosition("MH12 LP 0918");
        list2.performItemClick(null, renamed, renamed);
        await(() -> "MH12 LP 0918".contentEquals(again.binding.vehicleNoInput.getText()));
        // The values saved earlier come back when the renamed vehicle is picked again.
        assertEquals("Van Two", again.binding.aliasInput.getText().toString());
        assertEquals("9800020099", again.binding.driverPhoneInput.getText().toString());
        assertEquals("30600", again.binding.odometerInput.getText().toString());
    }

    /**
     * Opens settings through the home's drawer item, checks that the intent targets
     * SettingsActivity, and starts it.
     */
    static SettingsActivity openSettings(TbLiteHomeActivity home) {
        Intent intent = AppTestSupport.drawer(home, R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return AppTestSupport.start(intent);
    }

    /** Starts the home, waits for its profile announcement and closes it, which opens my profile. */
    private static ProfileActivity profileFromAnnouncement(Intent home) {
        TbLiteHomeActivity screen = AppTestSupport.start(home);
        awaitAnnouncement(screen, "Complete your profile").getBinding().btnAnnounceClose.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        return AppTestSupport.start(intent);
    }

    /**
     * Opens the dialog, types both fields and presses OK. Idling the main looper after the first
     * click lets the fragment transaction commit, so findFragmentByTag finds the dialog under the
     * tag SettingsActivity used. Idling after OK runs the posted work that follows the press.
     */
    private static void submitPassword(SettingsActivity settings, String old, String fresh) {
        settings.binding.changePasswordText.performClick();
        ShadowLooper.idleMainLooper();
        PasswordChangeDialog dialog = (PasswordChangeDialog) settings.getSupportFragmentManager().findFragmentByTag("password");
        assertNotNull(dialog);
        dialog.getBinding().tvOld.setText(old);
        dialog.getBinding().tvNew.setText(fresh);
        dialog.getBinding().filterReportOk.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls the home's fragments for an announcement dialog whose view exists and whose title
     * matches. The view check comes first so the binding is read only once the view is created.
     * The one-element array carries the match out of the lambda, which can only capture
     * effectively final locals.
     */
    private static AnnouncementDialogFragment awaitAnnouncement(TbLiteHomeActivity home, String title) {
        AnnouncementDialogFragment[] found = new AnnouncementDialogFragment[1];
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnnouncementDialogFragment && f.getView() != null
                        && title.contentEquals(((AnnouncementDialogFragment) f).getBinding().tvAnnouncementTitle.getText())) {
                    found[0] = (AnnouncementDialogFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Sends one HTTP request to the base URL from the system property plus path, with a bearer
     * token and a UTF-8 JSON body when these are given. A status below 400 returns the parsed JSON
     * object; 400 or above returns null without reading the body.
     */
    private static JsonObject call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(RetrofitModule.BASE_URL_PROPERTY) + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends no Authorization header.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            // Output has to be enabled before getOutputStream can send the body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        try (var in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return status < 400 ? JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        }
    }
}
