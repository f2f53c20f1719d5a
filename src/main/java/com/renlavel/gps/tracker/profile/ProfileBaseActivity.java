/*
 * Hooks Hilt field injection into the profile screen. The constructor registers a
 * context-available listener that calls injectOnce. injectOnce gets the activity component from a
 * lazily built ActivityComponentManager, casts it to ProfileActivityEntryPoint and injects the
 * ProfileActivity instance. The same activity provides a Hilt-aware default ViewModel factory,
 * which ProfileActivity relies on when it calls ViewModelProvider.
 */
package com.renlavel.gps.tracker.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import profile.ProfileActivityEntryPoint;

public abstract class ProfileBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  // Generated component manager for Activity injection.
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Package-private, so subclasses must be in this package, and injectOnce requires the instance
   * to be a ProfileActivity.
   */
  ProfileBaseActivity() {
    registerInjectListener();
  }

  private void registerInjectListener() {
    // Register to inject once the Activity context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context unusedContext) {
        injectOnce();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking on the volatile field: the lock is only taken while the manager is
   * still null, and the inner check prevents a second creation.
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

  protected ActivityComponentManager createComponentManager() {
    // Create the Hilt component manager for this Activity.
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Use Hilt's default ViewModelProvider factory for dependency injection of ViewModels.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectOnce() {
    // Guards against injecting twice if the callback runs more than once.
    if (injected) {
      return;
    }
    // Marked before fetching the component, so an exception during inject is not retried by a
    // later callback.
    injected = true;
    ProfileActivityEntryPoint entryPoint = (ProfileActivityEntryPoint) generatedComponent();
    entryPoint.inject((ProfileActivity) UnsafeCasts.unsafeCast(this));
  }
}
