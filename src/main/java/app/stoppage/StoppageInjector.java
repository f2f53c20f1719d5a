/*
 * Its implementer sets the injectable fields of the given StopppageSummaryActivity.
 */
package app.stoppage;

import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity;

public interface StoppageInjector {
    void inject(StopppageSummaryActivity activity);
}
