/*
 * Declares the method that injects dependencies into a GeofenceNameListActivity.
 */
package app.geofence;

import com.renlavel.gps.tracker.geofence.GeofenceNameListActivity;

public interface GeofenceNameListComponent {
    public abstract void inject(GeofenceNameListActivity paramGeofenceNameListActivity);
}
