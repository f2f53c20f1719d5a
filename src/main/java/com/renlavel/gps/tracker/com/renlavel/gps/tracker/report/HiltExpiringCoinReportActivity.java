package com.renlavel.gps.tracker.com.renlavel.gps.tracker.report;

import android.content.Context;

import androidx.lifecycle.i0_2;

import coinreport.ExpiringCoinReportInjector;

import app.branoza.ReportBaseActivity;

import c.b_2;

import jc.c_2;
import jc.e_2;

/**
 * Subclasses must be ExpiringCoinReportActivity, or the cast in inject() throws
 * ClassCastException. The package-private constructor keeps subclasses in this package.
 */
public abstract class HiltExpiringCoinReportActivity extends ReportBaseActivity implements c_2 {
    HiltExpiringCoinReportActivity() {
        registerOnContextAvailableListener();
    }

    @Override public i0_2.b_2 L() {
        return hc.a_2.a(this, super.L());
    }

    private void registerOnContextAvailableListener() {
        // Set up from the constructor, so inject() is wired before any later step of this instance
        // runs.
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
        // Checked once without the lock and again inside it, so at most one manager is created.
        // Volatile makes that instance visible to every thread.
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
        // Repeated callbacks inject only once.
        if (!injected) {
            injected = true;
            ((ExpiringCoinReportInjector) q()).inject((ExpiringCoinReportActivity) e_2.a(this));
        }
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }
}
