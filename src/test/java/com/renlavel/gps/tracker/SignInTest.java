/*
 * Drives the login screen through its view binding: the test fills the user name and password
 * fields and clicks submit, then waits for the activity to finish and reads the intent it started.
 * The tests cover transporter and client sign-in, the validation toasts, the remember-me
 * suggestions and the limit of five saved users. They also cover an OTP round with a wrong code
 * and a resend, and the location-permission disclosure. The answers come from
 * AppTestSupport.BACKEND, whose pendingOtp supplies the code the dialog expects.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.BACKEND;
import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListAdapter;

import app.ui.OtpDialog;
import app.ui.ProminentDisclosureFragment;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.TbLiteLoginActivity;
import com.renlavel.gps.tracker.model.LoginedUserDao;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.RealmHelper;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SignInTest {
    /**
     * Kept beside the activity so awaitNextScreen can drive it through pause, stop and destroy
     * after it finishes.
     */
    private ActivityController<TbLiteLoginActivity> controller;
    private TbLiteLoginActivity login;

    @Before
    public void openLogin() {
        // setup() takes the login screen through create, start and resume, so its binding and the
        // disclosure fragment exist before each test.
        controller = Robolectric.buildActivity(TbLiteLoginActivity.class).setup();
        login = controller.get();
    }

    /**
     * The empty-field checks answer synchronously within the click, which is why the validation
     * toasts are asserted without waiting.
     */
    private void signIn(String user, String password) {
        login.getBinding().edtUserName.setText(user);
        login.getBinding().edtPassword.setText(password);
        login.getBinding().btnSubmit.performClick();
    }

    private Intent awaitNextScreen() {
        // The next started intent is read only after the screen finishes, which it does once the
        // sign-in has been handled; it is null if no screen was started.
        await(login::isFinishing);
        // Destroyed as the system does once it has finished, which cancels what it still runs.
        controller.pause().stop().destroy();
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void transporterSignsInRegistersDeviceAndReachesHome() {
        signIn("northline", "North@2024");
        Intent home = awaitNextScreen();
        assertEquals(TbLiteHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(PrefUtils.Companion.isLoggedIn());
        assertEquals("TRANSPORTER", PrefUtils.Companion.getRole());
        // The token is stored with the "Bearer " prefix already attached.
        assertTrue(PrefUtils.Companion.getAccessToken().startsWith("Bearer "));
        // Notifications end up enabled for this transporter, while the client account below leaves
        // them off.
        assertTrue(PrefUtils.Companion.isNotificationEnable());
        TbLiteHomeActivity screen = AppTestSupport.start(home);
        assertEquals("Dashboard", screen.getSupportActionBar().getTitle());
    }

    @Test
    public void clientSignInStoresItsTransporters() {
        signIn("metrofreight", "Metro@2024");
        awaitNextScreen();
        // Stored before home opens: the filter offers them from there.
        assertNotNull(PrefUtils.Companion.getSelectedTransporterKeys());
        // The client account comes back with two transporters, and all of them are stored.
        assertEquals(2, PrefUtils.Companion.getSelectedTransporterKeys().size());
        assertFalse(PrefUtils.Companion.isNotificationEnable());
    }

    @Test
    public void signInErrorsShowTheirMessage() {
        // A user name of only spaces counts as empty, so the check stops it before the password is
        // looked at.
        signIn("  ", "x");
        assertEquals(login.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
        signIn("northline", "");
        assertEquals(login.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        signIn("northline", "wrong");
        // Only the wrong password needs the backend, so this toast is awaited rather than read at
        // once.
        await(() -> login.getString(R.string.pwd_not_match).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PrefUtils.Companion.isLoggedIn());
    }

    @Test
    public void rememberedUserIsSuggestedNextTime() {
        // Checked before submit so the credentials are saved at sign-in.
        login.getBinding().cbRememberMe.setChecked(true);
        signIn("northline", "North@2024");
        awaitNextScreen();

        // A fresh login screen reads the saved users again: the first is offered as a suggestion,
        // and typing that name fills in its saved password.
        TbLiteLoginActivity next = Robolectric.buildActivity(TbLiteLoginActivity.class).setup().get();
        ListAdapter suggestions = next.getBinding().edtUserName.getAdapter();
        assertEquals("northline", suggestions.getItem(0));
        next.getBinding().edtUserName.setText("northline");
        assertEquals("North@2024", next.getBinding().edtPassword.getText().toString());
    }

    @Test
    public void sixthUserIsAskedBeforeTheOthersAreCleared() {
        // Seeds the Realm with exactly five saved users in one transaction, so this sign-in is the
        // sixth and triggers the confirmation dialog.
        Realm realm = new RealmHelper().getRealm();
        realm.beginTransaction();
        for (int i = 1; i <= 5; i++) {
            LoginedUserDao user = new LoginedUserDao();
            user.setUserName("user" + i);
            user.setPassworkd("pass" + i);
            realm.copyToRealm(user);
        }
        realm.commitTransaction();

        signIn("northline", "North@2024");
        // The dialog appears within the click, before any network wait, so it can be read at once.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitNextScreen();
        // Confirming clears the five seeded users and keeps only the one that just signed in,
        // leaving a count of 1.
        assertEquals(1, realm.where(LoginedUserDao.class).findAll().size());
        assertEquals("northline", realm.where(LoginedUserDao.class).findAll().get(0).getUserName());
    }

    @Test
    public void phoneAuthUserSignsInWithTheOtp() {
        signIn("swiftcargo", "Swift@2024");
        // This account uses phone authentication, so the password step opens the OTP dialog
        // instead of finishing the screen.
        await(() -> login.getSupportFragmentManager().findFragmentByTag("otpDialog") != null);
        OtpDialog dialog = (OtpDialog) login.getSupportFragmentManager().findFragmentByTag("otpDialog");
        // Lets the dialog's pending UI work run so its binding views are ready before they are
        // edited.
        ShadowLooper.idleMainLooper();

        String otp = BACKEND.pendingOtp("swiftcargo");
        // Enters a code that surely differs from the pending one: if the pending code is "000000"
        // it types "111111", otherwise "000000".
        dialog.getBinding().etOtp.setText(otp.equals("000000") ? "111111" : "000000");
        dialog.getBinding().tvSubmitOtp.performClick();
        await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));

        dialog.getBinding().tvResendOtp.performClick();
        await(() -> "OTP Resent".equals(ShadowToast.getTextOfLatestToast()));

        // The pending code is read again after the resend, so the resent code is submitted rather
        // than the first one.
        dialog.getBinding().etOtp.setText(BACKEND.pendingOtp("swiftcargo"));
        dialog.getBinding().tvSubmitOtp.performClick();
        Intent home = awaitNextScreen();
        assertEquals(TbLiteHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("swiftcargo", PrefUtils.Companion.getUserName());
    }

    @Test
    public void locationDisclosureAsksForThePermission() {
        // The disclosure is already shown after setup, under the tag "prominent disclosure".
        ProminentDisclosureFragment disclosure =
                (ProminentDisclosureFragment) login.getSupportFragmentManager().findFragmentByTag("prominent disclosure");
        assertNotNull(disclosure);
        disclosure.getBinding().okButton.performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);

        // Delivers the user's denial directly, with request code 12, as the system would return
        // it; the screen then answers with the location-permission toast.
        login.onRequestPermissionsResult(12, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(login.getString(R.string.Please_provide_location_permission_for_better_results),
                ShadowToast.getTextOfLatestToast());
    }
}
