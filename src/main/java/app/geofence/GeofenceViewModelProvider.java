/*
 * Builds a new GeofenceViewModel on each call, with no arguments or shared state.
 */
package app.geofence;

import com.renlavel.gps.tracker.geofence.GeofenceViewModel;

import javax.inject.Provider;

public abstract class GeofenceViewModelProvider implements Provider {
  public static GeofenceViewModel createViewModel() {
    return new GeofenceViewModel();
  }
}
