package app.listing;

import com.lantetro.gps.tracker.TbLiteLoginActivity;

/**
 * Injection contract for TbLiteLoginActivity, implemented by a generated component.
 */
public interface LoginInjector {
    public void inject(TbLiteLoginActivity tbLiteLoginActivity);
}
