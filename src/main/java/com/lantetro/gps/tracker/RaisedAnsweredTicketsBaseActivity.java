package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.RaisedAnsweredTicketsInjector;

import c.b_2;

import com.renlavel.gps.tracker.support.RaisedAnsweredTicketsActivity;

import jc.c_2;
import jc.e_2;

/**
 * Base class that injects the raised and answered tickets screen once, via the callback given to
 * w0.
 */
public abstract class RaisedAnsweredTicketsBaseActivity extends RaisedAnsweredTicketsActivity {
    private boolean dependenciesInjected = false;

    private void registerContextListener() {
        w0(new b_2() {
            @Override
            public void a(Context context) {
                RaisedAnsweredTicketsBaseActivity.this.injectActivity();
            }
        });
    }

    @Override
    protected void injectActivity() {
        // The flag is raised before injecting, so this body runs once per instance even if the
        // injector throws.
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            RaisedAnsweredTicketsInjector injector = (RaisedAnsweredTicketsInjector) ((c_2) e_2.a(this)).q();
            // The cast requires e_2.a(this) to be a TbLiteRaisedAnsweredTicketsActivity; any other
            // type throws ClassCastException.
            injector.inject((TbLiteRaisedAnsweredTicketsActivity) e_2.a(this));
        }
    }

    RaisedAnsweredTicketsBaseActivity() {
        registerContextListener();
    }
}
