/*
 * Connects a live-map activity to Hilt. The constructor registers a listener that calls inject
 * once the activity's context is available. inject then uses the activity component, built lazily
 * and only once, to populate the fields of the concrete LiveMapActivity. The same component
 * manager serves both generatedComponent and inject. The default view-model factory is wrapped so
 * Hilt view models are created through this activity.
 */
package com.renlavel.gps.tracker.livemap;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.renlavel.gps.tracker.map.VehicleTrackingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.livemap.LiveMapComponent;

public abstract class LiveMapBaseActivity extends VehicleTrackingActivity implements GeneratedComponentManager {

    /**
     * Read outside the lock in getComponentManager; volatile makes a manager built by one thread
     * fully visible to the others.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory handles Hilt view models and passes every other request on to
        // the inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked test skips synchronization once a manager exists. The second test inside
        // componentLock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The injected flag keeps injection to one run per instance even if the callback fires again.
     * The casts require the component to be a LiveMapComponent and this object to be a
     * LiveMapActivity, otherwise they throw ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LiveMapComponent) generatedComponent())
                    .inject((LiveMapActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    LiveMapBaseActivity() {
        registerInjector();
    }
}
