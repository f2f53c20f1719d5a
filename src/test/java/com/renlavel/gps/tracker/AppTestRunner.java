/*
 * Supplies the Robolectric runner that the tests and the launcher use. A custom injector makes
 * each sandbox build Environment, which prepares the application before every test and closes
 * leftover activities after it. OpenActivities connects the two: registered on each test's
 * application, it records the activities created until teardown destroys them.
 */
package com.renlavel.gps.tracker;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.renlavel.gps.tracker.util.RealmHelper;

import io.realm.Realm;

import network.RetrofitModule;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Named;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.util.inject.Injector;

/**
 * Robolectric as the app's host: like a device, it starts the content providers the merged
 * manifest declares (Firebase's initialiser, Picasso's), which Robolectric leaves out by default,
 * the device has an Android id, and each test starts with the app's stored data empty (the Realm
 * stand-in keeps it in memory for the whole run) and the backend stand-in's data as loaded.
 * The test classes share one sandbox; the screens a test leaves open are closed after it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    /**
     * Binding TestEnvironmentSpec to Environment makes the sandbox create that class in place of
     * the default environment; one injector serves every test class.
     */
    private static final Injector INJECTOR = defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec.class,
            new AndroidSandbox.TestEnvironmentSpec(Environment.class)).build();

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, INJECTOR);
    }

    public static class Environment extends AndroidTestEnvironment {
        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            // Turns on starting the content providers the manifest declares, which are otherwise
            // left out.
            setInstallContentProviders(true);
        }

        /**
         * One per Environment, so one per sandbox, and emptied at every teardown.
         */
        private final OpenActivities openActivities = new OpenActivities();

        @Override
        public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
                AndroidManifest appManifest) {
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
            // Every test sees the same Android id.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "5f2b8c1d9e4a7036");
            // Deletes the Realm that the app's own configuration names, so no stored data from an
            // earlier test remains.
            Realm.deleteRealm(new RealmHelper(RuntimeEnvironment.getApplication()).getRealmConfiguration());
            // BACKEND is null when the program's start runs the backend; then nothing is reset
            // here.
            if (AppTestSupport.BACKEND != null) {
                AppTestSupport.BACKEND.reset();
                // A test class in another sandbox (another graphics mode) runs its own backend.
                System.setProperty(RetrofitModule.BASE_URL_PROPERTY, AppTestSupport.BACKEND.baseUrl());
            }
            // Registered on this test's application so that every activity created during the test
            // is recorded.
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(openActivities);
        }

        /** Closes the screens a test left open, as the system would, so their timers stop with them. */
        @Override
        public void tearDownApplication() {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            // Iterates a copy because callActivityOnDestroy reaches onActivityDestroyed, which
            // removes entries from the set being walked.
            for (Activity activity : new ArrayList<>(openActivities.open)) {
                // Each activity is brought down from its own state: paused only if resumed,
                // stopped only if started, then destroyed, in the order the system uses.
                Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
                if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity);
                if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            }
            // Drops any entry that is left, so the next test starts with an empty set.
            openActivities.open.clear();
            super.tearDownApplication();
        }
    }

    /**
     * A LinkedHashSet keeps creation order and holds each activity once; destroyed activities
     * leave it.
     */
    private static final class OpenActivities implements Application.ActivityLifecycleCallbacks {
        final Set<Activity> open = new LinkedHashSet<>();

        @Override public void onActivityCreated(Activity activity, Bundle state) { open.add(activity); }
        @Override public void onActivityDestroyed(Activity activity) { open.remove(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    }
}
