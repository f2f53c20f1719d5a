/*
 * Declares one inject method that receives a speed-versus-distance report activity.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity;

public interface SpeedVsDistanceReportListener {

    void inject(SpeedVsDistanceReportActivity activity);
}
