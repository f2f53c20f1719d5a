/*
 * Returns the SIM tracking report view model's fully qualified class name through Dagger's
 * not-null check, returning it unchanged.
 */
package app.simtrackingreport;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class SimTrackingReportClassResolver implements Provider {
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.simtrackingreport.SimTackingReportViewModel");
    }
}
