/*
 * Declares one inject method that receives a fill-and-eject report activity.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.FillAndEjectReportActivity;

public interface FillAndEjectReportListener {
    void inject(FillAndEjectReportActivity fillAndEjectReportActivity);
}
