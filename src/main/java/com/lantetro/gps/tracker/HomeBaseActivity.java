package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.HomeInjector;

import c.b_2;

import com.renlavel.gps.tracker.home.HomeActivity;

import jc.c_2;
import jc.e_2;

/**
 * Base activity that injects the home screen's dependencies once a context is available.
 */
public abstract class HomeBaseActivity extends HomeActivity {
    private boolean dependenciesInjected = false;

    /**
     * The callback passed to w0 only calls inject, which runs at most once.
     */
    private void registerOnContextAvailableListener() {
        this.w0(new b_2() {
            @Override
            public void a(Context context) {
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
            HomeInjector injector = (HomeInjector) ((c_2) e_2.a(this)).q();
            // Only a TbLiteHomeActivity passes this cast; any other result throws
            // ClassCastException.
            injector.inject((TbLiteHomeActivity) e_2.a(this));
        }
    }

    HomeBaseActivity() {
        registerOnContextAvailableListener();
    }
}
