package com.renlavel.gps.tracker.tripSummary;

import android.content.Context;

import androidx.lifecycle.i0_2;

import c.b_2;

import dagger.hilt.android.internal.managers.a_2;

import jc.e_2;

import app.tripsummary.TripSummaryListener;

/**
 * Base that sets up injection for TripSummaryActivity.
 */
public abstract class TripSummaryBaseActivity extends app.tripsummary.TripSummaryActivity2 implements jc.c_2 {

    private final Object componentLock = new Object();
    private volatile a_2 componentManager;
    private boolean injected = false;

    TripSummaryBaseActivity() {
        // Registered in the constructor, so injection is hooked in before any lifecycle callback
        // runs.
        registerInjector();
    }

    private void registerInjector() {
        w0(
                new b_2() {
                    @Override
                    public void a(Context context) {
                        injectActivity();
                    }
                });
    }

    public final a_2 getComponentManager() {
        // Double-checked locking: the volatile field makes other threads see a fully built
        // manager, created at most once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void injectActivity() {
        // The flag limits the callback to one run. The casts require q() to be a
        // TripSummaryListener.
        if (!injected) {
            injected = true;
            ((TripSummaryListener) q())
                    .onTripSummaryOpened((TripSummaryActivity) e_2.a(this));
        }
    }

    @Override
    public i0_2.b_2 L() {
        return hc.a_2.a(this, super.L());
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }

}
