package app.listing;

import com.lantetro.gps.tracker.VehicleListFragment;

/**
 * Injection contract that HiltSheetFragment casts its generated component to, so it can fill a
 * VehicleListFragment.
 */
public interface FragmentInjector {
    public void inject(VehicleListFragment vehicleListFragment);
}
