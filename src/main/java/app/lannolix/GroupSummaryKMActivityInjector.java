/*
 * Declares the injection hook through which GroupSummaryKMActivity receives its dependencies.
 */
package app.lannolix;

import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;

public interface GroupSummaryKMActivityInjector {
    void inject(GroupSummaryKMActivity target);
}
