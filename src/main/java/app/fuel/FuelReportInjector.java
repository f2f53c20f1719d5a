/*
 * Declares inject, the call that sets the fuel chart report activity's injected members.
 */
package app.fuel;

import com.renlavel.gps.tracker.fuel.FuelChartReportActivity;

/**
 * Member injector of the fuel chart report; the activity component implements it.
 */
public interface FuelReportInjector {
    void inject(FuelChartReportActivity activity);
}
