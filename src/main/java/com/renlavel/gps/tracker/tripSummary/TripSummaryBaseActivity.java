/*
 * Adds Hilt injection to the trip summary screen. A context-available listener registered in the
 * constructor injects the activity once through the TripSummaryListener component.
 * generatedComponent() reaches that component through a lazily built ActivityComponentManager, and
 * ViewModels default to Hilt's factory, which wraps the superclass one.
 */
package com.renlavel.gps.tracker.tripSummary;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.tripsummary.TripSummaryListener;

public abstract class TripSummaryBaseActivity extends app.tripsummary.TripSummaryActivity2 implements GeneratedComponentManager<Object> {

    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before onCreate, where the context
     * becomes available and injection fires.
     */
    TripSummaryBaseActivity() {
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
     * Checks for null outside and inside the lock, so only the first caller builds the manager and
     * later calls skip synchronization; volatile makes the result visible across threads.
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
        // The flag limits the callback to one run. The casts require generatedComponent() to
        // be a TripSummaryListener.
        if (!injected) {
            injected = true;
            ((TripSummaryListener) generatedComponent())
                    .inject((TripSummaryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass default factory and wraps it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
