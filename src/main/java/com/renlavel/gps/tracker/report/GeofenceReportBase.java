package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.i0_2;

import report.GeofenceReportBaseActivity;
import app.branoza.GeofenceReportListener;

/**
 * Abstract base over GeofenceReportBaseActivity that injects this activity into the object
 * returned by q(), at most once per instance.
 */
public abstract class GeofenceReportBase extends GeofenceReportBaseActivity implements jc.c_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    // Injects the activity as soon as its context is available.
    private void registerInjectionCallback() {w0(new c.b_2() {
              @Override
              public void a(Context context) {
                inject();
              }
            });}
    @Override
    public i0_2.b_2 L() {return hc.a_2.a(this, super.L());}
            /**
             * Double-checked locking. The volatile field lets callers skip the lock once it is
             * set, and the lock makes createComponentManager run at most once.
             */
            public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {if (componentManager == null) {synchronized (componentManagerLock) {if (componentManager == null) {componentManager = createComponentManager();}}}return componentManager;}
            protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {return new dagger.hilt.android.internal.managers.a_2(this);}
protected void inject() {
    // The flag stops a repeated callback from injecting twice.
    if (!injected) {
      injected = true;
      ((GeofenceReportListener) q()).onGeofenceReport(
          (GeofenceReportActivity) jc.e_2.a(this)
);}
    }
    @Override
    public final Object q() {return getComponentManager().q();}
    GeofenceReportBase() {registerInjectionCallback();}
}
