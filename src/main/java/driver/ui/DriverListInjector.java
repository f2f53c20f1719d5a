/*
 * Declares one inject method that receives a DriverListActivity instance.
 */
package driver.ui;

import com.renlavel.gps.tracker.driver.DriverListActivity;

public interface DriverListInjector {
    void inject(DriverListActivity driverListActivity);

}
