package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.DriverListInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.renlavel.gps.tracker.driver.DriverListActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects the driver list screen once, from the callback given to addOnContextAvailableListener in the
 * constructor.
 */
public abstract class DriverListBaseActivity extends DriverListActivity {
    private boolean dependenciesInjected = false;

    private void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DriverListBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The guard makes repeat calls no-ops; because it is set first, a thrown injection is
        // never retried.
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            DriverListInjector injector = (DriverListInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The cast throws ClassCastException unless UnsafeCasts.unsafeCast(this) is a TbLiteDriverListActivity.
            injector.inject((TbLiteDriverListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    DriverListBaseActivity() {
        registerOnContextAvailableListener();
    }
}
