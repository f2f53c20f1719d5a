/*
 * Calling inject sets the activity's injected fields from the implementing component.
 */
package simtrackdi;

import com.renlavel.gps.tracker.simtrack.SimDetailAddActivity;

/**
 * Injects the fields of a SimDetailAddActivity.
 */
public interface SimDetailAddActivityInjector {
    void inject(SimDetailAddActivity simDetailAddActivity);
}
