/*
 * Declares one inject method that receives a sensor report activity.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.SensorReportActivity;

public interface SensorReportListener {
    void inject(SensorReportActivity sensorReportActivity);
}
