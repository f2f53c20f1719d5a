/*
 * Switches a Context to a chosen language and keeps that language in preferences. wrapWithLanguage
 * saves the language first and then rebuilds the context. wrap reads the saved value back, so it
 * only reflects a language once one has been stored. Both paths also set the JVM default Locale as
 * a side effect.
 */
package app.base2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Locale;

public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    private LocaleHelper() {
    }

    public static final Context wrapWithLanguage(Context mContext, String language) {
        LocaleHelper localeHelper = INSTANCE;
        localeHelper.storeLanguage(language);
        return localeHelper.updateLocale(mContext, language);
    }

    private final void storeLanguage(String language) {
        PrefUtils.Companion.setLanguageKey(language);
    }

    /**
     * On API 27 and later a new configuration context is returned; below that the shared Resources
     * are updated in place and the same context comes back.
     */
    private final Context updateLocale(Context context, String language) {
        Context localizedContext;
        Locale mLocale = new Locale(language);
        Locale.setDefault(mLocale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLayoutDirection(mLocale);
        if (Build.VERSION.SDK_INT >= 27) {
            config.setLocale(mLocale);
            localizedContext = context.createConfigurationContext(config);
        } else {
            config.locale = mLocale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            Context baseContext = context;
            localizedContext = baseContext;
        }
        return localizedContext;
    }

    public final String getLanguage() {
        // If the stored key is null, String.valueOf returns the text "null" rather than null.
        return String.valueOf(PrefUtils.Companion.getLanguageKey());
    }

    public final Context wrap(Context mContext) {
        return updateLocale(mContext, getLanguage());
    }
}
