/*
 * Sets up the e-lock report screen. onCreate installs the inflated binding before super.onCreate,
 * then sets the toolbar title and a back arrow that finishes the activity. It opens the filter
 * dialog with reload false, and the filter button reopens it with reload true.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.binding.ReportBinding2;

import com.evuegpstracking.gps.R;

import kotlin.jvm.internal.Intrinsics;

public final class ELockReportActivity extends HiltELockReportActivity {

    private void setupToolbar() {
        setSupportActionBar(getBinding().tl.myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.eLock_report));
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().tl.myToolbar.setNavigationIcon(R.drawable.back_action);
        getBinding().tl.myToolbar.setNavigationOnClickListener(v -> onNavigateBack(this, v));
    }



    private static final void onNavigateBack(ELockReportActivity eLockReportActivity, View view) {
        Intrinsics.checkNotNullParameter(eLockReportActivity, "this$0");
        eLockReportActivity.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding and content view are set before super.onCreate, so they are already in place
        // if the base class's onCreate reads them.
        setBinding(ReportBinding2.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The first dialog passes false, while later opens from the filter button pass true.
        showFilterDialog(false);

        getBinding().filterButton.setOnClickListener(v -> onReloadClicked(this, v));
    }

    private static final void onReloadClicked(ELockReportActivity eLockReportActivity, View view) {
        Intrinsics.checkNotNullParameter(eLockReportActivity, "this$0");
        eLockReportActivity.showFilterDialog(true);
    }
}
