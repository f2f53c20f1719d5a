/*
 * Declares one method that injects members into the DriverAssignmentReport passed in.
 */
package com.renlavel.gps.tracker.report;

/**
 * Member injector of the driver assignment report, implemented by the activity component.
 */
public interface DriverAssignmentReport_GeneratedInjector {
    void inject(DriverAssignmentReport report);
}
