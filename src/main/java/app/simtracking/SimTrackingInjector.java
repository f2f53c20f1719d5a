/*
 * Its implementer sets the injectable fields of the given SimTrackingReportActivity.
 */
package app.simtracking;

import com.renlavel.gps.tracker.simtrackingreport.SimTrackingReportActivity;

public interface SimTrackingInjector {
    void inject(SimTrackingReportActivity activity);
}
