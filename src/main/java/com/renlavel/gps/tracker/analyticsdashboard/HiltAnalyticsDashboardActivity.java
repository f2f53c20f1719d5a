/*
 * Wires dependency injection into the analytics dashboard activity: once the activity has a
 * context, its lazily built activity component injects the concrete AnalyticsDashboardActivity,
 * and ViewModel creation also goes through that component.
 */
package com.renlavel.gps.tracker.analyticsdashboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import analytics.dashboard.BaseAnalyticsActivity;
import analytics.dashboard.DashboardCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAnalyticsDashboardActivity extends BaseAnalyticsActivity implements GeneratedComponentManager {
    /**
     * Package-private, so only subclasses in this package can extend it; registering in the
     * constructor means injection happens before onCreate code after the super call runs.
     */
    HiltAnalyticsDashboardActivity() {
        registerOnContextAvailableListener();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();

    /**
     * The volatile field lets later calls skip the lock, and the second null check inside the lock
     * stops two threads from each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private boolean injected = false;
    protected void inject() {
        // The flag turns later calls into no-ops, so the instance is injected once; the runtime
        // object must be an AnalyticsDashboardActivity or the cast fails.
        if (!injected) {
            injected = true;
            ((DashboardCallback) generatedComponent()).inject((AnalyticsDashboardActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
