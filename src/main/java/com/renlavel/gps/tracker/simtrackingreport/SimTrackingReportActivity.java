/*
 * Shows the sim tracking report as a searchable list. onCreate sets up the binding, the toolbar
 * and a RecyclerView backed by SimTrackingReportAdapter, gets the view model, shows the loading
 * animation, starts the report fetch and then observes the report LiveData. Each
 * ViewModelsResponse is handled by its state: loading shows the animation, success hides it and
 * hands the tracking rows to the adapter, and error hides it and passes the exception to
 * handleApiError. Text typed into the options-menu search view is fed to the adapter's filter.
 */
package com.renlavel.gps.tracker.simtrackingreport;

import android.app.SearchManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SimTrackingReportBinding;
import app.simtracking.SimTrackingReportAdapter;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SimTrackingData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;

import java.util.ArrayList;

public final class SimTrackingReportActivity extends HiltInjectableActivity {
    public SimTackingReportViewModel viewModel;

    public SimTrackingReportBinding binding;

    private SimTrackingReportAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        // The parent's context-available listener runs during super.onCreate, so injection has
        // finished before the setup below.
        super.onCreate(bundle);
        SimTrackingReportBinding inflate = SimTrackingReportBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setupToolbar();
        // The adapter exists before observing starts, so the first success result has rows to
        // fill.
        adapter = new SimTrackingReportAdapter(this);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);
        // ViewModelProvider(this) uses the Hilt-wrapped default factory from the parent class.
        setViewModel((SimTackingReportViewModel) new ViewModelProvider(this).get(SimTackingReportViewModel.class));
        getLoadingAnimation().show();
        getViewModel().fetchReport();
        // Observing after fetchReport still catches a result set in between, because LiveData
        // delivers its latest value to a new active observer.
        observeViewModel();
    }

    private final void observeViewModel() {
        // getReportResult supplies ViewModelsResponse values, and the raw Observer casts each
        // value back to that type.
        LiveData liveData = getViewModel().getReportResult();
        liveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                ViewModelsResponse response = (ViewModelsResponse) value;
                State state = response.getState();
                // The state must be non-null, because switching on a null enum throws.
                switch (state) {
                    case LOADING:
                        SimTrackingReportActivity.this.getLoadingAnimation().show();
                        break;
                    case SUCCESS: {
                        SimTrackingReportActivity.this.getLoadingAnimation().hide();
                        ApiResponseModel apiResponseModel = (ApiResponseModel) response.getApiResponseModel();
                        SimTrackingData trackingData;
                        // A missing response model or missing data leads to setItems(null).
                        if (apiResponseModel != null) {
                            trackingData = (SimTrackingData) apiResponseModel.getData();
                        } else {
                            trackingData = null;
                        }
                        SimTrackingReportAdapter reportAdapter = getAdapter(SimTrackingReportActivity.this);
                        if (reportAdapter != null) {
                            // The tracking data is cast to ArrayList for setItems, so it must
                            // actually hold an ArrayList.
                            reportAdapter.setItems((ArrayList) (trackingData != null ? trackingData.getTrackingData() : null));
                        }
                        break;
                    }
                    case ERROR: {
                        SimTrackingReportActivity.this.getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        SimTrackingReportActivity.this.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                    }
                    // States other than the three above change nothing on screen.
                    default:
                        break;
                }
            }
        });
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("Sim Tracking Report");
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbar.setNavigationIcon(R.drawable.back_action);
        // The listener captures this activity and finishes it when the toolbar's back arrow is
        // tapped.
        SimTrackingReportActivity activity = this;
        getBinding().toolbar.setNavigationOnClickListener(view -> onNavigationClick(activity, view));
    }

    private static final void onNavigationClick(SimTrackingReportActivity simTrackingReportActivity, View view) {
        simTrackingReportActivity.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sim_tracking_report, menu);
        MenuItem findItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) findItem.getActionView();
        // "search" is the value of Context.SEARCH_SERVICE; the result may be null, which the check
        // below tolerates.
        SearchManager searchManager = (SearchManager) getSystemService("search");
        if (searchView != null) {
            // Links the search view to this activity's searchable configuration.
            searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(getComponentName()) : null);
        }
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SimTrackingReportActivity.CustomQueryTextListener());
        }
        // Returning true lets the menu be shown.
        return true;
    }

    public final SimTrackingReportBinding getBinding() {
        return this.binding;
    }

    public final SimTackingReportViewModel getViewModel() {
        return this.viewModel;
    }

    public final void setBinding(SimTrackingReportBinding simTrackingReportBinding) {
        this.binding = simTrackingReportBinding;
    }

    public final void setViewModel(SimTackingReportViewModel simTackingReportViewModel) {
        this.viewModel = simTackingReportViewModel;
    }

    // Filters the report rows as the search text changes.
    private final class CustomQueryTextListener implements SearchView.OnQueryTextListener {
        private CustomQueryTextListener() {
        }

        @Override
        public boolean onQueryTextChange(String str) {
            SimTrackingReportAdapter reportAdapter = getAdapter(SimTrackingReportActivity.this);
            if (reportAdapter != null) {
                Filter filter = reportAdapter.getFilter();
                if (filter != null) {
                    // Filter.filter works asynchronously, and each keystroke issues a new filter
                    // request for the current text.
                    filter.filter(str);
                }
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String str) {
            // Returning false leaves submit to the search view's default handling.
            return false;
        }
    }

    /**
     * Static accessor through which the observer and the query listener reach the adapter.
     */
    public static final SimTrackingReportAdapter getAdapter(SimTrackingReportActivity simTrackingReportActivity) {
        return simTrackingReportActivity.adapter;
    }
}
