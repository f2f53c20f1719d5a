/*
 * Injects this activity through Hilt once a context is first available, building its component
 * manager lazily under a lock. The constructor registers the callback, and inject casts to
 * PrireNorActivity and injects at most once. generatedComponent goes through getComponentManager,
 * so the manager exists when injection needs it.
 */
package com.renlavel.gps.tracker.PrireNor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.prirenor.PrireNorInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base: injects the activity once a context becomes available.
 */
public abstract class PrireNorBaseActivity extends BasePrireNorActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked first check in getComponentManager sees a manager created on
   * another thread.
   */
  private volatile ActivityComponentManager activityComponentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  PrireNorBaseActivity() {
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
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

  public final ActivityComponentManager getComponentManager() {
    if (activityComponentManager == null) {
      // The second null check inside the lock stops two racing callers from each creating a
      // manager.
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Overridable so that a subclass can supply its own manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PrireNorInjector) generatedComponent()).inject((PrireNorActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
