/*
 * Builds a new SimTackingReportViewModel with its no-argument constructor on every call, so no
 * instance is shared.
 */
package app.simtrackingreport;

import com.renlavel.gps.tracker.simtrackingreport.SimTackingReportViewModel;

import javax.inject.Provider;

public abstract class SimTrackingReportViewModelProvider implements Provider {
    public static SimTackingReportViewModel create(){
        return new SimTackingReportViewModel();
    }
}
