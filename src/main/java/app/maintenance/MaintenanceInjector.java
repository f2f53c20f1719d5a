/*
 * Whatever implements inject sets the injectable fields of the maintenance alert activity passed
 * to it.
 */
package app.maintenance;

import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity;

/**
 * Single inject method receiving the MaintenanceAlertActivity to populate.
 */
public interface MaintenanceInjector {
    public void inject(MaintenanceAlertActivity maintenanceAlertActivity);
}
