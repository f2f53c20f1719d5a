/*
 * Declares inject, which sets the fuel price activity's injected members.
 */
package app.fuel;

import com.renlavel.gps.tracker.fuel.FuelPriceActivity;

/**
 * Member injector of the fuel price screen; the activity component implements it.
 */
public interface FuelInjector {
    void inject(FuelPriceActivity activity);
}
