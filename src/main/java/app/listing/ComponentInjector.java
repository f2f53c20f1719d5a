/*
 * Injection contract that HiltFragment's generated component is cast to, so it can fill a
 * ParkingDialogFragment.
 */
package app.listing;

import com.lantetro.gps.tracker.ParkingDialogFragment;

public interface ComponentInjector {
    public void inject(ParkingDialogFragment parkingDialogFragment);
}
