/*
 * Injects the driver detail screen: the constructor registers a context-available listener whose
 * inject() call passes this activity, cast to DriverDetailActivity, to the DriverDetailInjector
 * obtained from a component manager that is built on first use.
 */
package com.renlavel.gps.tracker.driver;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import driver.ui.DriverDetailInjector;
import driver.ui.DriverFormActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDriverDetailActivity extends DriverFormActivity implements GeneratedComponentManager {
    HiltDriverDetailActivity() {
        registerOnContextAvailableListener();
    }

    /**
     * Replaces the default ViewModel factory with one that delegates to the inherited factory but
     * resolves through the activity component.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();

    /**
     * Double-checked lazy init; component is volatile, so a manager built under componentLock is
     * seen fully by other threads.
     */
    public final ActivityComponentManager getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private boolean injected = false;
    protected void inject() {
        // Guarded by injected, so only the first context-available callback injects; the cast
        // requires the runtime class to be DriverDetailActivity.
        if (!injected) {
            injected = true;
            ((DriverDetailInjector) generatedComponent()).inject((DriverDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
