/*
 * Adds injection to the driver list screen, sitting between DriverListActivity2 and
 * DriverListActivity: when the activity first has a context, the DriverListInjector from its
 * lazily made component injects the DriverListActivity instance.
 */
package com.renlavel.gps.tracker.driver;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import driver.ui.DriverListInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDriverListActivity extends DriverListActivity2 implements GeneratedComponentManager {
    /**
     * Runs in every subclass constructor, so the listener is in place before the activity's
     * lifecycle begins.
     */
    HiltDriverListActivity() {
        registerOnContextAvailableListener();
    }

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
     * Creates the manager once; the unlocked check is fast after the first call, and the locked
     * re-check prevents a duplicate when threads race.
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

    /**
     * Subclasses may override this to supply another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private boolean injected = false;
    protected void inject() {
        // Setting the flag first means any later call returns at once.
        if (!injected) {
            injected = true;
            ((DriverListInjector) generatedComponent()).inject((DriverListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
