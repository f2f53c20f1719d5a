/*
 * A component implements inject to fill the given activity's injected members.
 */
package drivinginjection;

import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity;

/**
 * Member injector of the driving-behaviour report screen.
 */
public interface DrivingBehaviourInjector {
    void inject(DrivingBehaviourActivity activity);
}
