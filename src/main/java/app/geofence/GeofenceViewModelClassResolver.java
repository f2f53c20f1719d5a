/*
 * Returns the geofence view model class name from GeofenceViewModelClassNames, passed through
 * Dagger's non-null check for provided values.
 */
package app.geofence;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class GeofenceViewModelClassResolver implements Provider {
  public static String resolveViewModelClassName() {
    return (String) Preconditions.checkNotNullFromProvides(GeofenceViewModelClassNames.viewModelClassName());
  }
}
