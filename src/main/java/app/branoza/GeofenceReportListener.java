/*
 * Declares one inject method that receives a geofence report activity.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.GeofenceReportActivity;

public interface GeofenceReportListener {

    void inject(GeofenceReportActivity activity);
}
