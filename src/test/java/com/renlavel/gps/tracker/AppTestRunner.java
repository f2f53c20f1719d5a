package com.renlavel.gps.tracker;

import android.provider.Settings;

import com.renlavel.gps.tracker.util.RealmHelper;

import io.realm.Realm;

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

/**
 * Robolectric as the app's host: like a device, it starts the content providers the merged
 * manifest declares (Firebase's initialiser, Picasso's), which Robolectric leaves out by default,
 * the device has an Android id, and each test starts with the app's stored data empty (the Realm
 * stand-in keeps it in memory for the whole run) and the backend stand-in's data as loaded.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec.class,
                new AndroidSandbox.TestEnvironmentSpec(Environment.class)).build());
    }

    public static class Environment extends AndroidTestEnvironment {
        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        @Override
        public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
                AndroidManifest appManifest) {
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "5f2b8c1d9e4a7036");
            Realm.deleteRealm(new RealmHelper(RuntimeEnvironment.getApplication()).getRealmConfiguration());
            if (AppTestSupport.BACKEND != null) {
                AppTestSupport.BACKEND.reset();
            }
        }
    }
}
