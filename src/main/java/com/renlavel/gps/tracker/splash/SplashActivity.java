/*
 * Splash screen that waits 100 milliseconds after creation, then routes the user on by login state
 * and closes itself.
 */
package com.renlavel.gps.tracker.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lantetro.gps.tracker.TbLiteLoginActivity;

import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.util.PrefUtils;

public final class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        scheduleNavigation();
    }

    private final void scheduleNavigation() {
        SplashActivity activity = this;
        // The delayed task is posted to a main-thread Handler, so navigation runs on the UI thread
        // after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(() -> navigateNext(activity), 100L);
    }

    // Opens the home screen for a logged-in user, otherwise the login screen.
    private static final void navigateNext(SplashActivity splashActivity) {
        if (PrefUtils.Companion.isLoggedIn()) {
            splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
        } else {
            splashActivity.startActivity(new Intent(splashActivity, TbLiteLoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        splashActivity.finish();
    }
}
