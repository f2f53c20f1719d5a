/*
 * Supplies the route view model's name string through Dagger's not-null check, which returns the
 * literal unchanged.
 */
package app.route;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Key of the route view model in the view-model map.
 */
public abstract class RouteClassResolver implements Provider {
    /**
     * The name matches the package of the RouteViewModel that RouteViewModelProvider creates.
     */
    public static String resolveClass(){
        return (String) Preconditions.checkNotNullFromProvides("com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel");
    }
}
