/*
 * Shows one vehicle's day-by-day fuel summary in a list. onCreate reads the vehicle name, id and
 * date range from the launching intent's extras, sets up the binding and toolbar, and gets a
 * FuelSummaryViewModel. loadSummary then sends the report request, and observeSummary watches the
 * view model's response LiveData through its loading, success and error states. On success, the
 * day-wise entries of the first FuelSummaryData go into the adapter that loadSummary created. A
 * success that arrives while that adapter is null is dropped.
 */
package com.renlavel.gps.tracker.fuelsummary;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.DayWiseFuelSummaryBinding;

import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.DayWiseFuelSummary;
import com.renlavel.gps.tracker.model.FuelSummaryData;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DayWiseFuelSummaryReportActivity extends HiltBaseActivity {

    /**
     * Set once in onCreate; getBinding throws if it is read before then.
     */
    public DayWiseFuelSummaryBinding binding;

    private FuelSummaryAdapter adapter;

    /**
     * Assigned in onCreate; getViewModel throws until then.
     */
    public FuelSummaryViewModel viewModel;


    /**
     * All three come from intent extras and stay null when the intent carries no extras bundle.
     */
    private String vehicleName;
    private String ouId;
    private String dateRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBinding(DayWiseFuelSummaryBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        Bundle extras = getIntent().getExtras();
        // With no extras, the title reads "null  Fuel Detail" and loadSummary sends the id "null".
        vehicleName = extras != null ? extras.getString(AppConstants.vehicleNoExtra) : null;
        ouId = extras != null ? extras.getString(AppConstants.vehicleIdExtra) : null;
        dateRange = extras != null ? extras.getString(AppConstants.instance.getSearchingDateKey()) : null;

        setUpActionBar(getBinding().tl.myToolbar, vehicleName +"  "+"Fuel Detail");

        // A ViewModelProvider built on this activity uses its default factory, which
        // HiltBaseActivity overrides.
        setViewModel(new ViewModelProvider(this).get(FuelSummaryViewModel.class));
        // The request starts before the observer is attached. LiveData hands a new observer its
        // latest value, so a result posted in between is still seen.
        loadSummary(dateRange);

        observeSummary();

    }

    /**
     * Wraps the single vehicle id in a one-element ouids list. Each call creates and attaches a
     * new, empty adapter, so rows from an earlier range disappear until the next success fills the
     * new one. It shows the loader before fetching.
     */
    public final void loadSummary(String dateRange) {

        ArrayList<String> list = new ArrayList<>();
        // String.valueOf turns a null id into the text "null" instead of failing.
        list.add(String.valueOf(ouId));
        ReportRequestData reportRequestData = new ReportRequestData();
        reportRequestData.setDateRange(dateRange);
        reportRequestData.setOuids(list);
        adapter = new FuelSummaryAdapter(this);

        getBinding().rvFuelSummary.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvFuelSummary.setAdapter(adapter);

        // Only the SUCCESS and ERROR branches of observeSummary hide this loader.
        getLoadingAnimation().show();
        getViewModel().fetchReport(reportRequestData);
    }


    private void observeSummary() {
        // The observer is tied to this activity's lifecycle, so updates arrive only while the
        // activity is started.
        getViewModel().getResponseLiveData().observe(this, new DayWiseFunctionObserver(new Function1<ViewModelsResponse, Unit>() {
            @Override
            public Unit invoke(final ViewModelsResponse targetObj) {
                switch (targetObj.getState()) {
                    case LOADING:
                        getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        getLoadingAnimation().hide();
                        // Only element 0 of the data list is used. For example, data [A, B] shows
                        // A's day list. A null model, an empty list, a null element or a null day
                        // list all leave the adapter unchanged.
                        ApiResponseModel apiResponseModel = (ApiResponseModel) targetObj.getApiResponseModel();
                        if (apiResponseModel != null) {
                            List<FuelSummaryData> fuelSummaryDataList = (List<FuelSummaryData>) apiResponseModel.getData();

                            if(fuelSummaryDataList != null && !fuelSummaryDataList.isEmpty()){
                                FuelSummaryData data = fuelSummaryDataList.get(0);

                                if(data != null){

                                    List<DayWiseFuelSummary> dayWiseFuelSummaries = data.getDayWiseFuelSummary();
                                    if(dayWiseFuelSummaries != null){
                                        if(adapter != null){
                                            adapter.setList(dayWiseFuelSummaries);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case ERROR:
                        getLoadingAnimation().hide();
                        // Passes the error's exception, or null when the response has no error
                        // model.
                        handleApiError(targetObj.getApiErrorModel()!=null?targetObj.getApiErrorModel().getException(): null);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        }));
    }

    public final FuelSummaryAdapter getAdapter() {
        return adapter;
    }

    public final DayWiseFuelSummaryBinding getBinding() {
        DayWiseFuelSummaryBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final FuelSummaryViewModel getViewModel() {
        FuelSummaryViewModel current = this.viewModel;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return current;
    }


    public final void setBinding(DayWiseFuelSummaryBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }


    public final void setViewModel(FuelSummaryViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }
}
