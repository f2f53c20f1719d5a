package app.geofence;

import com.renlavel.gps.tracker.geofence.GeofenceViewModel;

import xc.a_2;

public abstract class GeofenceViewModelProvider implements a_2 {
  /**
   * Builds a new GeofenceViewModel on every call. Nothing is cached.
   */
  public static GeofenceViewModel createViewModel() {
    return new GeofenceViewModel();
  }
}
