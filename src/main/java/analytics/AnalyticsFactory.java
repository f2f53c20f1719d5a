/*
 * Creates a new analytics view model on every call, with no caching and no injected dependencies.
 */
package analytics;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel;

import javax.inject.Provider;

public abstract class AnalyticsFactory implements Provider {
    public static AnalyticsViewModel create(){
        return new AnalyticsViewModel();
    }
}
