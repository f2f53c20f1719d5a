/*
 * Tests how a sign-in survives, ends and is refused across the splash, home and login screens.
 * Each test stores a session through AppTestSupport.signIn and builds the screens with
 * Robolectric. When the splash screen is involved, the test idles the main looper before reading
 * the intent that was started, so the splash screen's posted navigation has run. One test follows
 * logout from home back through splash to login, and another starts home with a token the backend
 * refuses.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.TbLiteLoginActivity;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.splash.SplashActivity;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SessionTest {

    @Test
    public void relaunchWhenSignedInGoesStraightHome() {
        AppTestSupport.signIn("northline", "North@2024");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 100 ms so work the splash screen posted with a delay
        // up to that length runs; without it the next started intent could still be null.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutUnregistersAndReturnsToLogin() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        AppTestSupport.drawer(home, R.id.nav_logout);
        await(home::isFinishing);
        // The session flag is cleared before the screens change, so a relaunch could not skip the
        // login screen.
        assertFalse(PrefUtils.Companion.isLoggedIn());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Logout leads to splash rather than straight to login; splash, now without a session,
        // forwards to the login screen.
        assertEquals(TbLiteLoginActivity.class.getName(), nextAfterSplash(next));
    }

    @Test
    public void rejectedTokenEndsTheSession() {
        Intent signedIn = AppTestSupport.signIn("northline", "North@2024");
        // The stored token is overwritten after signIn but before home starts, so home's first
        // authenticated work uses a token the backend refuses.
        PrefUtils.Companion.setAccessToken("expired");
        PrefUtils.Companion.setAuthorities(null);
        TbLiteHomeActivity home = AppTestSupport.start(signedIn);
        // Home reacts to the refusal by finishing, showing the re-login toast and clearing the
        // session.
        await(home::isFinishing);
        assertEquals(home.getString(R.string.Please_login_again), ShadowToast.getTextOfLatestToast());
        assertFalse(PrefUtils.Companion.isLoggedIn());
    }

    /**
     * Replays the given intent into a fresh splash screen, with its extras, idles 100 ms and
     * returns the class name of the screen it opened; it throws NullPointerException if splash
     * started nothing.
     */
    private static String nextAfterSplash(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
