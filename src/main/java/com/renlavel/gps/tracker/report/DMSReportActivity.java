/*
 * Shows DMS events for one vehicle as a pie chart of counts per event type above a table, and
 * exports the shown list to PDF or Excel. onCreate opens a DmsReportFilterFragment and registers
 * the file-save launcher. loadReport stamps each request with the report title and passes it to
 * the view model. loadData observes the view model's trip report and either fills the chart,
 * headers and both adapters or hides them. downloadExcel and downloadPdf store the file name in
 * the search query before createFile, and the launcher callback reads that name back when it
 * writes the file.
 */
package com.renlavel.gps.tracker.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.data.PieEntry;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.ReportExporter;
import com.renlavel.gps.tracker.util.UnitLabels;

import analytics.dashboard.AdasDmsPalette;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.branoza.SummaryAdapter;
import app.branoza.VideoAnalysisAdapter;

import app.ui.DmsReportFilterFragment;

public final class DMSReportActivity extends HiltDmsReportActivity {
    /**
     * Holds the most recently created filter dialog; onCreate and fetchReport each replace it with
     * a new instance.
     */
    private DmsReportFilterFragment filterDialog;

    /**
     * A null request is passed on to loadStops as is; only a non-null one gets the report title as
     * its ouid.
     */
    @Override
    public void loadReport(ReportRequestData reportRequestData) {
        if (reportRequestData != null) {
            reportRequestData.setOuid(getReportTitle());
        }
        getViewModel().loadStops(reportRequestData);
    }

    @Override
    public void onFuelReportRequest(FuelReportRequestData fuelReportRequestData) {

    }

    /**
     * The summary adapter is attached to the table's sno side and the video-analysis adapter to
     * its data side, so the two must be built before either attach call.
     */
    @Override
    public void setupViews() {
        setAdapter(new VideoAnalysisAdapter(this));
        setSummaryAdapter(new SummaryAdapter(this));

        getBinding().recyclerView.setSnoAdapter(getSummaryAdapter());
        getBinding().recyclerView.setDataAdapter(getAdapter());

    }

    @Override
    public void downloadExcel() {
        // The name is the date range plus "-DMS" plus the preferred identifier, with no extension
        // added here; the search query keeps it so the result callback in onCreate can pass it to
        // the exporter.
        String nameExcel = getDateRange() + "-DMS" + getPreferredIdentifier();
        setSearchQuery(nameExcel);
        createFile(nameExcel, AppConstants.instance.getExcelMimeType());

    }

    @Override
    public void downloadPdf() {
        // Unlike the Excel name, the PDF name carries no identifier and ends in ".pdf".
        String nameExcel = getDateRange() + "-DMS.pdf";
        setSearchQuery(nameExcel);
        createFile(nameExcel, AppConstants.instance.getPdfSubtype());
    }

    @Override
    public void loadData() {
        getViewModel().getTripReport().observe(this, new FunctionObserver((Function1<ViewModelsResponse, Unit>) response -> {
            switch (response.getState()) {
                case LOADING:
                    getLoadingAnimation().show();
                    break;

                case SUCCESS:
                    getLoadingAnimation().hide();
                    // A slice picked in the previous result does not apply to this one.
                    setFilteredList(null);

                    ApiResponseModel<List<VideoAnalysisDataDTO>> apiResponseModel = (ApiResponseModel<List<VideoAnalysisDataDTO>>) response.getApiResponseModel();

                    if (apiResponseModel != null) {
                        List<VideoAnalysisDataDTO> reportData = apiResponseModel.getData();
                        if (reportData != null) {
                            // A new ArrayList copies the returned elements, so the activity's list
                            // is separate from the response object.
                            setReportDataList(new ArrayList<>(reportData));
                        }
                    }

                    // Headers are built before the chart and table so the table has columns when
                    // rows arrive; an empty list goes to hideResults, which clears both adapters.
                    if (!getReportDataList().isEmpty()) {
                        setupTableHeaders();
                        showPieChartAndTable(getReportDataList());
                    } else {
                        hideResults();
                    }

                    break;

                case ERROR:
                    getLoadingAnimation().hide();
                    // When no error model is present, handleApiError receives null.
                    handleApiError((response.getApiErrorModel() != null) ? response.getApiErrorModel().getException() : null);
                    break;

                default:
                    break;
            }
            return Unit.INSTANCE;
        }));

        // Whatever Boolean the filter dialog posts becomes the filtered flag that fetchReport
        // checks before opening another dialog.
        getResultLiveData().observe(this, new FunctionObserver((Function1<Boolean, Unit>) aBoolean -> {
            setFiltered(aBoolean);
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void fetchReport(boolean onReload) {
        // The flag is set before the dialog is shown, so a second call made while it is open does
        // nothing until the result LiveData resets it.
        if (!isFiltered()) {
            setFiltered(true);
            filterDialog = new DmsReportFilterFragment(
                    getResultLiveData(), getVehicleId(), onReload);
            filterDialog.show(getSupportFragmentManager(), "dmsfilterview");
        }
    }

    /**
     * Counts events per DMS event type in first-seen order, since LinkedHashMap keeps insertion
     * order. Events typed A, B, A and null give {A=2, B=1}, and the null one is not counted.
     */
    private Map<String, Integer> countEventsByType(List<VideoAnalysisDataDTO> events) {
        Map<String, Integer> eventCounts = new LinkedHashMap<>();

        for (VideoAnalysisDataDTO event : events) {
            String eventType = event.getDmsEvent();
            // Skip null event types
            if (eventType == null) continue;
            // Increment count
            int currentCount = eventCounts.getOrDefault(eventType, 0);
            eventCounts.put(eventType, currentCount + 1);
        }

        return eventCounts;
    }

    /**
     * Makes the chart area and sno column visible, then fills the chart, both adapters and hides
     * the no-record view; the same list goes to the chart counts and the table rows.
     */
    private void showPieChartAndTable(List<VideoAnalysisDataDTO> eventList) {
        getBinding().linearLayout.setVisibility(View.VISIBLE);
        getBinding().recyclerView.getRlSNo().setVisibility(View.VISIBLE);

        Map<String, Integer> eventCounts = countEventsByType(eventList);
        // Log for debugging
        for (Map.Entry<String, Integer> entry : eventCounts.entrySet()) {
            Log.d("Event Count", entry.getKey() + ": " + entry.getValue());
        }
            drawPieChart(eventCounts);
            getAdapter().setItems(eventList);
            getSummaryAdapter().setSummaries(eventList);
            getBinding().noRecordFound.getRoot().setVisibility(View.GONE);

    }

    /**
     * Each map entry becomes one slice whose value is the count and label the event type, so slice
     * order follows countEventsByType's first-seen order.
     */
    private void drawPieChart(Map<String, Integer> eventCounts) {
        List<PieEntry> pieEntries = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();

        for (Map.Entry<String, Integer> entry : eventCounts.entrySet()) {
            String x = entry.getKey();
            int y = entry.getValue();
            pieEntries.add(new PieEntry(y, x));
        }

        for (int i = 0; i < pieEntries.size(); i++) {
            // Colours are picked by slice index modulo the palette size, so with three palette
            // colours the fourth slice reuses the first colour; an empty palette would throw
            // ArithmeticException.
            colorList.add(AdasDmsPalette.INSTANCE.getAdasAlerts().get(i % AdasDmsPalette.INSTANCE.getAdasAlerts().size()).getColor());
        }

        getBinding().pieChart.invalidate();
        // The total passed is the whole list size, which includes events with a null type; with 5
        // events of which one is null the slices sum to 4 while the total is 5.
        setupPieChart(getBinding().pieChart, colorList, pieEntries, getReportDataList().size(), "DMS Events");
    }

    /**
     * Builds five column titles, with the speed title carrying the unit label for this context,
     * and sends them with their widths to the table.
     */
    private void setupTableHeaders() {
        List<String> headers = new ArrayList<>();
        headers.add(getString(R.string.event_type));
        headers.add(getString(R.string.location));
        headers.add(getString(R.string.speed) + "(" + UnitLabels.helper.getSpeedLabel(this) + ")");
        headers.add(getString(R.string.address));
        headers.add(getString(R.string.created_on));

        // Widths pair with the headers by position, so adding, removing or reordering a header
        // needs the same change here.
        List<Integer> colWidths = java.util.Arrays.asList(new Integer[]{200, 170, 150, 270, 100});
        getBinding().recyclerView.populateHeaders(headers, colWidths);
    }

    /**
     * Clearing both adapters keeps rows from an earlier result from staying on screen under the
     * no-record view.
     */
    private void hideResults() {
        getBinding().linearLayout.setVisibility(View.GONE);
        getBinding().recyclerView.getRlSNo().setVisibility(View.GONE);
        getBinding().recyclerView.getHeaderContainer().setVisibility(View.GONE);
        getAdapter().setItems(new ArrayList<>());
        getSummaryAdapter().setSummaries(new ArrayList<>());
        getBinding().noRecordFound.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The filter dialog opens on every create with reload false, and the launcher is registered
     * here because AndroidX requires registerForActivityResult before the activity is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = getBinding().tl.myToolbar;
        setUpActionBar(toolbar, "DMS" + getVehicleId());
        filterDialog = new DmsReportFilterFragment(
                getResultLiveData(), getVehicleId(), false);
        filterDialog.show(getSupportFragmentManager(), "dmsfilterview");

        setActivityLauncher(registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {

                // The stored report extension selects the exporter call; when it is null the
                // result is ignored.
                ReportExtension extension = getReportExtension();
                if (extension != null) {
                    switch (extension) {
                        case pdf:
                            Intent pdfData = result.getData();
                            if (pdfData != null) {
                                Uri pdfUri = pdfData.getData();
                                if (pdfUri != null) {
                                    ReportExporter exporter = getDownloadHelper();
                                    if (exporter != null) {
                                        String fileName = getSearchQuery();
                                        String title = getResources().getString(R.string.dms_report);
                                        // A non-null filtered list wins over the full report list,
                                        // so the export matches the slice last picked.
                                        List<VideoAnalysisDataDTO> list =
                                                getFilteredList() == null ? getReportDataList() : getFilteredList();
                                        exporter.exportVideoAnalysisPdf(
                                                fileName, title, pdfUri, list, String.valueOf(getDateRange())
                                                );
                                    }
                                }
                            }
                            break;

                        case excel:
                            Intent excelData = result.getData();
                            if (excelData != null) {
                                Uri excelUri = excelData.getData();
                                if (excelUri != null) {
                                    ReportExporter exporter = getDownloadHelper();
                                    if (exporter != null) {
                                        String fileName = getSearchQuery();
                                        List<VideoAnalysisDataDTO> list =
                                                getFilteredList() == null ? getReportDataList() : getFilteredList();
                                        exporter.exportVideoAnalysisExcel(fileName, excelUri, list , String.valueOf(getDateRange()),
                                                getResources().getString(R.string.dms_report)
                                                );
                                    }
                                }
                            }
                            break;
                    }
                }


            } else {
                // Any result other than RESULT_OK, including the user cancelling the save picker,
                // only shows a toast.
                Toast.makeText(this, getResources().getString(R.string.save_file_first), Toast.LENGTH_SHORT).show();
            }
        }));
    }

}
