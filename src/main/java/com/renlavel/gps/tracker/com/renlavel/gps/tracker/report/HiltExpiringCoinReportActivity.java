/*
 * Supplies dependency injection for the expiring coin report screen: a listener added at
 * construction calls inject() when the activity gains a context, and inject() hands this activity,
 * as ExpiringCoinReportActivity, to the component exposed by a lazily created, lock-guarded
 * component manager.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import coinreport.ExpiringCoinReportInjector;

import app.branoza.ReportBaseActivity;



public abstract class HiltExpiringCoinReportActivity extends ReportBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    HiltExpiringCoinReportActivity() {
        registerOnContextAvailableListener();
    }

    /**
     * ViewModels obtained from this activity come from a factory that wraps the base one and
     * resolves through the injection component.
     */
    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    private final Object componentLock = new Object();

    /**
     * Built on the first call only: a null check without the lock, then again under componentLock,
     * with volatile making the published manager visible to other threads.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Overridable hook for supplying a different component manager; getComponentManager calls it
     * at most once.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    private boolean injected = false;
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ExpiringCoinReportInjector) generatedComponent()).inject((ExpiringCoinReportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
