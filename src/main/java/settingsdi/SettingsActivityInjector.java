/*
 * The settings screen's injected fields stay unset until inject is called with the activity.
 */
package settingsdi;

import com.renlavel.gps.tracker.settings.SettingsActivity;

/**
 * Single inject method receiving the SettingsActivity to populate.
 */
public interface SettingsActivityInjector {
    public void inject(SettingsActivity settingsActivity);
}
