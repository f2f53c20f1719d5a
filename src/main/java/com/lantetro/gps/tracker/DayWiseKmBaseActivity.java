/*
 * Defers dependency injection of the day-wise km screen until the activity's context is available.
 * The constructor registers a listener whose callback calls inject. inject gets the
 * DayWiseKmInjector from the generated component and hands it this activity cast to
 * TbLiteDayWiseKmActivity. The dependenciesInjected flag keeps injection to at most one run per
 * instance.
 */
package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.DayWiseKmInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.renlavel.gps.tracker.lannoLix.DayWiseKmActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DayWiseKmBaseActivity extends DayWiseKmActivity {
    /**
     * Set to true before the injector is called, so a repeated callback or a direct call to inject
     * returns without injecting again.
     */
    private boolean dependenciesInjected = false;

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DayWiseKmBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            // This activity must implement GeneratedComponentManager, and its component must be a
            // DayWiseKmInjector, or this line throws ClassCastException.
            DayWiseKmInjector injector = (DayWiseKmInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The cast needs this to be a TbLiteDayWiseKmActivity; anything else throws
            // ClassCastException.
            injector.inject((TbLiteDayWiseKmActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    DayWiseKmBaseActivity() {
        registerInjector();
    }
}
