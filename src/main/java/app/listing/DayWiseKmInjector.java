package app.listing;

import com.lantetro.gps.tracker.TbLiteDayWiseKmActivity;

/**
 * Injection contract for TbLiteDayWiseKmActivity, implemented by a generated component.
 */
public interface DayWiseKmInjector {
    public void inject(TbLiteDayWiseKmActivity tbLiteDayWiseKmActivity);
}
