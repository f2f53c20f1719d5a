/*
 * Registers, from the constructor, a context-available callback that injects the HomeActivity
 * subclass through HomeActivityCallback, and routes default ViewModel creation through the
 * injection-aware factory. Both paths obtain the component via componentManager, which creates the
 * manager at most once.
 */
package com.renlavel.gps.tracker.home;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseDrawerActivity;
import app.base2.HomeActivityCallback;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the home drawer activity. It lazily builds the activity component and calls
 * inject once per instance to inject members.
 */
public abstract class HomeActivityBase extends BaseDrawerActivity implements GeneratedComponentManager {
  /**
   * Read without the lock on the fast path, so it is volatile; it is written only inside
   * componentManager while holding componentManagerLock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
              HomeActivityBase.this.inject();
          }
        });
  }

  HomeActivityBase() {
    registerOnContextAvailableListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in so that ViewModels outside the injection graph can still
    // be created by it.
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
    // Called only under the lock, and only while componentManager is still null.
    return new ActivityComponentManager(this);
  }

  // Member injection runs only once per activity instance.
  protected void inject() {
    if (!injected) {
      // Marked first, so later context-available callbacks find it true and skip injection.
      injected = true;
      ((HomeActivityCallback) generatedComponent()).inject((HomeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
