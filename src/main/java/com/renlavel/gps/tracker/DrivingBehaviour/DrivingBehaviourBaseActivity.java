/*
 * Injects this activity's dependencies through Hilt the first time a context becomes available,
 * using a component manager that is created on first request. The constructor registers the
 * context listener, and inject does the cast-and-inject step at most once. generatedComponent goes
 * through getComponentManager, so the manager exists by the time injection needs it.
 */
package com.renlavel.gps.tracker.DrivingBehaviour;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.branoza.ReportBaseActivity;
import drivinginjection.DrivingBehaviourInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base: injects the activity once a context becomes available.
 */
public abstract class DrivingBehaviourBaseActivity extends ReportBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked null check in getComponentManager sees a manager that another
   * thread published.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Set before injecting, so a second context callback does not inject again.
   */
  private boolean injected = false;

  DrivingBehaviourBaseActivity() {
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
    // Wraps the superclass factory so that view models requested from this activity can be built
    // by Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checking again inside the lock stops two racing callers from each creating a manager.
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DrivingBehaviourInjector) generatedComponent())
          .inject((DrivingBehaviourActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
