package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.DriverListInjector;

import c.b_2;

import com.renlavel.gps.tracker.driver.DriverListActivity;

import jc.c_2;
import jc.e_2;

/**
 * Base class that injects the driver list screen once, from the callback given to w0 in the
 * constructor.
 */
public abstract class DriverListBaseActivity extends DriverListActivity {
    private boolean dependenciesInjected = false;

    private void registerOnContextAvailableListener() {
        this.w0(new b_2() {
            @Override
            public void a(Context context) {
                DriverListBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The guard makes repeat calls no-ops; because it is set first, a thrown injection is
        // never retried.
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            DriverListInjector injector = (DriverListInjector) ((c_2) e_2.a(this)).q();
            // The cast throws ClassCastException unless e_2.a(this) is a TbLiteDriverListActivity.
            injector.inject((TbLiteDriverListActivity) e_2.a(this));
        }
    }

    DriverListBaseActivity() {
        registerOnContextAvailableListener();
    }
}
