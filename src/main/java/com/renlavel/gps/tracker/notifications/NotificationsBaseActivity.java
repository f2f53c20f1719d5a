package com.renlavel.gps.tracker.notifications;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import notifications.NotificationsActivityEntryPoint;

/**
 * Base for NotificationsActivity. It builds the Hilt activity component on first use and injects
 * the activity once its context becomes available.
 */
public abstract class NotificationsBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  // Generated component manager cache for Activity-level injection.
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * This flag is read and written only in injectOnce. It lets a repeated context callback skip a
   * second injection.
   */
  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend this base.
   * injectOnce assumes the instance is a NotificationsActivity.
   */
  NotificationsBaseActivity() {
    registerInjectListener();
  }

  private void registerInjectListener() {
    // Register a context-available listener to trigger field injection when an Activity context
    // becomes available (lifecycle-aware injection).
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
   * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
   * and the second check under the lock makes createComponentManager run at most once per
   * instance.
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
    // Create the component manager responsible for providing the generated component
    // for this Activity; this ties into Hilt's dependency injection.
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Return a Hilt-aware default ViewModel factory for this Activity so that
    // ViewModels can be constructed with Hilt support.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectOnce() {
    if (injected) {
      return;
    }
    // The flag is set before injecting, so a re-entrant call returns early.
    injected = true;
    NotificationsActivityEntryPoint entryPoint = (NotificationsActivityEntryPoint) generatedComponent();
    entryPoint.inject((NotificationsActivity) UnsafeCasts.unsafeCast(this));
  }
}
