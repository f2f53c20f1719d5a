/*
 * Returns the SIM track view model's fully qualified class name through Dagger's not-null check,
 * which returns it unchanged.
 */
package app.simtrack;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class SimTrackClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.simtrack.SimTrackViewModel");
    }
}
