/*
 * Shows a driver assignment report as two vertical lists side by side, a data list and a summary
 * list, kept scrolled together. onCreate inflates the binding, creates both adapters, gets the
 * ReportViewModel, starts the observers, opens the filter dialog and wires the filter button and
 * scroll sync. The vehicle search observer either fills both adapters and the report data or
 * clears them and shows the no-data layout. The binding and summary adapter must be set before
 * their getters run, because those getters throw while the fields are null.
 */
package com.renlavel.gps.tracker.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.DriverAssignmentBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ViewModelsResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.branoza.DriverAssignmentAdapter;
import app.branoza.SummaryAdapter;

public final class DriverAssignmentReport extends HiltDriverReportActivity {
    /**
     * Set in onCreate; getBinding throws until then.
     */
    public DriverAssignmentBinding binding;

    private DriverAssignmentAdapter adapter;
    public SummaryAdapter snAdapter;

    /**
     * Each flag marks a scroll that one listener forwarded to the other list, so the receiving
     * listener does not send it back.
     */
    private boolean isTopSyncing, isBottomSyncing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBinding(DriverAssignmentBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());


        getBinding().dataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with whatever getReportData returns at this point; later results
        // reach it through setItems.
        adapter = new DriverAssignmentAdapter(this, getReportData());
        setSnAdapter(new SummaryAdapter(this));

        getBinding().snRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        getBinding().dataRecyclerView.setAdapter(adapter);
        getBinding().snRecyclerView.setAdapter(getSnAdapter());

        // The view model must be set before observeData, which reads it to register the observer.
        setViewModel(new ViewModelProvider(this).get(ReportViewModel.class));
        Toolbar toolbar = getBinding().tl.myToolbar;
        setUpActionBar(toolbar, getString(R.string.driver_assignment_report));
        observeData();
        showFilterDialog(false);
        getBinding().filterButton.setOnClickListener(this::onFilterClicked);
        syncRecyclerViews();
    }

    /**
     * When the data list scrolls by dy = 30 its listener sets isBottomSyncing and scrolls the
     * summary list by 30. If the summary listener reports that scroll while the flag is set, it
     * does not scroll back, and it clears the flag. The reverse direction works the same way with
     * isTopSyncing.
     */
    private void syncRecyclerViews() {
        getBinding().dataRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isTopSyncing) {
                    isBottomSyncing = true; // Prevent recursion
                    getBinding().snRecyclerView.scrollBy(dx, dy);
                }
                // The flag is cleared after every event, so a forward that never produced a
                // callback blocks at most one later scroll.
                isTopSyncing = false;
            }
        });

        getBinding().snRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isBottomSyncing) {
                    isTopSyncing = true; // Prevent recursion
                    getBinding().dataRecyclerView.scrollBy(dx, dy);
                }
                isBottomSyncing = false;
            }
        });
    }


    @SuppressLint("NotifyDataSetChanged")
    private void observeData() {
        getViewModel().getVehicleSearch().observe(this, new DriverFunctionObserver((Function1<ViewModelsResponse, Unit>) response -> {
            switch (response.getState()) {
                case LOADING:
                    getLoadingAnimation().show();
                    break;

                case SUCCESS:
                    getLoadingAnimation().hide();
                    ApiResponseModel apiResponseModel = (ApiResponseModel) response.getApiResponseModel();

                    // The raw List is used without element types; a null model or null data is
                    // treated as empty.
                    List responses = apiResponseModel != null ? (List) apiResponseModel.getData() : null;
                    boolean isEmpty = responses == null || responses.isEmpty();

                    // Empty results hide the header and data container, show the no-data layout
                    // and clear the adapter, the report data and the summaries together, so no old
                    // rows stay visible.
                    if (isEmpty) {
                        getBinding().headerLayout.getRoot().setVisibility(View.GONE);
                        getBinding().noDataLayout.getRoot().setVisibility(View.VISIBLE);
                        getBinding().dataContainer.setVisibility(View.GONE);
                        if (adapter != null) adapter.setItems(new ArrayList<>());
                        setReportData(new ArrayList<>());
                        getSnAdapter().setSummaries(new ArrayList<>());

                    } else {
                        getBinding().headerLayout.getRoot().setVisibility(View.VISIBLE);
                        getBinding().noDataLayout.getRoot().setVisibility(View.GONE);
                        getBinding().dataContainer.setVisibility(View.VISIBLE);

                        setReportData(responses);
                        // Both lists jump to the top on a new result so their rows start aligned
                        // before syncing resumes.
                        getBinding().dataRecyclerView.scrollToPosition(0);
                        getBinding().snRecyclerView.scrollToPosition(0);

                        if (adapter != null) {
                            adapter.setItems(responses);
                        }
                        getSnAdapter().setSummaries(responses);
                    }

                    // Runs for both branches, so either list change is redrawn in full.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getSnAdapter().notifyDataSetChanged();

                    break;

                case ERROR:
                    getLoadingAnimation().hide();
                    handleApiError((response.getApiErrorModel() != null) ? response.getApiErrorModel().getException() : null);
                    break;

                default:
                    break;
            }
            return Unit.INSTANCE;
        }));

        // The Boolean the filter dialog posts is stored as the filter-shown flag.
        getFilterResult().observe(this, new DriverFunctionObserver((Function1<Boolean, Unit>) aBoolean -> {
            setFilterShown(aBoolean);
            return Unit.INSTANCE;
        }));
    }

    private void onFilterClicked(View view) {
        showFilterDialog(false);
    }

    /**
     * Throws UninitializedPropertyAccessException while binding is null; the return null after it
     * is never reached.
     */
    public final DriverAssignmentBinding getBinding() {
        DriverAssignmentBinding driverAssignmentBinding = this.binding;
        if (driverAssignmentBinding != null) {
            return driverAssignmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final DriverAssignmentAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Same rule as getBinding: throws until setSnAdapter has run.
     */
    public final SummaryAdapter getSnAdapter() {
        SummaryAdapter snAdapter = this.snAdapter;
        if (snAdapter != null) {
            return snAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("snAdapter");
        return null;
    }

    /**
     * Rejects null, so a non-null binding stays in place once set.
     */
    public final void setBinding(DriverAssignmentBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setSnAdapter(SummaryAdapter snAdapter) {
        Intrinsics.checkNotNullParameter(snAdapter, "<set-?>");
        this.snAdapter = snAdapter;
    }
}
