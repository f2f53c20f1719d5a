/*
 * Builds a new StoppageViewModel with its no-argument constructor on every call, caching nothing.
 */
package app.stoppage;

import com.renlavel.gps.tracker.stoppageSummary.StoppageViewModel;

import javax.inject.Provider;

public abstract class StoppageViewModelProvider implements Provider {
    public static StoppageViewModel create(){
        return new StoppageViewModel();
    }
}
