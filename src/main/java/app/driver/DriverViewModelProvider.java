/*
 * create builds a new driver view model on every call, with no arguments and nothing cached.
 */
package app.driver;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel;

import javax.inject.Provider;

public abstract class DriverViewModelProvider implements Provider {
    public static DriverViewModel create(){
        return new DriverViewModel();
    }
}
