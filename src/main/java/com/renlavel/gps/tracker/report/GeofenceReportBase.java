/*
 * Connects the geofence report screen, built on GeofenceReportBaseActivity, to Hilt. The
 * constructor hooks inject() to the context-available event. inject() gets the component from a
 * single, lazily made ActivityComponentManager and passes this activity, as
 * GeofenceReportActivity, to GeofenceReportListener.inject. The default ViewModelProvider factory
 * is replaced by Hilt's activity factory layered over the inherited one.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.branoza.GeofenceReportBaseActivity;
import app.branoza.GeofenceReportListener;

public abstract class GeofenceReportBase extends GeofenceReportBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile because getComponentManager tests it outside the lock before deciding to
     * synchronize.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped to true before injecting, so later context events return immediately and a failed
     * injection is not retried.
     */
    private boolean injected = false;
    // Injects the activity as soon as its context is available.
    private void registerInjectionCallback() {addOnContextAvailableListener(new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                inject();
              }
            });}
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());}
            /**
             * The second null check inside the lock stops two threads that both saw null from each
             * creating a manager.
             */
            public final ActivityComponentManager getComponentManager() {if (componentManager == null) {synchronized (componentManagerLock) {if (componentManager == null) {componentManager = createComponentManager();}}}return componentManager;}
            /**
             * Protected hook that getComponentManager calls at most once.
             */
            protected ActivityComponentManager createComponentManager() {return new ActivityComponentManager(this);}
protected void inject() {
    if (!injected) {
      injected = true;
      ((GeofenceReportListener) generatedComponent()).inject(
          (GeofenceReportActivity) UnsafeCasts.unsafeCast(this)
);}
    }
    @Override
    public final Object generatedComponent() {return getComponentManager().generatedComponent();}
    GeofenceReportBase() {registerInjectionCallback();}
}
