/*
 * Declares one inject method taking a DriverListFragment2, which InjectableFragment calls once.
 */
package driver.ui;

public interface DriverFragmentInjector {
    void inject(DriverListFragment2 driverListFragment);
}
