/*
 * Builds a new SupportViewModel through its no-argument constructor on every createViewModel call.
 */
package app.ticket;

import com.renlavel.gps.tracker.support.SupportViewModel;

public abstract class SupportViewModelFactory implements javax.inject.Provider {

    public static SupportViewModel createViewModel() {
        return new SupportViewModel();
    }
}
