/*
 * Connects an activity to Dagger Hilt's activity component. The constructor registers a listener
 * that calls inject() once the context is available. inject() casts the component from the lazily
 * created ActivityComponentManager to DMSReportListener and injects this activity, cast to
 * DMSReportActivity. The injected flag means only the first call does anything. ViewModels from
 * the default factory go through Hilt's activity factory.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.branoza.DMSReportListener;
import app.branoza.ReportBaseActivity;

public abstract class HiltDmsReportActivity extends ReportBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltDmsReportActivity() {
    this.registerInjector();
  }

  private void registerInjector() {
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The volatile read skips the lock once the manager exists. The repeated null check under
    // componentLock means only one thread creates it.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DMSReportListener) generatedComponent()).inject((DMSReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
