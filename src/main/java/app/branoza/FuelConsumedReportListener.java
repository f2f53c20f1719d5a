/*
 * Declares one inject method that receives a fuel-consumed report activity.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.FuelConsumedReportActivity;

public interface FuelConsumedReportListener {
    void inject(FuelConsumedReportActivity fuelConsumedReportActivity);
}
