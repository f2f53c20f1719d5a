/*
 * Builds a new MaintenanceViewModel with its no-argument constructor on every call, caching
 * nothing.
 */
package app.maintenance;

import com.renlavel.gps.tracker.maintenance.MaintenanceViewModel;

import javax.inject.Provider;

public abstract class MaintenanceViewModelProvider implements Provider {
    public static MaintenanceViewModel create(){
        return new MaintenanceViewModel();
    }
}
