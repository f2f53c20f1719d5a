package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.StatusReportListener;

import c.b_2;

import com.renlavel.gps.tracker.report.StatusReportActivity;

import jc.c_2;
import jc.e_2;

/**
 * Base class whose constructor registers a callback that hands this screen to a
 * StatusReportListener exactly once.
 */
public abstract class StatusReportBaseActivity extends StatusReportActivity {
    private boolean dependenciesInjected = false;

    private void scheduleStatusReportInjection() {
        w0(new b_2() {
            @Override
            public void a(Context context) {
                StatusReportBaseActivity.this.injectStatusReportDependencies();
            }
        });
    }

    @Override
    protected void injectStatusReportDependencies() {
        // The flag is set before the call, so the listener is never invoked twice, even after an
        // exception.
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            StatusReportListener injector = (StatusReportListener) ((c_2) e_2.a(this)).q();
            // The cast throws ClassCastException unless e_2.a(this) is a
            // TbLiteStatusReportActivity.
            injector.onStatusReportOpened((TbLiteStatusReportActivity) e_2.a(this));
        }
    }

    StatusReportBaseActivity() {
        scheduleStatusReportInjection();
    }
}
