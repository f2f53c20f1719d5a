/*
 * Returns the maintenance view model's fully qualified class name through Dagger's not-null check,
 * which returns the literal unchanged.
 */
package app.maintenance;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class MaintenanceClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.maintenance.MaintenanceViewModel");
    }
}
