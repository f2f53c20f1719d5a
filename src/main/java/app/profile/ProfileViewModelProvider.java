/*
 * Builds a new ProfileViewModel with its no-argument constructor on every call.
 */
package app.profile;

import com.renlavel.gps.tracker.profile.ProfileViewModel;

import javax.inject.Provider;

public abstract class ProfileViewModelProvider implements Provider {
    public static ProfileViewModel create(){
        return new ProfileViewModel();
    }
}
