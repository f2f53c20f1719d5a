/*
 * Member-injection contract for the vehicle profile screen; its implementer sets that activity's
 * injected fields.
 */
package app.profile;

import com.renlavel.gps.tracker.profile.VehicleProfileActivity;

/**
 * Single inject method receiving the VehicleProfileActivity to populate.
 */
public interface VehicleProfileEntryPoint {
    public void inject(VehicleProfileActivity vehicleProfileActivity);
}
