/*
 * Runs the app as a program. It starts the local backend on a free port and points the app's
 * server and document storage at it, then runs the Start test through JUnit so that Robolectric
 * hosts the app. Start follows the activities from the launch intent, each finishing screen
 * handing over to the one it started, optionally signing in with an OTP read from standard input,
 * and prints the last screen's visible text. Because the base URL is set before the tests run,
 * AppTestSupport sees this backend and does not start its own.
 */
package com.renlavel.gps.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.ActivityLoginBinding;
import app.ui.OtpDialog;

import backend.TrackerBackend;

import com.lantetro.gps.tracker.TbLiteLoginActivity;
import com.renlavel.gps.tracker.vault.GridViewAdapter;

import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import network.RetrofitModule;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start: starts the backend stand-in, runs the app under Robolectric, its Android
 * host here, from the launcher activity along the screens it opens, and prints the screen it
 * reaches. With -Dlauncher.user and -Dlauncher.password it also signs in on the login screen,
 * reading an asked OTP from standard input, and prints the app's message when it is refused.
 */
public final class AppLauncher {

    public static void main(String[] args) {
        // Port 0 lets the backend take a free port, which its baseUrl then carries.
        TrackerBackend backend = TrackerBackend.start(0, Paths.get("stubs/backend/data.json"));
        System.setProperty(RetrofitModule.BASE_URL_PROPERTY, backend.baseUrl());
        System.setProperty(GridViewAdapter.STORAGE_URL_PROPERTY, backend.baseUrl());
        Result result = new JUnitCore().run(Start.class);
        // The backend stops before the failures are printed; the exit code is 0 only when the run
        // passed.
        backend.stop();
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(AppTestRunner.class)
    public static class Start {
        @Test
        public void fromLauncher() {
            Context context = RuntimeEnvironment.getApplication();
            // null when the package has no launcher activity; the loop then never runs and the
            // plain activity below is what gets printed.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // A plain activity, so screen is never null even when no launch intent exists.
            Activity screen = Robolectric.buildActivity(Activity.class).get();
            String user = System.getProperty("launcher.user");
            // At most five screens are followed, so a chain of screens that keep finishing cannot
            // run on forever.
            for (int step = 0; intent != null && step < 5; step++) {
                screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                // Runs the main looper one second ahead so that delayed posts, such as a screen
                // handing over after a pause, take place.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                if (screen instanceof TbLiteLoginActivity && user != null) {
                    TbLiteLoginActivity loginScreen = (TbLiteLoginActivity) screen;
                    ActivityLoginBinding login = loginScreen.getBinding();
                    login.edtUserName.setText(user);
                    login.edtPassword.setText(System.getProperty("launcher.password"));
                    // Cleared so that a login screen met again later in the chain is not filled a
                    // second time.
                    user = null;
                    answer(loginScreen, login.btnSubmit, true);
                    OtpDialog otp = otpDialog(loginScreen);
                    if (otp != null) {
                        System.out.println("OTP from the SMS:");
                        // Reads one typed line and trims it before entering it as the code.
                        otp.getBinding().etOtp.setText(new Scanner(System.in).nextLine().trim());
                        answer(loginScreen, otp.getBinding().tvSubmitOtp, false);
                    }
                }
                // Only a finishing screen hands over; a screen that stays open ends the chain.
                intent = screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
            }
            System.out.println("Screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
            }
        }

        /** Presses a sign-in button and waits for the answer: the next screen, a message or (when asked) the OTP dialog. */
        private static void answer(TbLiteLoginActivity login, View submit, boolean orOtpDialog) {
            // Counted before the click, so only a toast shown after it counts as the answer.
            int toasts = ShadowToast.shownToastCount();
            submit.performClick();
            AppTestSupport.await(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts
                    || orOtpDialog && otpDialog(login) != null);
        }

        private static OtpDialog otpDialog(TbLiteLoginActivity login) {
            return (OtpDialog) login.getSupportFragmentManager().findFragmentByTag("otpDialog");
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent intent) {
            try {
                // Loads the class the intent's component names; a name that does not load stops
                // the run with an IllegalStateException.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Walks the tree depth first: an invisible view hides its whole subtree, an empty EditText
         * prints its hint, and other empty texts print nothing.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
                if (shown != null && shown.length() > 0) {
                    System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
