package com.renlavel.gps.tracker.driver;

import android.content.Context;

import androidx.lifecycle.i0_2;

import driver.ui.DriverListInjector;

import jc.c_2;
import jc.e_2;

/**
 * Subclasses must be DriverListActivity, or the cast in inject() throws ClassCastException. The
 * constructor is package-private.
 */
public abstract class HiltDriverListActivity extends BaseDriverListActivity implements c_2 {
    HiltDriverListActivity() {
        registerOnContextAvailableListener();
    }

    @Override public i0_2.b_2 L() {
        return hc.a_2.a(this, super.L());
    }

    private void registerOnContextAvailableListener() {
        w0(new c.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }
    private volatile dagger.hilt.android.internal.managers.a_2 component;
    private final Object componentLock = new Object();

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Lazily created once under the lock; volatile publishes it to other threads.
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
        // Injection happens only once, however often the callback fires.
        if (!injected) {
            injected = true;
            ((DriverListInjector) q()).inject((DriverListActivity) e_2.a(this));
        }
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }
}
