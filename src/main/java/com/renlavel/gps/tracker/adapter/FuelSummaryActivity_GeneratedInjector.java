/*
 * inject fills the fuel summary activity's injected members from the activity component's
 * bindings.
 */
package com.renlavel.gps.tracker.adapter;

import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity;

/**
 * Member injector of the fuel summary screen; the activity component implements it.
 */
public interface FuelSummaryActivity_GeneratedInjector {
    void inject(FuelSummaryActivity activity);
}
