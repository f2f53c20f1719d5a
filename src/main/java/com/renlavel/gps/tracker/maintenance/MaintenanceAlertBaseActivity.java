/*
 * Adds Hilt injection to MaintenanceAlertActivity2. The constructor registers a listener that
 * calls inject when a context becomes available. inject asks the lazily created component for a
 * MaintenanceInjector and passes this instance to it as a MaintenanceAlertActivity. The injected
 * flag keeps that to one run per instance, and getDefaultViewModelProviderFactory wraps the
 * superclass factory with Hilt's activity factory.
 */
package com.renlavel.gps.tracker.maintenance;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.maintenance.MaintenanceAlertActivity2;
import app.maintenance.MaintenanceInjector;

/**
 * Hilt base over MaintenanceAlertActivity2: injects the activity once its context is available
 * and serves view models from the Hilt factory.
 */
public abstract class MaintenanceAlertBaseActivity extends MaintenanceAlertActivity2 implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    MaintenanceAlertBaseActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: once the volatile field is set callers skip the lock, and the second
     * null check inside it keeps to one manager per activity.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Flag set first so a repeat callback does nothing; the cast below requires the
            // instance to be a MaintenanceAlertActivity.
            injected = true;
            ((MaintenanceInjector) generatedComponent()).inject((MaintenanceAlertActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Every call goes through getComponentManager, so the component is never built before the
        // manager exists.
        return getComponentManager().generatedComponent();
    }
}
