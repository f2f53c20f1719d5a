/*
 * Supplies the fully qualified class name of the geofence view model.
 */
package app.geofence;

public abstract class GeofenceViewModelClassNames {
  public static String viewModelClassName() {
    return "com.renlavel.gps.tracker.geofence.GeofenceViewModel";
  }
}
