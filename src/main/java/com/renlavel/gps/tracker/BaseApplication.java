package com.renlavel.gps.tracker;

import app.base.HiltApplication;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evuegpstracking.gps.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlavel.gps.tracker.util.AppLogger;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.RealmHelper;

import core.ContextProvider;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.realm.e0_2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ud.j_2;

import yc.w_2;

import z3.d_2;
import z3.f_2;

/**
 * Application class that sets up shared services in onCreate and exposes the analytics and Realm
 * handles statically, also through Companion.
 */
public final class BaseApplication extends HiltApplication implements f_2 {
    
    public static final Companion companion = new Companion();
    /**
     * Both static handles stay null until onCreate assigns them, so any read before then gets
     * null.
     */
    private static FirebaseAnalytics analytics;
    private static e0_2 realm;
    
    public static final FirebaseAnalytics getAnalytics() {
        return BaseApplication.analytics;
    }
    
    public static final e0_2 getRealm() {
        return BaseApplication.realm;
    }
    
    private final String getSanitizedVersion() {
        String version = "";
        try {
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            // drop letters and dashes from the version name
            version = new j_2("[a-zA-Z]|-").d(versionName, "");
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to an empty version
        }
        
        return version;
    }
    
    private final void fetchRemoteConfig() {
        // 43200 is twelve times the 3600 passed to settings.d below.
        int fetchTime = 43200;
        FirebaseRemoteConfig firebaseRemoteConfig = j7.a_2.a(d7.a_2.a);
        firebaseRemoteConfig.w(j7.a_2.b(settings -> {
            settings.d(3600L);
            return w_2.a;
        }));
        Map<String, Object> defaults = new HashMap<>();
        String productCode = "evuegpstracking";
        // Locale.ROOT keeps the lowercasing independent of the device language, so the keys are
        // the same on every locale: "evuegpstracking_update" and "evuegpstracking_version".
        String keyPrefix = productCode.toLowerCase(Locale.ROOT);
        String updateKey = keyPrefix + "_update";
        String versionKey = keyPrefix + "_version";
        defaults.put(updateKey, Boolean.valueOf(false));
        // The version default is the installed app's own sanitized version, so until remote values
        // arrive the stored version equals the installed one; it is empty if the package lookup
        // failed.
        defaults.put(versionKey, this.getSanitizedVersion());
        defaults.put("force_update_store_url_android", "https://play.google.com/store/apps/details?id=com.renlavel.gps.tracker&hl=en");
        firebaseRemoteConfig.x(defaults);
        firebaseRemoteConfig.j(fetchTime).b(task -> {
            if (task.o()) {
                AppLogger.INSTANCE.logInfo("remote config is fetched.");
                firebaseRemoteConfig.k();
            }
        });
    }
    
    @Override
    public void a(d_2.a_2 priority) {
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider contextProvider = ContextProvider.INSTANCE;
        Context applicationContext = this.getApplicationContext();
        contextProvider.init(applicationContext);
        d_2.b(this.getApplicationContext(), d_2.a_2.LATEST, this);
        new PrefUtils((Context)this);
        this.fetchRemoteConfig();
        realm = (new RealmHelper((Context)this)).getRealm();
        // Calligraphy applies fonts/roboto_regular.ttf by default, and a view's fontPath attribute
        // overrides it.
        lc.f_2.c_2 viewPump = lc.f_2.h;
        viewPump.c(viewPump.a().a(new CalligraphyInterceptor((new CalligraphyConfig.Builder()).setDefaultFontPath("fonts/roboto_regular.ttf").setFontAttrId(R.attr.fontPath).build())).b());
        // Analytics is assigned last, so anything earlier in onCreate that calls getAnalytics sees
        // null.
        analytics = FirebaseAnalytics.getInstance((Context)this);
    }
    
    public static final class Companion {
        
        public final int getDisplayDensity(WindowManager wm) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            return displayMetrics.densityDpi;
        }
        
        public final int getScaledDensityLow(WindowManager wm) {
            // The cast truncates: at 480 dpi this gives (int)100.032 = 100.
            return (int)(this.getDisplayDensity(wm) * 0.2084D);
        }
        
        public final int getScaledDensityHigh(WindowManager wm) {
            // At 480 dpi this gives exactly 150; any fraction is dropped by the cast.
            return (int)((double)this.getDisplayDensity(wm) * 0.3125D);
        }
        
        public final FirebaseAnalytics getFirebaseAnalytics() {
            return BaseApplication.getAnalytics();
        }
        
        public final e0_2 getRealmInstance() {
            return BaseApplication.getRealm();
        }

        private Companion() {
        }
    }
}
