/*
 * Declares one inject method that receives a DMS report activity.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.DMSReportActivity;

public interface DMSReportListener {
    void inject(DMSReportActivity dmsReportActivity);
}
