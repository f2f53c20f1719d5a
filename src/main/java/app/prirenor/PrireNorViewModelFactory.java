package app.prirenor;

import com.renlavel.gps.tracker.PrireNor.PrireNorViewModel;

import javax.inject.Provider;

public abstract class PrireNorViewModelFactory implements Provider {
    /**
     * Builds a new PrireNorViewModel on every call; nothing is cached here.
     */
    public static PrireNorViewModel create() {
        return new PrireNorViewModel();
    }
}
