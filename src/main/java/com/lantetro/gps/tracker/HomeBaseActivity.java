package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.HomeInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.renlavel.gps.tracker.home.HomeActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects the home screen's dependencies once a context is available.
 */
public abstract class HomeBaseActivity extends HomeActivity {
    private boolean dependenciesInjected = false;

    /**
     * The callback passed to addOnContextAvailableListener only calls inject, which runs at most once.
     */
    private void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HomeBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag flips before injecting, so later calls return at once, even if this injection
        // threw.
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            HomeInjector injector = (HomeInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // Only a TbLiteHomeActivity passes this cast; any other result throws
            // ClassCastException.
            injector.inject((TbLiteHomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    HomeBaseActivity() {
        registerOnContextAvailableListener();
    }
}
