/*
 * inject sets the injected fields of the given coin expiry report activity.
 */
package coinreport;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity;

/**
 * Member injector of the coin expiry report screen.
 */
public interface ExpiringCoinReportInjector {
    void inject(ExpiringCoinReportActivity activity);
}
