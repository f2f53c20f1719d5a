/*
 * Checks the cold start: the package's launcher intent opens the splash screen, which after 100 ms
 * of looper time starts the login screen and finishes. The login screen, built from the intent
 * that splash sent, shows its user name, password and submit controls.
 */
package com.renlavel.gps.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteLoginActivity;
import com.renlavel.gps.tracker.splash.SplashActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensLoginScreenWithItsControls() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the launcher intent the package manager resolves from the manifest, so splash is
        // started the way a home-screen tap starts it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Lets splash's delayed hand-off run before its started intent is read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TbLiteLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        TbLiteLoginActivity login = Robolectric.buildActivity(TbLiteLoginActivity.class, next).setup().get();
        // Each control must be VISIBLE itself; the parents' visibility is not checked.
        for (int id : new int[] {R.id.edt_user_name, R.id.edt_password, R.id.btn_submit}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }
}
