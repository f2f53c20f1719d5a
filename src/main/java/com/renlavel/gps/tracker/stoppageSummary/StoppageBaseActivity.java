/*
 * Shared logic for stoppage screens. onCreate gets the view model and caches four strings from the
 * launching intent, after which the subclass sets the adapter and the stoppage list. As the
 * adapter's row listener, this class answers a tap by starting HistoryLocationActivity in route
 * mode. It passes two of the cached strings back under the keys they were read from, plus the
 * tapped stop's arrival and departure times. The home menu item finishes the screen.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.model.StoppageReport;
import com.renlavel.gps.tracker.util.AppConstants;

import java.util.List;

public abstract class StoppageBaseActivity extends BaseActivity implements BaseStoppageAdapter.StoppageRowListener {
    /**
     * Set by the subclass in its onCreate, after this class's onCreate has run.
     */
    private BaseStoppageAdapter adapter;
    public StoppageViewModel viewModel;
    private String reportId;
    private String vehicleId;
    private String fromDate;
    private String toDate;
    private List stoppages;

    public final BaseStoppageAdapter getAdapter() {
        return this.adapter;
    }

    public final List getStoppages() {
        return this.stoppages;
    }

    public final String getToDate() {
        return this.toDate;
    }

    public final void setAdapter(BaseStoppageAdapter baseStoppageAdapter) {
        this.adapter = baseStoppageAdapter;
    }

    public final void setStoppages(List list) {
        this.stoppages = list;
    }

    public final void setViewModel(StoppageViewModel stoppageViewModel) {
        this.viewModel = stoppageViewModel;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setViewModel((StoppageViewModel) new ViewModelProvider(this).get(StoppageViewModel.class));
        // Any missing extra leaves its field null.
        this.reportId = getIntent().getStringExtra(AppConstants.instance.getDateRangeKey());
        this.vehicleId = getIntent().getStringExtra(AppConstants.vehicleIdExtra);
        // toDate holds the vehicleNoExtra value and fromDate the vehicleTypeExtra value.
        // onStoppageSelected forwards them under those same keys, and the subclass title shows
        // toDate.
        this.toDate = getIntent().getStringExtra(AppConstants.vehicleNoExtra);
        this.fromDate = getIntent().getStringExtra(AppConstants.vehicleTypeExtra);
    }

    /**
     * A stoppage row opens the vehicle's route over the stop, from arrival to departure.
     */
    @Override
    public void onStoppageSelected(StoppageReport stoppageReport) {
        Intent intent = new Intent(this, HistoryLocationActivity.class);
        intent.putExtra(AppConstants.vehicleNoExtra, toDate);
        intent.putExtra(AppConstants.vehicleTypeExtra, fromDate);
        intent.putExtra(AppConstants.instance.getStartDateKey(), stoppageReport.getArrivalTime());
        intent.putExtra(AppConstants.instance.getEndDateKey(), stoppageReport.getDepartureTime());
        intent.putExtra(AppConstants.behaviourKey, "route");
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Always returns true, so every item is reported as handled whatever super returned.
        super.onOptionsItemSelected(menuItem);
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
