/*
 * Calling inject sets the schedule activity's injected fields from the implementing component.
 */
package simtrackdi;

import com.renlavel.gps.tracker.simtrack.SimTrackScheduleActivity;

/**
 * Injects the fields of a SimTrackScheduleActivity.
 */
public interface SimTrackScheduleActivityInjector {
    void inject(SimTrackScheduleActivity simTrackScheduleActivity);
}
