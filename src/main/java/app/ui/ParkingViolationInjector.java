/*
 * Member-injection hook filling a ParkingVoilationActivity's injected fields from the component.
 */
package app.ui;

import com.renlavel.gps.tracker.view.ParkingVoilationActivity;

public interface ParkingViolationInjector {

    void inject(ParkingVoilationActivity parkingVoilationActivity);
}
