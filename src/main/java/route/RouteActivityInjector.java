/*
 * inject must run before the activity reads any injected field, since it is what sets them.
 */
package route;

import com.renlavel.gps.tracker.route.RouteActivity;

/**
 * Member-injects the route playback activity; the activity component implements this.
 */
public interface RouteActivityInjector {

    void inject(RouteActivity routeActivity);
}
