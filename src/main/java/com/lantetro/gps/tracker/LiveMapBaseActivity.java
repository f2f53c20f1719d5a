package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.LiveMapInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.renlavel.gps.tracker.livemap.LiveMapActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects the live map screen once, via the callback handed to addOnContextAvailableListener.
 */
public abstract class LiveMapBaseActivity extends LiveMapActivity {
    private boolean dependenciesInjected = false;

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LiveMapBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set first, so injection runs at most once per instance and is not retried
        // after an error.
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            LiveMapInjector injector = (LiveMapInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // This cast needs a TbLiteLiveMapActivity from UnsafeCasts.unsafeCast(this); anything else throws.
            injector.inject((TbLiteLiveMapActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    LiveMapBaseActivity() {
        registerInjector();
    }
}
