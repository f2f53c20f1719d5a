/*
 * Shows the trip summary for one vehicle and date range, both taken from the launching Intent.
 * onCreate inflates the layout binding, sets up the toolbar, attaches a vertical list to the base
 * class's adapter, shows a loading animation and asks the view model to load the summary. The
 * binding must be set before anything reads it, so it comes first. The toolbar's back arrow closes
 * the screen.
 */
package com.renlavel.gps.tracker.tripSummary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.util.AppConstants;

import app.binding.TripSummaryLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TripSummaryActivity extends TripSummaryBaseActivity {
    /**
     * Set only in onCreate; getBinding throws if it is read before that.
     */
    public TripSummaryLayoutBinding binding;

    private final void setupToolbar() {
        TripSummaryActivity _this = this;

        this.setSupportActionBar(this.getBinding().toolbar.toolbar);
        ActionBar actionBar;
        if ((actionBar = this.getSupportActionBar()) != null) {
            // The title is the trip summary label, a space and the vehicle number extra, and the
            // same extra is also the subtitle. A missing extra shows as "null" in the title.
            actionBar.setTitle(getResources().getString(R.string.trip_summary) + " " + this.getIntent().getStringExtra(AppConstants.vehicleNoExtra));
        }
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setSubtitle(this.getIntent().getStringExtra(AppConstants.vehicleNoExtra));
        }
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.getBinding().toolbar.toolbar.setNavigationIcon(R.drawable.back_action);
        // Tapping the toolbar's navigation icon finishes the activity.
        this.getBinding().toolbar.toolbar.setNavigationOnClickListener(view -> setupToolbar$lambda(_this, view));
    }

    private static final void setupToolbar$lambda(TripSummaryActivity this$0, View it) {
        this$0.finish();
    }

    public final TripSummaryLayoutBinding getBinding() {
        TripSummaryLayoutBinding current = this.binding;
        // Reading the binding before it is set throws through Kotlin's Intrinsics, which names the
        // property in the message, instead of returning null.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final void setBinding(TripSummaryLayoutBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TripSummaryLayoutBinding inflated = TripSummaryLayoutBinding.inflate(this.getLayoutInflater());
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        this.setupToolbar();
        this.getBinding().tripSummaryRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The request carries the vehicle id extra as ouid, plus the date range extra read under
        // the key from AppConstants.
        ReportRequestData requestData = new ReportRequestData();
        requestData.setOuid(this.getIntent().getStringExtra(AppConstants.vehicleIdExtra));
        requestData.setDateRange(this.getIntent().getStringExtra(AppConstants.instance.getDateRangeKey()));
        this.getBinding().tripSummaryRecycler.setAdapter(this.getAdapter());
        this.getLoadingAnimation().show();
        this.getViewModel().loadTripSummary(requestData);
    }
}
