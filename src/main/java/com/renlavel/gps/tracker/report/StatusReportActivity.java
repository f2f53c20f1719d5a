/*
 * Builds a vehicle status report screen: a toolbar titled with the vehicle name, a list fed by a
 * ReportAdapter that starts empty, summary lines for total distance and duration, and an options
 * menu that shares or exports the report. Data loading, the filter-opened flag, the
 * filter-dismissed live data, the adapter and the export logic belong to StatusReportBase. This
 * class overrides showTotalDistance and showTotalDuration to render the totals it receives. The
 * activity is the click listener for both the floating button and the adapter's rows. The filter
 * dialog opens at start-up with showAll false and again from the floating button with showAll
 * true.
 */
package com.renlavel.gps.tracker.report;

import app.ui.ReportFilterDialog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evuegpstracking.gps.R;

import app.binding.StatusReportBinding;

import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.util.AnalyticsTracker;
import com.renlavel.gps.tracker.util.UnitLabels;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public class StatusReportActivity extends StatusReportBase implements View.OnClickListener {

    /**
     * Setup Toolbar
     * on start activity, this method is called
     */
    private final void setupToolbar() {
        // The title is the vehicle name, a space, then the vehicle_report_title string. The back
        // icon finishes the activity.
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getVehicleName() + " " + getString(R.string.vehicle_report_title));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        final StatusReportActivity $activityThis = this;
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> onBackNavigationClick($activityThis,view));
    }

    /**
     * Handle Back Press.
     */
    private static final void onBackNavigationClick(StatusReportActivity activityThis, View view) {
        Intrinsics.checkNotNullParameter(activityThis, "this$0");
        activityThis.finish();
    }

    private final void showFilterDialog(boolean showAll) {
        // Opening is skipped while the flag says a filter is already open, so a second tap does
        // not show a second dialog. The flag is set before the dialog is created.
        if (!isFilterOpened()) {
            setFilterOpened(true);
            setFilterDialog(new ReportFilterDialog(getFilterDismissed(), getVehicleName() ,showAll));
            DialogFragment filterDialog = getFilterDialog();
            if (filterDialog != null) {
                // Not cancelable, so the user must leave through the dialog's own controls.
                filterDialog.setCancelable(false);
            }
            DialogFragment filterDialog2 = getFilterDialog();
            if (filterDialog2 != null) {
                filterDialog2.show(getSupportFragmentManager(), "fragment_edit_name");
            }
        }
    }

    @Override
    public void showTotalDistance(double totalDistance) {
        final TextView textView = getBinding().summaryLayout.totalDistanceText;
        String currentString = getResources().getString(R.string.report_tatal_distance);

        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Locale.US keeps a period as the decimal separator whatever the device locale is. For
        // example, 3.456 becomes "3.46", and the text becomes the label, ":-3.46", a space, then
        // the unit label from UnitLabels.
        String format = String.format(Locale.US,"%.2f", new Object[]{totalDistance});
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        currentString += ":-"+format+" "+ UnitLabels.helper.getDistanceLabel(this);
        textView.setText(currentString);
    }


    @Override
    public void showTotalDuration(String totalDuration) {
        final TextView textView = getBinding().summaryLayout.totalDurationText;
        String currentString = getResources().getString(R.string.total_duration);

        // Unlike the distance line, a space follows ":-", and the duration string is shown exactly
        // as passed in.
        currentString += ":- "+totalDuration;
        textView.setText(currentString);
    }

    @Override
    public void onClick(View v) {
        Integer num;
        // A null view leaves num null, and the check below then does nothing.
        if (v != null) {
            num = Integer.valueOf(v.getId());
        } else {
            num = null;
        }
        // Only the view with id report_fab_menu reacts, so clicks from views with any other id,
        // such as adapter rows, are ignored here.
        if (num != null && num.intValue() == R.id.report_fab_menu) {
            showFilterDialog(true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        StatusReportBinding inflate = StatusReportBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);

        setContentView(getBinding().getRoot());

        setupToolbar();

        // The list is set to a fixed size and starts with an empty item list. The adapter shares
        // the activity as its row click listener.
        getBinding().recyclerView.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        getBinding().recyclerView.setLayoutManager(lm);

        ArrayList reportItems = new ArrayList<>();
        setAdapter(new ReportAdapter(this, reportItems));
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().setOnRowClickListener(this);
        getBinding().reportFabMenu.setOnClickListener(this);

        // The filter dialog opens immediately on creation, with showAll false.
        showFilterDialog(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report_activity, menu);
        // Inflates report_activity into the menu, then returns whatever the superclass returns.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The superclass is called first and its result is ignored. Every branch, including
        // unknown ids, returns true, so each item counts as handled here.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow in the action bar goes through onBackPressed.
                onBackPressed();
                return true;
            case R.id.action_email:

                // Shares the report, then logs an email event through AnalyticsTracker.
                shareReport();
                AnalyticsTracker.INSTANCE.logEmail();
                return true;
            case R.id.download_pdf:
                // Both download items store their ReportExtension in the base before calling the
                // same exportReport.
                setReportExtension(ReportExtension.pdf);
                exportReport();
                return true;
            case R.id.download_excel:
                setReportExtension(ReportExtension.excel);
                exportReport();
                return true;
            default:
                return true;
        }

    }
}
