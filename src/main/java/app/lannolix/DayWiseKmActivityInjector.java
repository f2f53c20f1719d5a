/*
 * Declares the injection hook through which DayWiseKmActivity receives its dependencies.
 */
package app.lannolix;

import com.renlavel.gps.tracker.lannoLix.DayWiseKmActivity;

public interface DayWiseKmActivityInjector {
    void inject(DayWiseKmActivity target);
}
