/*
 * Declares the method that injects dependencies into a GeofenceActivity.
 */
package app.geofence;

import com.renlavel.gps.tracker.geofence.GeofenceActivity;

public interface GeofenceActivityComponent {
    public abstract void inject(GeofenceActivity paramGeofenceActivity);
}
