/*
 * inject sets the given temperature report activity's injected fields; call it before they are
 * read.
 */
package temperaturereport;

import com.renlavel.gps.tracker.temperature.TemperatureReportActivity;

/**
 * Injector of the temperature report screen, implemented by the activity component.
 */
public interface TemperatureReportInjector {
    void inject(TemperatureReportActivity activity);
}
