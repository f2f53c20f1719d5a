/*
 * Supplies Hilt injection for SimTrackScheduleActivity. Its constructor adds a context-available
 * listener that triggers inject() once. inject() takes the component from generatedComponent(),
 * casts it to the schedule injector and injects the activity cast to SimTrackScheduleActivity. The
 * ActivityComponentManager behind that component is made lazily under a lock. The default
 * ViewModel factory is replaced by Hilt's activity factory wrapping it.
 */
package com.renlavel.gps.tracker.simtrack;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import simtrackdi.SimTrackScheduleActivityInjector;

public abstract class SimScheduleBaseActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile, so a manager published inside the synchronized block is seen fully built by the
     * unlocked check.
     */
    private volatile ActivityComponentManager component;
    private final Object lock = new Object();
    /**
     * Stays true once set, so injection happens a single time per activity.
     */
    private boolean injected = false;

    /**
     * Package-private. Registering here means the listener is added before the activity's context
     * is attached.
     */
    SimScheduleBaseActivity() {
        registerInjectCallback();
    }

    private void registerInjectCallback() {
        // Injects the activity once its context becomes available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Invoked at most once, while holding the lock. Subclasses may override it.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Raised before the injector call, so a repeat call is ignored even if this one fails.
            injected = true;
            ((SimTrackScheduleActivityInjector) generatedComponent()).inject(
                    ((SimTrackScheduleActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets ViewModelProvider(this) create Hilt-injected view models and fall back to the
        // default factory for others.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
