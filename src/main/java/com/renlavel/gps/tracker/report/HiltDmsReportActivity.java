package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import report.DMSReportActivity_GeneratedInjector;
import app.branoza.ReportBaseActivity;

/**
 * Hilt base for the DMS report screen. It creates its component lazily and injects the concrete
 * DMSReportActivity at most once.
 */
public abstract class HiltDmsReportActivity extends ReportBaseActivity implements jc.c_2 {

  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltDmsReportActivity() {
    this.registerInjector();
  }

  private void registerInjector() {
    this.w0(new c.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking on a volatile field, so the manager is created at most once even across
   * threads.
   */
  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  /**
   * The injected flag turns later calls into no-ops. The injection target must be a
   * DMSReportActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DMSReportActivity_GeneratedInjector) q()).injectDMSReportActivity((DMSReportActivity) jc.e_2.a(this));

    }
  }

  @Override
  public final Object q() {
    return getComponentManager().q();
  }
}
