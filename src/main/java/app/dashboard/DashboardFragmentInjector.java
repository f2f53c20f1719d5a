/*
 * Declares inject, the single call that sets the analytics filter fragment's injected members.
 */
package app.dashboard;

import analytics.dashboard.AnalyticsFilterFragment;

/**
 * Member injector of the analytics dashboard's filter; the fragment component implements it.
 */
public interface DashboardFragmentInjector {
    void inject(AnalyticsFilterFragment fragment);
}
