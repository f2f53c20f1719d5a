/*
 * Declares the injection method that InjectableFragment calls on VehicleListFragment2.
 */
package app.vehiclelist;

public interface VehicleListFragmentInjector
{
    public abstract void inject(final VehicleListFragment2 param);
}
