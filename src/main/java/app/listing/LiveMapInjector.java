package app.listing;

import com.lantetro.gps.tracker.TbLiteLiveMapActivity;

/**
 * Injection contract for TbLiteLiveMapActivity, implemented by a generated component.
 */
public interface LiveMapInjector {
    public void inject(TbLiteLiveMapActivity tbLiteLiveMapActivity);
}
