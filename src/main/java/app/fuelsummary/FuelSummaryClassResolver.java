/*
 * Supplies the fuel summary view model's qualified class name; Dagger's non-null check returns the
 * literal unchanged.
 */
package app.fuelsummary;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class FuelSummaryClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.fuelsummary.FuelSummaryViewModel");
    }
}
