/*
 * Declares one inject method that receives an ADAS report activity.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.AdasReportActivity;

public interface AdasReportListener {
    void inject(AdasReportActivity adasReportActivity);
}
