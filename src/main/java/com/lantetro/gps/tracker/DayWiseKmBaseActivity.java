package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.DayWiseKmInjector;

import c.b_2;

import com.renlavel.gps.tracker.lannoLix.DayWiseKmActivity;

import jc.c_2;
import jc.e_2;

/**
 * Base class that runs this screen's injection once, through a callback registered in the
 * constructor.
 */
public abstract class DayWiseKmBaseActivity extends DayWiseKmActivity {
    private boolean dependenciesInjected = false;

    private void registerInjector() {
        w0(new b_2() {
            @Override
            public void a(Context context) {
                DayWiseKmBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before injecting, so a failing injection is not retried and repeat calls
        // do nothing.
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            DayWiseKmInjector injector = (DayWiseKmInjector) ((c_2) e_2.a(this)).q();
            // The cast needs e_2.a(this) to be a TbLiteDayWiseKmActivity; anything else throws
            // ClassCastException.
            injector.inject((TbLiteDayWiseKmActivity) e_2.a(this));
        }
    }

    DayWiseKmBaseActivity() {
        registerInjector();
    }
}
