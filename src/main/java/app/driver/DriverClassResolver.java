/*
 * Supplies the driver view model's qualified class name as a String; Dagger's non-null check
 * returns the literal unchanged.
 */
package app.driver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DriverClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel");
    }
}
