package app.ticket;

import com.renlavel.gps.tracker.support.SupportViewModel;

public abstract class SupportViewModelFactory implements xc.a_2 {

    /**
     * Returns a new SupportViewModel on every call. Nothing is cached.
     */
    public static SupportViewModel result() {
        return new SupportViewModel();
    }
}
