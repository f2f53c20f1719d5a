package com.renlavel.gps.tracker.driver;

import android.content.Context;

import androidx.lifecycle.i0_2;

import driver.ui.DriverDetailInjector;
import driver.ui.DriverFormActivity;

import jc.c_2;
import jc.e_2;

/**
 * A subclass must be DriverDetailActivity, because inject() casts to it and throws
 * ClassCastException for any other type. The constructor is package-private.
 */
public abstract class HiltDriverDetailActivity extends DriverFormActivity implements c_2 {
    HiltDriverDetailActivity() {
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
        // Double-checked locking on a volatile field: at most one manager per instance, visible to
        // all threads once built.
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
        // The flag makes inject() a no-op after its first run.
        if (!injected) {
            injected = true;
            ((DriverDetailInjector) q()).inject((DriverDetailActivity) e_2.a(this));
        }
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }
}
