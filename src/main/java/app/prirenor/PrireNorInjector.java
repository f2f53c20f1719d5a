package app.prirenor;

import com.renlavel.gps.tracker.PrireNor.PrireNorActivity;

/**
 * Injection hook for PrireNorActivity; implementers supply its dependencies through inject.
 */
public interface PrireNorInjector {
    void inject(PrireNorActivity target);
}
