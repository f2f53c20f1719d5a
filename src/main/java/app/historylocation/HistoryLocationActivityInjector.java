/*
 * Member-injection hook filling a HistoryLocationActivity's injected fields from the component.
 */
package app.historylocation;

import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;

public interface HistoryLocationActivityInjector {

    void inject(HistoryLocationActivity historyLocationActivity);
}
