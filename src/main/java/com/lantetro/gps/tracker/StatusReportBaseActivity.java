/*
 * Postpones dependency injection of the status report screen until a context exists. The
 * constructor registers a listener whose callback calls inject. inject takes the generated
 * component as a StatusReportListener and injects this activity as a TbLiteStatusReportActivity.
 * The dependenciesInjected flag is set first, so any later inject call returns at once.
 */
package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.StatusReportListener;

import com.renlavel.gps.tracker.report.StatusReportActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class StatusReportBaseActivity extends StatusReportActivity {
    private boolean dependenciesInjected = false;

    private void scheduleStatusReportInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                StatusReportBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            // The generated component must be a StatusReportListener, and its inject takes this
            // screen; a component of any other type makes this cast throw.
            StatusReportListener injector = (StatusReportListener) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The cast throws ClassCastException unless UnsafeCasts.unsafeCast(this) is a
            // TbLiteStatusReportActivity.
            injector.inject((TbLiteStatusReportActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    StatusReportBaseActivity() {
        scheduleStatusReportInjection();
    }
}
