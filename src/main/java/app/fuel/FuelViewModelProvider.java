/*
 * Builds a new FuelViewModel on every call; no instance is cached here.
 */
package app.fuel;

import com.renlavel.gps.tracker.fuel.FuelViewModel;

import javax.inject.Provider;

public abstract class FuelViewModelProvider implements Provider {
    public static FuelViewModel create() {
        return new FuelViewModel();
    }
}
