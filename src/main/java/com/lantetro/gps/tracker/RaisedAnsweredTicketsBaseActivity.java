/*
 * Postpones injection of the raised and answered tickets screen until a context exists. The
 * constructor registers a listener whose callback calls injectActivity. injectActivity takes the
 * RaisedAnsweredTicketsInjector from the generated component and injects this activity as a
 * TbLiteRaisedAnsweredTicketsActivity, guarded by a one-way flag.
 */
package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.RaisedAnsweredTicketsInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.renlavel.gps.tracker.support.RaisedAnsweredTicketsActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RaisedAnsweredTicketsBaseActivity extends RaisedAnsweredTicketsActivity {
    private boolean dependenciesInjected = false;

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                RaisedAnsweredTicketsBaseActivity.this.injectActivity();
            }
        });
    }

    @Override
    protected void injectActivity() {
        // The flag is flipped before injecting, so the injector runs at most once per instance
        // even if the callback fires again.
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            RaisedAnsweredTicketsInjector injector = (RaisedAnsweredTicketsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // Throws ClassCastException unless this activity is a
            // TbLiteRaisedAnsweredTicketsActivity.
            injector.inject((TbLiteRaisedAnsweredTicketsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    RaisedAnsweredTicketsBaseActivity() {
        registerContextListener();
    }
}
