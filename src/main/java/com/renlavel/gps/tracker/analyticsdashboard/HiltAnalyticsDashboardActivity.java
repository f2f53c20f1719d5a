package com.renlavel.gps.tracker.analyticsdashboard;

import android.content.Context;

import androidx.lifecycle.i0_2;

import analytics.dashboard.BaseAnalyticsActivity;
import analytics.dashboard.DashboardCallback;

import c.b_2;

import jc.c_2;
import jc.e_2;

/**
 * The concrete subclass must be an AnalyticsDashboardActivity, because inject() casts this to that
 * type and throws ClassCastException otherwise. The constructor is package-private, so subclasses
 * live in this package.
 */
public abstract class HiltAnalyticsDashboardActivity extends BaseAnalyticsActivity implements c_2 {
    HiltAnalyticsDashboardActivity() {
        registerOnContextAvailableListener();
    }

    @Override public i0_2.b_2 L() {
        return hc.a_2.a(this, super.L());
    }

    private void registerOnContextAvailableListener() {
        // This callback is the only caller of inject() in this class.
        w0(new b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }
    private volatile dagger.hilt.android.internal.managers.a_2 component;
    private final Object componentLock = new Object();

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking: volatile makes a manager built under the lock visible to other
        // threads, and at most one is created per instance.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    private boolean injected = false;
    protected void inject() {
        // Guard so a repeated callback injects only once.
        if (!injected) {
            injected = true;
            ((DashboardCallback) q()).onDashboardReady((AnalyticsDashboardActivity) e_2.a(this));
        }
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }
}
