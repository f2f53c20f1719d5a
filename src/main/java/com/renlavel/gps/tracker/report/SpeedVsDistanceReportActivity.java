/*
 * Builds the speed-versus-distance report screen: a toolbar titled with the vehicle key, a pie
 * chart with a transparent centre hole and no entry labels, and a list backed by the inherited
 * adapter. The chart, adapter, loading flag, filter dialog and vehicle key all live in
 * SpeedVsDistanceReportBase, and this class only wires them to the inflated layout. onCreate must
 * store the binding before anything calls getBinding, because that getter throws while the field
 * is unset. The date range filter opens once at start-up with showAll false, and the filter button
 * reopens it with showAll true.
 */
package com.renlavel.gps.tracker.report;

import app.ui.RouteFilterDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.animation.Easing;

import com.evuegpstracking.gps.R;

import app.binding.SpeedVsDistanceReportBinding;

import com.github.mikephil.charting.charts.PieChart;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedVsDistanceReportActivity extends SpeedVsDistanceReportBase {

    // Variables
    public SpeedVsDistanceReportBinding binding;
    

    /**
     * The title is the speed_vs_distance string, a space, then the vehicle key. The back icon's
     * listener closes the activity through onNavigationClick.
     */
    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getResources().getString(R.string.speed_vs_distance) + " " + getVehicleKey());
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        final SpeedVsDistanceReportActivity $activityThis = this;
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> onNavigationClick($activityThis,view));
    }

    /**
     * Handle Back Press.
     */
    private static final void onNavigationClick(SpeedVsDistanceReportActivity activityThis, View view) {
        // Throws if the captured activity is null, then finishes it, which acts as the up button.
        Intrinsics.checkNotNullParameter(activityThis, "this$0");
        activityThis.finish();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated and stored first, since setContentView, setupToolbar and every
        // later step read it through getBinding.
        SpeedVsDistanceReportBinding inflate = SpeedVsDistanceReportBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);

        setContentView(getBinding().getRoot());

        setupToolbar();

        PieChart pieChartView = getBinding().pieChartView;
        Intrinsics.checkNotNullExpressionValue(pieChartView, "binding.pieChartView");
        // The chart view is handed to the base so that other code can reach it through
        // getPieChart.
        setPieChart(pieChartView);

        getPieChart().getDescription().setEnabled(false);

        // Offsets are left, top, right and bottom in that order, which gives the chart wider side
        // margins than top and bottom margins.
        getPieChart().setExtraOffsets(25F, 10F, 25F, 10F);

        getPieChart().setDrawHoleEnabled(true);
        getPieChart().setTouchEnabled(true);
        getPieChart().setHoleRadius(65F);
        getPieChart().setHoleColor(Color.TRANSPARENT);
        // Animates the chart over 2000 ms whenever data is drawn.
        getPieChart().animateY(2000, Easing.EaseInOutQuad);
        getPieChart().setNoDataText("Check your internect Connect");
        getPieChart().setClickable(false);
        getPieChart().setDrawEntryLabels(false);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(getAdapter());

        // Opens the filter as soon as the screen starts, with showAll false, so the user picks a
        // range before any data is shown.
        showDateRangeFilter(false);

        final SpeedVsDistanceReportActivity $activityThis = this;
        getBinding().filterButton.setOnClickListener(view -> onFilterClick($activityThis, view));
    }

    /**
     * Handle Filter Click.
     */
    private static final void onFilterClick(SpeedVsDistanceReportActivity activityThis, View view) {
        Intrinsics.checkNotNullParameter(activityThis, "this$0");
        // The button reopens the same dialog with showAll true. The loading check in
        // showDateRangeFilter still applies.
        activityThis.showDateRangeFilter(true);

    }

    /**
     *  shows date range filter.
     */
    private final void showDateRangeFilter(boolean showAll) {
        // If a load or dialog is already in progress, nothing happens, so repeated taps can't
        // stack dialogs. The flag is set before the dialog is built and is given the base's
        // loading live data.
        if (!isLoading()) {
            setLoading(true);
            setFilterDialog(new RouteFilterDialog(getLoadingLiveData(), getVehicleKey(), showAll));
            DialogFragment filterDialog = getFilterDialog();
            if (filterDialog != null) {
                // Not cancelable, so the back key and outside touches can't dismiss it.
                filterDialog.setCancelable(false);
            }
            DialogFragment filterDialog2 = getFilterDialog();
            if (filterDialog2 != null) {
                filterDialog2.show(getSupportFragmentManager(), "date range filter view");
            }
        }
    }
    /**
     * Returns the stored binding, or throws UninitializedPropertyAccessException naming "binding"
     * if setBinding has not run yet. The throw means the return after it is never reached.
     */
    public final SpeedVsDistanceReportBinding getBinding() {
        SpeedVsDistanceReportBinding speedVsDistanceReportBinding = this.binding;
        if (speedVsDistanceReportBinding != null) {
            return speedVsDistanceReportBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(SpeedVsDistanceReportBinding speedVsDistanceReportBinding) {
        // Rejects null, so once set, the binding field always holds a usable value.
        Intrinsics.checkNotNullParameter(speedVsDistanceReportBinding, "<set-?>");
        this.binding = speedVsDistanceReportBinding;
    }
}
