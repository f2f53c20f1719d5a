/*
 * Declares one inject method that receives a status report activity.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.StatusReportActivity;

public interface StatusReportListener {
    void inject(StatusReportActivity statusReportActivity);
}
