package app.listing;

import com.lantetro.gps.tracker.TbLiteHomeActivity;

/**
 * Injection contract for TbLiteHomeActivity, implemented by a generated component.
 */
public interface HomeInjector {
    public void inject(TbLiteHomeActivity tbLiteHomeActivity);
}
