package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.LiveMapInjector;

import c.b_2;

import com.renlavel.gps.tracker.livemap.LiveMapActivity;

import jc.c_2;
import jc.e_2;

/**
 * Base class that injects the live map screen once, via the callback handed to w0.
 */
public abstract class LiveMapBaseActivity extends LiveMapActivity {
    private boolean dependenciesInjected = false;

    private void registerInjector() {
        w0(new b_2() {
            @Override
            public void a(Context context) {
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
            LiveMapInjector injector = (LiveMapInjector) ((c_2) e_2.a(this)).q();
            // This cast needs a TbLiteLiveMapActivity from e_2.a(this); anything else throws.
            injector.inject((TbLiteLiveMapActivity) e_2.a(this));
        }
    }

    LiveMapBaseActivity() {
        registerInjector();
    }
}
