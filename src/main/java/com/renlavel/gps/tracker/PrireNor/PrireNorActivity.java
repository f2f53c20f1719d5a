/*
 * Shows a travel summary list for a chosen date range, using From/To pickers and a filter dialog
 * to choose that range. onCreate builds the views, opens the filter dialog and observes the filter
 * data so that filterActive follows the dialog's state. A date edit (onChanged) or a completed
 * filter (onFilterComplete) calls requestReport and updates the report name. onReportLoaded then
 * refreshes the list with a slide-in animation.
 */
package com.renlavel.gps.tracker.PrireNor;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import app.binding.ActivityPrireNorBinding;
import app.ui.RouteFilterDialog;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.RouteFilterObject;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.DateRangeHelper;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrireNorActivity extends PrireNorBaseActivity implements RouteFilterDialog.OnFilterCompleteListener {

    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.travel_summary_title));
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);

        PrireNorActivity activity = this;
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> onBackClicked(activity, view));
    }

    private static void onBackClicked(PrireNorActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    private static void onSummaryButtonClick(PrireNorActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showLannoLixDialog(true);
    }

    private void showLannoLixDialog(boolean resetDates) {
        // filterActive stops a second dialog from opening while one is showing. It is set before
        // show and is reset through the filter-data observer set up in onCreate.
        if (!getFilterActive()) {
            setFilterActive(true);
            RouteFilterDialog lannoLixDialog = new RouteFilterDialog(getFilterData(), getDateRangeLabel(), true);
            // Not cancelable, so back presses and outside touches do not dismiss the dialog.
            lannoLixDialog.setCancelable(false);
            lannoLixDialog.show(getSupportFragmentManager(), AppConstants.instance.getGroupSummaryTag());
        }
    }

    @Override
    public void onReportLoaded() {
        // Attaching the animation, notifying and then scheduling replays the slide-in for the new
        // rows on each load.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_slide_from_right);
        getBinding().recyclerView.setLayoutAnimation(controller);
        RecyclerView.Adapter<?> adapter = getBinding().recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getBinding().recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onClick(View v) {

        Intrinsics.checkNotNullParameter(v, "v");
        // Clicks from other views are ignored, and a null date helper means nothing opens.
        switch (v.getId()) {

            case R.id.ll_from:
                DateRangeHelper fromHelper = getDateRangeHelper();
                if (fromHelper != null) {

                    fromHelper.selectStart();
                }
                break;
            case R.id.ll_to:

                DateRangeHelper toHelper = getDateRangeHelper();
                if (toHelper != null) {

                    toHelper.selectEnd();
                }
                break;
        }
    }

    @Override
    public void onChanged() {
        // The report name is built from the two visible date texts, and that name is what
        // requestReport receives.
        setReportName(DateTimeUtils.INSTANCE.buildDateRange(
                getBinding().fromDate.getText().toString(),
                getBinding().toDate.getText().toString()
        ));

        requestReport(getReportName());

    }
    @Override
    public void onFilterComplete(RouteFilterObject routeFilter) {
        // A null filter object requests and names the report with a null range.
        requestReport(routeFilter != null ? routeFilter.getDateRange() : null);
        setReportName(routeFilter != null ? routeFilter.getDateRange() : null);
    }
    @Override
    protected void onCreate(Bundle bundle) {

        // The binding, toolbar and date helper are set up before super.onCreate, so they are
        // already in place for anything the base onCreate does with them.
        setBinding(ActivityPrireNorBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        setupToolbar();



        initDateRangeHelper(this, getBinding().fromDate, getBinding().toDate, null,null);

        super.onCreate(bundle);


        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, and the activity itself is the listener for row
        // and stop-count taps.
        setMAdapter(new PrireNorAdapter(this, new ArrayList<>(), getDateRangeLabel()));
        getMAdapter().setListener(this);
        getBinding().recyclerView.setAdapter(getMAdapter());



        getBinding().llFrom.setOnClickListener(this);
        getBinding().llTo.setOnClickListener(this);

        // Opens the filter dialog as soon as the screen is created, so the user picks a range on
        // entry.
        showLannoLixDialog(false);
        PrireNorActivity activity = this;
        getBinding().filterButton.setOnClickListener(view -> onSummaryButtonClick(activity, view));

        // Mirrors the dialog's visibility state into the activity.
        final class ChangeHandler extends Lambda implements Function1 {
            public final void handle(Boolean showing) {
                BasePrireNorActivity baseActivity = PrireNorActivity.this;
                // A null emission fails this check with an exception.
                Intrinsics.checkNotNullExpressionValue(showing, "it");
                baseActivity.setFilterActive(showing);
            }

            @Override
            public Object invoke(Object o) {
                handle((Boolean) o);
                return Unit.INSTANCE;
            }

            ChangeHandler() {
                super(1);
            }
        }

        // Observation is tied to this activity's lifecycle.
        getFilterData().observe(this, new LiveDataFunctionObserver(new ChangeHandler()));


    }
}
