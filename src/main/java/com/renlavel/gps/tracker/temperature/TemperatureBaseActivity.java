/*
 * Supplies the Hilt wiring for the temperature report screen. The constructor registers a
 * context-available listener that injects dependencies once, generatedComponent() reaches the
 * component through a lazily created ActivityComponentManager, and the default ViewModel factory
 * is routed through Hilt. The manager is shared state, built on first use by whichever of
 * injection or component lookup asks first.
 */
package com.renlavel.gps.tracker.temperature;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.fuel.FuelChartActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import temperaturereport.TemperatureReportInjector;

public abstract class TemperatureBaseActivity extends FuelChartActivity implements GeneratedComponentManager {

    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * Registering here, before any lifecycle callback, lets injection run during super.onCreate,
     * so subclass code after that call sees injected fields.
     */
    TemperatureBaseActivity() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock once the manager is built, the
     * locked test stops two threads from each creating one, and volatile publishes the built
     * object to other threads.
     */
    public final ActivityComponentManager getComponentManager() {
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
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag keeps injection to one run even if the callback fires again. The casts require
        // generatedComponent() to be a TemperatureReportInjector.
        if (!injected) {
            injected = true;
            ((TemperatureReportInjector) generatedComponent())
                    .inject((TemperatureReportActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass default factory and becomes the default for
        // ViewModels requested from this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
