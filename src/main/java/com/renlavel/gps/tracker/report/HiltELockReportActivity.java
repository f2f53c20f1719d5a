/*
 * Wires an activity into Dagger Hilt's activity component. The constructor registers a listener,
 * and once a context is available that listener calls inject(). inject() casts the component from
 * the lazily created ActivityComponentManager to ELockReportListener and passes it this activity
 * cast to ELockReportActivity. The injected flag limits this to the first call. ViewModels from
 * the default factory are created through Hilt's activity factory.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.branoza.ELockReportBaseActivity;
import app.branoza.ELockReportListener;

public abstract class HiltELockReportActivity extends ELockReportBaseActivity implements GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltELockReportActivity() {
    this.registerInjector();
  }

  private void registerInjector() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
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
    // The volatile field lets reads after creation skip the lock. The inner null check stops two
    // threads from each creating a manager.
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

  protected void inject() {
    // Setting the flag first makes any later context callback a no-op.
    if (!injected) {
      injected = true;
      ((ELockReportListener) generatedComponent()).inject((ELockReportActivity) UnsafeCasts.unsafeCast(this));

    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
