package app.listing;

import com.lantetro.gps.tracker.TbLiteDriverListActivity;

/**
 * Injection contract for TbLiteDriverListActivity, implemented by a generated component.
 */
public interface DriverListInjector {
    public void inject(TbLiteDriverListActivity tbLiteDriverListActivity);
}
