/*
 * Drives the signed-in home screen under Robolectric: its announcement dialogs, the saved-users
 * dialog opened from the drawer header, and adding a user. Each test signs in through
 * AppTestSupport.signIn, starts home with the returned intent, and then polls with await, because
 * dialogs and user switches finish after the click returns. Results are read back from PrefUtils,
 * the Realm store and the next activity Robolectric recorded for home.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.announcement.AnnouncementDialogFragment;
import app.ui.OtpDialog;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.model.LoginedUserDao;
import com.renlavel.gps.tracker.splash.SplashActivity;
import com.renlavel.gps.tracker.util.LoggedUsersDialog;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.RealmHelper;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class HomeStartTest {

    /**
     * Returns null until a matching dialog exists, so await can poll it; the getView check skips a
     * dialog whose view is not created yet, because its binding is read next.
     */
    private static AnnouncementDialogFragment announcement(TbLiteHomeActivity home, String title) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnnouncementDialogFragment && f.getView() != null
                    && title.equals(((AnnouncementDialogFragment) f).getBinding().tvAnnouncementTitle.getText().toString())) {
                return (AnnouncementDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void announcementDismissedForGoodIsNotShownAgain() {
        Intent homeIntent = AppTestSupport.signIn("northline", "North@2024");
        TbLiteHomeActivity home = AppTestSupport.start(homeIntent);
        await(() -> announcement(home, "Scheduled maintenance") != null);
        AnnouncementDialogFragment first = announcement(home, "Scheduled maintenance");
        assertTrue(first.getBinding().tvTextMessage.getText().toString().startsWith("The tracking service"));
        first.getBinding().chboxDontShowAgain.setChecked(true);
        first.getBinding().btnAnnounceClose.performClick();
        // Ticking the box before closing is what stores the announcement's id, and it must be in
        // the stored set as soon as the click returns.
        assertTrue(PrefUtils.Companion.getAnnouncementsIds().contains("A100"));

        // Waiting for the second announcement first shows the list has loaded, so the null check
        // below cannot pass just because nothing is shown yet.
        TbLiteHomeActivity again = AppTestSupport.start(homeIntent);
        await(() -> announcement(again, "Complete your profile") != null);
        assertNull(announcement(again, "Scheduled maintenance"));
    }

    @Test
    public void pickingAnotherSavedUserSignsOutThisOneAndSignsInThatOne() {
        // Users saved by their earlier sign-ins on this device.
        Realm realm = new RealmHelper().getRealm();
        // copyToRealm needs an open write transaction; both users go in one transaction, committed
        // before home starts, so its dialog can read them.
        realm.beginTransaction();
        for (String[] user : new String[][] {{"metrofreight", "Metro@2024"}, {"swiftcargo", "Swift@2024"}}) {
            LoginedUserDao saved = new LoginedUserDao();
            saved.setUserName(user[0]);
            saved.setPassworkd(user[1]);
            realm.copyToRealm(saved);
        }
        realm.commitTransaction();
        Intent homeIntent = AppTestSupport.signIn("northline", "North@2024");
        TbLiteHomeActivity home = AppTestSupport.start(homeIntent);
        LoggedUsersDialog users = savedUsers(home);
        // Three entries: the two seeded users plus the account that just signed in.
        assertEquals(3, users.loadLoggedUsers().size());

        users.onUserSelected("metrofreight");
        // Home finishes only once the switch is done, so PrefUtils holds the new user's details
        // from here on.
        await(home::isFinishing);
        assertEquals("metrofreight", PrefUtils.Companion.getUserName());
        assertEquals("CLIENT", PrefUtils.Companion.getRole());
        // The count stays at three, so signing in as an already saved user adds no second row.
        assertEquals(3, realm.where(LoginedUserDao.class).findAll().size());
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // An OTP account is asked for its OTP on home.
        TbLiteHomeActivity again = AppTestSupport.start(homeIntent);
        savedUsers(again).onUserSelected("swiftcargo");
        // The OTP account does not finish home at once; the switch stops at this dialog, and the
        // looper is idled so its view and binding exist before the code is typed.
        await(() -> again.getSupportFragmentManager().findFragmentByTag("otpDialog") != null);
        OtpDialog otp = (OtpDialog) again.getSupportFragmentManager().findFragmentByTag("otpDialog");
        ShadowLooper.idleMainLooper();
        otp.getBinding().etOtp.setText(AppTestSupport.BACKEND.pendingOtp("swiftcargo"));
        otp.getBinding().tvSubmitOtp.performClick();
        await(again::isFinishing);
        assertEquals("swiftcargo", PrefUtils.Companion.getUserName());
        assertTrue(PrefUtils.Companion.getAccessToken().startsWith("Bearer "));
        assertNotNull(AppTestSupport.BACKEND.registeredGcmKey("swiftcargo", "5f2b8c1d9e4a7036"));
    }

    /**
     * Clicking the drawer header opens the dialog tagged "users"; the cast fails if that tag holds
     * another fragment type.
     */
    private static LoggedUsersDialog savedUsers(TbLiteHomeActivity home) {
        home.binding.navHeader.headerLayout.performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("users") != null);
        return (LoggedUsersDialog) home.getSupportFragmentManager().findFragmentByTag("users");
    }

    @Test
    public void addingAUserEndsThisSessionAtSignIn() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // Adding a user clears the logged-in flag and hands over to the splash screen before home
        // finishes.
        home.onAddUser();
        await(home::isFinishing);
        assertFalse(PrefUtils.Companion.isLoggedIn());
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
