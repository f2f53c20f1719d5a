/*
 * Builds a new SimTrackViewModel with its no-argument constructor on every call, caching nothing.
 */
package app.simtrack;

import com.renlavel.gps.tracker.simtrack.SimTrackViewModel;

import javax.inject.Provider;

public abstract class SimTrackViewModelProvider implements Provider {
    public static SimTrackViewModel create(){
        return new SimTrackViewModel();
    }
}
