package app.prirenor;

import com.renlavel.gps.tracker.PrireNor.PrireNorViewModel;

import xc.a_2;

public abstract class PrireNorViewModelFactory implements a_2 {
    /**
     * Builds a new PrireNorViewModel on every call; nothing is cached here.
     */
    public static PrireNorViewModel create() {
        return new PrireNorViewModel();
    }
}
