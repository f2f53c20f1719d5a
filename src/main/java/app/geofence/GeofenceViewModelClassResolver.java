package app.geofence;

import kc.d_2;

import xc.a_2;

public abstract class GeofenceViewModelClassResolver implements a_2 {
  public static String resolveViewModelClassName() {
    // The result is cast back to String, so d_2.d must return a String here.
    return (String) d_2.d(GeofenceViewModelClassNames.viewModelClassName());
  }
}
