/*
 * Builds a new RouteViewModel with its no-argument constructor on each call, so every caller gets
 * its own instance.
 */
package app.route;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel;

import javax.inject.Provider;

/**
 * Creates the route view model for the view-model map.
 */
public abstract class RouteViewModelProvider implements Provider {
    public static RouteViewModel create(){
        return new RouteViewModel();
    }
}
