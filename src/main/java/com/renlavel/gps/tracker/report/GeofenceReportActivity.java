/*
 * Sets up the geofence report screen on top of GeofenceReportBase. The binding is installed before
 * super.onCreate, then the toolbar gets the vehicle id plus the report title and a back arrow that
 * finishes the activity. With no geofence id the edit dialog opens at once; with one, that
 * geofence loads directly. The filter button reopens the edit dialog with reload set.
 */
package com.renlavel.gps.tracker.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.binding.ReportBinding4;

import com.evuegpstracking.gps.R;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceReportActivity extends GeofenceReportBase {


    private void setupToolbar() {
        setSupportActionBar(getBinding().tl.myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The vehicle id and the title string are joined with no separator.
            actionBar.setTitle(getVehicleId() + getResources().getString(R.string.geofence_report));
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().tl.myToolbar.setNavigationIcon(R.drawable.back_action);
        getBinding().tl.myToolbar.setNavigationOnClickListener(v -> onNavigateBack(this, v));
    }



    private static final void onNavigateBack(GeofenceReportActivity geofenceReportActivity, View view) {
        Intrinsics.checkNotNullParameter(geofenceReportActivity, "this$0");
        geofenceReportActivity.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setBinding(ReportBinding4.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        super.onCreate(savedInstanceState);
        setupToolbar();
        // TextUtils.isEmpty is true for both null and "", so either case opens the edit dialog
        // with reload false instead of loading.
        if (TextUtils.isEmpty(getGeofenceId())) {
            showEditDialog(false);
        } else {
            loadGeofence(getGeofenceId());
        }

        getBinding().filterButton.setOnClickListener(v -> onReloadClicked(this, v));
    }

    private static final void onReloadClicked(GeofenceReportActivity geofenceReportActivity, View view) {
        Intrinsics.checkNotNullParameter(geofenceReportActivity, "this$0");
        geofenceReportActivity.showEditDialog(true);
    }
}
