/*
 * Sets up app-wide services when the process starts. onCreate initialises them in this order: the
 * context provider, the Maps SDK, preferences, remote config, the Realm instance, the
 * font-injecting ViewPump and Firebase Analytics. The Realm and analytics handles live in static
 * fields, which the static getters and the Shared helper both read, so they are null until
 * onCreate has assigned them. Remote config gets local defaults before an asynchronous fetch, and
 * fetched values are activated only when that fetch succeeds. Shared also derives two scaled sizes
 * from the default display's density.
 */
package com.renlavel.gps.tracker;

import app.base.HiltApplication;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evuegpstracking.gps.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.renlavel.gps.tracker.util.AppLogger;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.RealmHelper;

import core.ContextProvider;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.text.Regex;

public final class BaseApplication extends HiltApplication implements OnMapsSdkInitializedCallback {
    
    /**
     * This is the only Shared instance, since its constructor is private, and its getters read the
     * same static fields as getAnalytics and getRealm.
     */
    public static final Shared Companion = new Shared();
    private static FirebaseAnalytics analytics;
    private static Realm realm;
    
    public static final FirebaseAnalytics getAnalytics() {
        return BaseApplication.analytics;
    }
    
    public static final Realm getRealm() {
        return BaseApplication.realm;
    }
    
    /**
     * Returns the installed version name with every letter and dash removed, so "1.2.3-beta"
     * becomes "1.2.3"; if the package is not found, the result is "".
     */
    private final String getSanitizedVersion() {
        String version = "";
        try {
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            // drop letters and dashes from the version name
            version = new Regex("[a-zA-Z]|-").replace(versionName, "");
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to an empty version
        }
        
        return version;
    }
    
    private final void fetchRemoteConfig() {
        // 43200 is twelve times the 3600 passed to setMinimumFetchIntervalInSeconds below.
        int fetchTime = 43200;
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The settings and defaults calls return tasks that are not awaited before fetch is
        // called.
        firebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L).build());
        Map<String, Object> defaults = new HashMap<>();
        String productCode = "evuegpstracking";
        String keyPrefix = productCode.toLowerCase(Locale.ROOT);
        String updateKey = keyPrefix + "_update";
        String versionKey = keyPrefix + "_version";
        // Until an activated fetch overrides them, the update flag reads false and the version key
        // holds the installed, sanitized version.
        defaults.put(updateKey, Boolean.valueOf(false));
        defaults.put(versionKey, this.getSanitizedVersion());
        defaults.put("force_update_store_url_android", "https://play.google.com/store/apps/details?id=com.renlavel.gps.tracker&hl=en");
        firebaseRemoteConfig.setDefaultsAsync(defaults);
        // Passing 43200 accepts cached values up to twelve hours old; if the fetch fails, nothing
        // is activated and the earlier values or the defaults stay in effect.
        firebaseRemoteConfig.fetch(fetchTime).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                AppLogger.INSTANCE.logInfo("remote config is fetched.");
                firebaseRemoteConfig.activate();
            }
        });
    }
    
    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer priority) {
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider contextProvider = ContextProvider.INSTANCE;
        Context applicationContext = this.getApplicationContext();
        contextProvider.init(applicationContext);
        // Requests the latest renderer and registers this class as the callback that receives the
        // renderer the SDK actually chooses.
        MapsInitializer.initialize(this.getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        new PrefUtils((Context)this);
        this.fetchRemoteConfig();
        // The Realm handle is assigned here, so getRealm and getRealmInstance return null when
        // called before this line runs.
        realm = (new RealmHelper((Context)this)).getRealm();
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor((new CalligraphyConfig.Builder()).setDefaultFontPath("fonts/roboto_regular.ttf").setFontAttrId(R.attr.fontPath).build())).build());
        // Analytics is assigned last, so getAnalytics returns null until onCreate has finished.
        analytics = FirebaseAnalytics.getInstance((Context)this);
    }
    
    public static final class Shared {
        
        /**
         * Fills a fresh DisplayMetrics from the default display and returns its densityDpi.
         */
        public final int getDisplayDensity(WindowManager wm) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            return displayMetrics.densityDpi;
        }
        
        public final int getScaledDensityLow(WindowManager wm) {
            // The cast truncates toward zero: at 480 dpi this gives (int)100.03 = 100, and the
            // high variant below gives 480 × 0.3125 = 150.
            return (int)(this.getDisplayDensity(wm) * 0.2084D);
        }
        
        public final int getScaledDensityHigh(WindowManager wm) {
            return (int)((double)this.getDisplayDensity(wm) * 0.3125D);
        }
        
        public final FirebaseAnalytics getFirebaseAnalytics() {
            return BaseApplication.getAnalytics();
        }
        
        public final Realm getRealmInstance() {
            return BaseApplication.getRealm();
        }

        private Shared() {
        }
    }
}
