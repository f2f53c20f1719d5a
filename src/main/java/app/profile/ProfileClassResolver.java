/*
 * Returns the profile view model's fully qualified class name through Dagger's not-null check,
 * which returns the literal unchanged.
 */
package app.profile;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ProfileClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.profile.ProfileViewModel");
    }
}
