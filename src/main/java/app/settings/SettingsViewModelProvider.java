/*
 * Builds a new SettingsViewModel with its no-argument constructor on every call, caching nothing.
 */
package app.settings;

import com.renlavel.gps.tracker.settings.SettingsViewModel;

import javax.inject.Provider;

public abstract class SettingsViewModelProvider implements Provider {
    public static SettingsViewModel create(){
        return new SettingsViewModel();
    }
}
