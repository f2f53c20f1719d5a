/*
 * Hilt injection base for the sensor report activity, extending ReportBaseActivity and naming the
 * Hilt types by full path. The constructor adds a context-available listener that calls inject().
 * inject() fetches the component via the lazily created manager and passes this instance, as
 * SensorReportActivity, to SensorReportListener.inject. View models are built through Hilt's
 * activity factory, wrapped around the superclass factory.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.branoza.ReportBaseActivity;
import app.branoza.SensorReportListener;

public abstract class SensorReportBase extends ReportBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the lazy initialisation in getComponentManager publishes a complete manager to
     * other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures the listener injects this activity only once, even if the context becomes available
     * again.
     */
    private boolean injected = false;
    // Injects the activity as soon as its context is available.
    private void registerInjectionCallback() {addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });}
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());}
    /**
     * The lock is taken only while the manager is still null, and every later caller returns the
     * cached instance.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {if (componentManager == null) {synchronized (componentManagerLock) {if (componentManager == null) {componentManager = createComponentManager();}}}return componentManager;}
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);}
    protected void inject() {
    if (!injected) {
      injected = true;
      ((SensorReportListener) generatedComponent()).inject(
          (SensorReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
);}
    }
    @Override
    public final Object generatedComponent() {return getComponentManager().generatedComponent();}
    SensorReportBase() {registerInjectionCallback();}
}
