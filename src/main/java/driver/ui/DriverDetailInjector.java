/*
 * Declares one inject method that receives a DriverDetailActivity instance.
 */
package driver.ui;

import com.renlavel.gps.tracker.driver.DriverDetailActivity;

public interface DriverDetailInjector {

    void inject(DriverDetailActivity driverDetailActivity);
}
