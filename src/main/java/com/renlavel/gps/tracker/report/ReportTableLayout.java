/*
 * Abstract base activity for table reports. onCreate calls super first, then inflates and installs
 * a ReportTableBinding. It takes the toolbar title from the "dmsreport" intent extra, falling back
 * to "Report" when that extra is absent. The back arrow on the toolbar finishes the activity.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.base2.BaseActivity;

import binding.ReportTableBinding;

import com.evuegpstracking.gps.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReportTableLayout extends BaseActivity {
    /**
     * Set in onCreate after super.onCreate; getBinding throws until then.
     */
    public ReportTableBinding binding;

    private void setupToolbar(String title) {
        setSupportActionBar(getBinding().tl.myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().tl.myToolbar.setNavigationIcon(R.drawable.back_action);
        getBinding().tl.myToolbar.setNavigationOnClickListener(v -> onNavigateBack(this, v));
    }



    private static final void onNavigateBack(ReportTableLayout reportTableLayout, View view) {
        Intrinsics.checkNotNullParameter(reportTableLayout, "this$0");
        reportTableLayout.finish();
    }

    /**
     * Throws UninitializedPropertyAccessException while binding is null; the return null after it
     * is never reached.
     */
    public final ReportTableBinding getBinding() {
        ReportTableBinding reportTableBinding = this.binding;
        if (reportTableBinding != null) {
            return reportTableBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Rejects null, so once set the binding stays non-null.
     */
    public final void setBinding(ReportTableBinding reportTableBinding) {
        Intrinsics.checkNotNullParameter(reportTableBinding, "<set-?>");
        this.binding = reportTableBinding;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(ReportTableBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        // getStringExtra returns null when the extra is absent, which selects the "Report" title
        // below.
        String title = getIntent().getStringExtra("dmsreport");
        setupToolbar(title == null ? "Report" : title);
    }
}
