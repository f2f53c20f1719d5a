package com.renlavel.gps.tracker.temperature;

import android.content.Context;

import androidx.lifecycle.i0_2;

import dagger.hilt.android.internal.managers.a_2;

import fuel.FuelChartReportActivity;

import jc.e_2;

import temperaturereport.TemperatureReportInjector;

/**
 * Base that sets up injection for TemperatureReportActivity.
 */
public abstract class TemperatureBaseActivity extends FuelChartReportActivity implements jc.c_2 {

    private final Object componentLock = new Object();
    private volatile a_2 componentManager;
    private boolean injected = false;

    TemperatureBaseActivity() {
        // The injector callback is registered in the constructor, before any lifecycle callback
        // can run.
        registerInjector();
    }

    private void registerInjector() {
        w0(
                new c.b_2() {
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
        // The flag keeps injection to one run even if the callback fires again. The casts require
        // q() to be a TemperatureReportInjector.
        if (!injected) {
            injected = true;
            ((TemperatureReportInjector) q())
                    .injectTemperatureReport((TemperatureReportActivity) e_2.a(this));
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
