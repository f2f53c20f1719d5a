/*
 * Declares inject, which sets the city fuel price fragment's injected members.
 */
package app.fuel;

/**
 * Member injector of the fuel price screen's city tab; the fragment component implements it.
 */
public interface FuelFragmentInjector {
    void inject(CityFuelPriceFragment fragment);
}
