package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.announcement.AnnouncementDialogFragment;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.splash.SplashActivity;
import com.renlavel.gps.tracker.util.LoggedUsersDialog;
import com.renlavel.gps.tracker.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class HomeStartTest {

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
        assertTrue(PrefUtils.Companion.getAnnouncementsIds().contains("A100"));

        TbLiteHomeActivity again = AppTestSupport.start(homeIntent);
        await(() -> announcement(again, "Complete your profile") != null);
        assertNull(announcement(again, "Scheduled maintenance"));
    }

    @Test
    public void pickingAnotherSavedUserSignsOutThisOneAndSignsInThatOne() {
        AppTestSupport.signIn("metrofreight", "Metro@2024");
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        home.binding.navHeader.headerLayout.performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("users") != null);
        LoggedUsersDialog users = (LoggedUsersDialog) home.getSupportFragmentManager().findFragmentByTag("users");
        assertEquals(2, users.loadLoggedUsers().size());

        users.onUserSelected("metrofreight");
        await(home::isFinishing);
        assertEquals("metrofreight", PrefUtils.Companion.getUserName());
        assertEquals("CLIENT", PrefUtils.Companion.getRole());
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addingAUserEndsThisSessionAtSignIn() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        home.onAddUser();
        await(home::isFinishing);
        assertFalse(PrefUtils.Companion.isLoggedIn());
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
