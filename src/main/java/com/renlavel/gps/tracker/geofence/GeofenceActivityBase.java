/*
 * Adds dependency injection to the geofence map activity: the constructor registers a listener,
 * and once the activity has a context, inject fetches the activity component and injects the
 * GeofenceActivity subclass. The component manager is built lazily on first use and is then shared
 * by injection and the default ViewModel factory.
 */
package com.renlavel.gps.tracker.geofence;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.geofence.GeofenceActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class GeofenceActivityBase extends AbstractGeofenceMapActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully published manager
   * created by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
              GeofenceActivityBase.this.inject();
          }
        });
  }

  GeofenceActivityBase() {
    registerOnContextAvailableListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that ViewModels for this activity are created through the
    // injection graph, with the superclass factory used for the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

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
      injected = true;
      ((GeofenceActivityComponent) generatedComponent()).inject((GeofenceActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
