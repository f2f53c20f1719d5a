/*
 * Calling inject with the day-wise fuel report activity fills its injected members from the
 * activity component's bindings.
 */
package com.renlavel.gps.tracker.adapter;

import com.renlavel.gps.tracker.fuelsummary.DayWiseFuelSummaryReportActivity;

/**
 * Member injector of the day-wise fuel screen; the activity component implements it.
 */
public interface DayWiseFuelSummaryReportActivity_GeneratedInjector {
    void inject(DayWiseFuelSummaryReportActivity activity);
}
