/*
 * Base screen for video-analysis reports. onCreate inflates DmsReportBinding and lets the subclass
 * set up views. It then reads the vehicle extras, creates the ReportViewModel and ReportExporter,
 * and calls loadData. Subclasses supply loading, fetching and export through the abstract hooks,
 * and the filter fragment calls back through onReportRequest. setupPieChart draws an event pie:
 * selecting a slice narrows reportDataList into filteredList and pushes it to both the
 * VideoAnalysisAdapter and the SummaryAdapter, and clearing the selection restores the full list.
 */
package app.branoza;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;
import com.renlavel.gps.tracker.report.ReportViewModel;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.ReportExporter;

import analytics.dashboard.ChartMarkerView;

import app.base2.BaseActivity;
import app.binding.DmsReportBinding;
import app.ui.ReportFilterFragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReportBaseActivity extends BaseActivity implements ReportFilterFragment.ReportListener, ReportFilterFragment.FuelReportListener {
    /**
     * Date range of the last filter request, stored by onReportRequest; it is null when that
     * request was null.
     */
    private String dateRange;
    private boolean filtered;
    /**
     * Rows matching the currently selected pie slice; null when no slice is selected.
     */
    private List<VideoAnalysisDataDTO> filteredList;
    private ReportExporter downloadHelper;
    /**
     * binding, adapter, summaryAdapter, reportDataList and viewModel are public fields. Their
     * getters throw UninitializedPropertyAccessException while a field is still null, so each must
     * be set before its first use.
     */
    public DmsReportBinding binding;
    public VideoAnalysisAdapter adapter;
    public SummaryAdapter summaryAdapter;
    /**
     * The full report. Slice selection filters from this list and deselection restores it, so it
     * must be set before a user can tap the chart.
     */
    public List<VideoAnalysisDataDTO> reportDataList;
    /**
     * Read in onCreate from the intent extra AppConstants.vehicleIdExtra; null before onCreate or
     * when the extra is absent.
     */
    private String reportTitle;
    /**
     * Read in onCreate from the intent extra AppConstants.vehicleNoExtra and passed to the
     * ReportExporter; null before onCreate or when the extra is absent.
     */
    private String vehicleId;
    public ReportViewModel viewModel;
    private final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    /**
     * Starts as an empty string rather than null, and its setter rejects null.
     */
    private String searchQuery = "";
    /**
     * Set by the menu handler just before downloadExcel or downloadPdf runs, so those hooks can
     * read the chosen format through getReportExtension.
     */
    private ReportExtension reportExtension;

    public final DmsReportBinding getBinding() {
        DmsReportBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Null until onCreate builds the exporter for the current vehicle id.
     */
    public final ReportExporter getDownloadHelper() {
        return this.downloadHelper;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final List<VideoAnalysisDataDTO> getFilteredList() {
        return this.filteredList;
    }

    public final VideoAnalysisAdapter getAdapter() {
        VideoAnalysisAdapter mAdapter = this.adapter;
        if (mAdapter != null) {
            return mAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        return null;
    }

    public final MutableLiveData<Boolean> getResultLiveData() {
        return this.resultLiveData;
    }

    public final String getReportTitle() {
        return this.reportTitle;
    }

    public final List<VideoAnalysisDataDTO> getReportDataList() {
        List<VideoAnalysisDataDTO> mFilterSeverityMenuOptions = this.reportDataList;
        if (mFilterSeverityMenuOptions != null) {
            return mFilterSeverityMenuOptions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reportDataList");
        return null;
    }

    public final ReportExtension getReportExtension() {
        return this.reportExtension;
    }

    public final SummaryAdapter getSummaryAdapter() {
        SummaryAdapter mSummaryAdapter = this.summaryAdapter;
        if (mSummaryAdapter != null) {
            return mSummaryAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sAdapter");
        return null;
    }

    public final String getDateRange() {
        return this.dateRange;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final ReportViewModel getViewModel() {
        ReportViewModel mViewModel = this.viewModel;
        if (mViewModel != null) {
            return mViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final boolean isFiltered() {
        return this.filtered;
    }

    public final void setBinding(DmsReportBinding dmsReportBinding) {
        Intrinsics.checkNotNullParameter(dmsReportBinding, "<set-?>");
        this.binding = dmsReportBinding;
    }

    public final void setFiltered(boolean z) {
        this.filtered = z;
    }

    public final void setSearchQuery(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.searchQuery = str;
    }

    public final void setFilteredList(List<VideoAnalysisDataDTO> list) {
        this.filteredList = list;
    }

    public final void setAdapter(VideoAnalysisAdapter videoAnalysisAdapter) {
        Intrinsics.checkNotNullParameter(videoAnalysisAdapter, "<set-?>");
        this.adapter = videoAnalysisAdapter;
    }

    public final void setReportDataList(List<VideoAnalysisDataDTO> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.reportDataList = list;
    }

    public final void setSummaryAdapter(SummaryAdapter summaryAdapter) {
        Intrinsics.checkNotNullParameter(summaryAdapter, "<set-?>");
        this.summaryAdapter = summaryAdapter;
    }

    public final void setDateRange(String str) {
        this.dateRange = str;
    }

    public final void setViewModel(ReportViewModel reportViewModel) {
        Intrinsics.checkNotNullParameter(reportViewModel, "<set-?>");
        this.viewModel = reportViewModel;
    }


    /**
     * Builds the pie from pieEntries with one color per entry and draws whole-number values in
     * black. It puts type and chartLabel in the center and installs a selection listener that
     * filters both adapters. colors must line up index for index with pieEntries, because a
     * selected slice's x value indexes both lists. Example: type 12 and label "Events" give the
     * center text "12\n Events", and a null type gives "null\n Events".
     */
    public final void setupPieChart(PieChart pieChart, List colors, List pieEntries, Integer type, String chartLabel) {
        Intrinsics.checkNotNullParameter(pieChart, "pieChart");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(pieEntries, "pieEntries");
        Intrinsics.checkNotNullParameter(chartLabel, "chartLabel");
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setDrawValues(true);
        dataSet.setColors(colors);
        // -16777216 is the value of Color.BLACK, so slice values are drawn in opaque black.
        dataSet.setValueTextColor(-16777216);
        dataSet.setValueTextSize(14F);
        final PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        data.setValueTextColor(-16777216);
        // Slice values are shown as whole numbers
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The int cast truncates toward zero, so a slice value of 3.9 is drawn as "3".
                return String.valueOf((int) value);
            }
        });
        Description d = new Description();
        d.setText("");
        pieChart.setDescription(d);
        pieChart.setDrawEntryLabels(false);
        pieChart.setData(data);
        pieChart.setEntryLabelColor(-16777216);
        pieChart.setCenterText(type + "\n " + chartLabel);
        pieChart.setCenterTextSize(14f);
        pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
        pieChart.invalidate();
        // An empty entry list clears the chart, removing the data just set so no empty pie is
        // drawn.
        if (pieEntries.isEmpty()) {
            pieChart.clear();
        }
        pieChart.invalidate();
        if (pieEntries.isEmpty()) {
            pieChart.clear();
        }

        Legend l = pieChart.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setDrawInside(false);
        l.setTypeface(Typeface.DEFAULT_BOLD);
        l.setWordWrapEnabled(true);
        // The legend sits below the chart, wraps words, and may take at most half of the chart's
        // size.
        l.setMaxSizePercent(0.5f);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                Intrinsics.checkNotNullParameter(entry, "e");
                // For a pie highlight, getX is the slice index; with a null highlight, slice 0 is
                // used. That slice's label is the event name used to filter the rows.
                String event = ((PieEntry) pieEntries.get(h != null ? (int) h.getX() : 0)).getLabel();
                Object colorValue = colors.get(h != null ? (int) h.getX() : 0);
                Intrinsics.checkNotNullExpressionValue(colorValue, "colors[h?.x?.toInt() ?: 0]");
                int color = ((Number) colorValue).intValue();
                // A new marker is created and set on every selection, carrying the same type value
                // shown in the center text.
                ChartMarkerView pieChartMarker = new ChartMarkerView(ReportBaseActivity.this, R.layout.marker_view_item, true, type);
                pieChart.setMarker(pieChartMarker);
                // Keep only the rows whose DMS or ADAS event matches the selected slice
                Iterable reportData = getReportDataList();
                ArrayList matchingList = new ArrayList();
                for (Object item : reportData) {
                    VideoAnalysisDataDTO dto = (VideoAnalysisDataDTO) item;
                    // A row matches when either its DMS event or its ADAS event equals the label
                    // exactly, case included; areEqual also treats two nulls as equal.
                    boolean matches = Intrinsics.areEqual(dto.getDmsEvent(), event) || Intrinsics.areEqual(dto.getAdasEvent(), event);
                    if (matches) {
                        matchingList.add(item);
                    }
                }
                setFilteredList(matchingList);
                List list = getFilteredList();
                if (list != null) {
                    getAdapter().setItems(list);
                }
                getAdapter().notifyDataSetChanged();
                // The summary adapter gets the same filtered rows, keeping the table and the
                // summary list in step.
                getSummaryAdapter().setSummaries(getFilteredList());
                getSummaryAdapter().notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {
                // Show the full report again when the selection is cleared
                setFilteredList(null);
                getAdapter().setItems(getReportDataList());
                getSummaryAdapter().setSummaries(getReportDataList());
                getAdapter().notifyDataSetChanged();
                getSummaryAdapter().notifyDataSetChanged();
            }
        });
        pieChart.invalidate();
    }

    @Override 
    public void onReportRequest(ReportRequestData reportRequest) {
        // The range is stored before loadReport runs, so the subclass can read it through
        // getDateRange. A null request clears the range and is still passed on.
        this.dateRange = reportRequest != null ? reportRequest.getDateRange() : null;
        loadReport(reportRequest);
    }

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. setupViews runs before the intent extras, view model and exporter
        // are set, so a subclass's setupViews sees a null vehicleId and reportTitle and must not
        // call getViewModel, which would throw. loadData runs last, when all of them are ready.
        super.onCreate(savedInstanceState);
        DmsReportBinding inflate = DmsReportBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            layoutInflater\n        )");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setupViews();
        this.vehicleId = getIntent().getStringExtra(AppConstants.vehicleNoExtra);
        this.reportTitle = getIntent().getStringExtra(AppConstants.vehicleIdExtra);
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes.
        setViewModel((ReportViewModel) new ViewModelProvider(this).get(ReportViewModel.class));
        this.downloadHelper = new ReportExporter(this, this.vehicleId);
        // The floating button forces a fresh load through fetchReport(true).
        getBinding().fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportBaseActivity.this.fetchReport(true);
            }
        });
        loadData();
    }


    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.travel_summary_menu, menu);
        // The menu is shared with other screens, and its search and filter items do not apply
        // here (the filter button opens the filter).
        menu.removeItem(R.id.action_search);
        menu.removeItem(R.id.action_filter);
        return true;
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The base class's result is ignored, and every item is reported as handled by returning
        // true.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.download_excel:
                this.reportExtension = ReportExtension.excel;
                downloadExcel();
                break;
            case R.id.download_pdf:
                this.reportExtension = ReportExtension.pdf;
                downloadPdf();
                break;
            // The action bar's home (up) item closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Subclass hooks and when they run: downloadExcel and downloadPdf run after reportExtension is
     * set; loadData runs at the end of onCreate; loadReport receives each filter request;
     * setupViews runs right after the layout is attached; and fetchReport(true) runs on a
     * floating-button tap.
     */
    public abstract void downloadExcel();

    public abstract void downloadPdf();

    public abstract void loadData();

    public abstract void loadReport(ReportRequestData reportRequest);

    public abstract void setupViews();

    public abstract void fetchReport(boolean isForce);
}
