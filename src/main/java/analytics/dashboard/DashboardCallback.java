/*
 * Injection hook that receives the analytics dashboard activity.
 */
package analytics.dashboard;

import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity;

public interface DashboardCallback {
    void inject(AnalyticsDashboardActivity ctx);
}
