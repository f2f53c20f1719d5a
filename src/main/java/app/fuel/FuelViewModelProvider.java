package app.fuel;

import com.renlavel.gps.tracker.fuel.FuelViewModel;

import xc.a_2;

public abstract class FuelViewModelProvider implements a_2 {
    /**
     * Returns a new FuelViewModel on every call and caches nothing.
     */
    public static FuelViewModel create() {
        return new FuelViewModel();
    }
}
