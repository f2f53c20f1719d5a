/*
 * Adds dependency injection to the geofence name list screen: a context-available listener
 * registered in the constructor calls inject, which casts this to GeofenceNameListActivity and
 * injects it through GeofenceNameListComponent. The component manager is created once, lazily and
 * under a lock, and serves both injection and the ViewModel factory.
 */
package com.renlavel.gps.tracker.geofence;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.geofence.AbstractGeofenceListActivity;
import app.geofence.GeofenceNameListComponent;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class GeofenceNameListActivityBase extends AbstractGeofenceListActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        GeofenceNameListActivityBase.this.inject();
                    }
                });
    }

    GeofenceNameListActivityBase() {
        registerOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the first check skips the lock once the manager exists, and the
     * second stops two threads that both saw null from each creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Member injection runs only once per activity instance.
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second context-available callback returns at
            // once instead of injecting the members twice.
            injected = true;
            ((GeofenceNameListComponent) generatedComponent()).inject((GeofenceNameListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested from this activity go through the injection-aware factory, which
        // keeps the superclass factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
