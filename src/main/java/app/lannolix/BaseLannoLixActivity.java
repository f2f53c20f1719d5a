/*
 * Abstract base activity for a per-day distance report. On creation it reads the selected id, date
 * range and mileage from the launching intent, looks up an id in the stored key map and asks the
 * view model to load the report. Each successful result becomes the day list: fuel figures are
 * added when mileage allows, the list goes to the subclass's adapter, and a horizontal bar chart
 * of distance per day is drawn. Menu items pick PDF or Excel and open a file-creation flow, and
 * the activity result writes the held list to the chosen location. Subclasses must set barChart
 * before a successful result arrives, because setupChart reads it through getBarChart, which
 * throws while it is unset.
 */
package app.lannolix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.lannoLix.LannoLixViewModel;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.DayWiseKm;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.ReportExporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.base2.BaseActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

abstract public class BaseLannoLixActivity extends BaseActivity {

    /**
     * Vehicle number from the intent; it is the key into ouidMap and is also handed to the
     * exporter.
     */
    private String selectedId;

    public LannoLixViewModel viewModel;
    private ReportExporter exporter;
    /**
     * Date range from the intent; it is sent as the request's date range, starts every export file
     * name and is passed to the exporter as text.
     */
    private String fileNamePrefix;

    /**
     * Raw list of DayWiseKm from the last successful response; it stays null until then, and
     * exports are skipped while it is null.
     */
    private List dayWiseKmList;

    /**
     * Format picked in the menu, kept across the file-creation round trip so handleSaveResult
     * knows which exporter call to make.
     */
    private ReportExtension reportExtension;

    /**
     * Name built by the last exportPdf or exportExcel call, reused when the chosen location comes
     * back.
     */
    private String fileName = "";
    private Map ouidMap;

    public HorizontalBarChart barChart;
    private BaseListAdapter adapter;
    /**
     * Distance per unit of fuel from the "mileage" extra, 0 when the extra is absent; per-day fuel
     * is computed only when it is above 1.1.
     */
    private double mileage;

    /**
     * Throws through the Kotlin intrinsic while barChart is unset, so callers never receive null;
     * the return after the throw is never reached.
     */
    public HorizontalBarChart getBarChart() {
        HorizontalBarChart chart = this.barChart;
        if (chart != null) {
            return chart;
        }
        Intrinsics.throwUninitializedPropertyAccessException("barChart");
        return null;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Same throw-while-unset rule as getBarChart, applied to viewModel.
     */
    public LannoLixViewModel getViewModel() {
        LannoLixViewModel model = this.viewModel;
        if (model != null) {
            return model;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return null;
        }
    }
    /**
     * A null chart is rejected by checkNotNullParameter.
     */
    public void setBarChart(HorizontalBarChart chart) {
        Intrinsics.checkNotNullParameter(chart, "<set-?>");
        this.barChart = chart;
    }

    public List getDayWiseKmList() {
        return dayWiseKmList;
    }

    public void setDayWiseKmList(List dayWiseKmList) {
        this.dayWiseKmList = dayWiseKmList;
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setViewModel(LannoLixViewModel model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.viewModel = model;
    }


   /**
    * Order matters here: the view model must exist before requestReport calls getViewModel.
    * LiveData gives a newly active observer the latest value, so a result set before observeReport
    * runs is still delivered.
    */
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedId = getIntent().getStringExtra(AppConstants.vehicleNoExtra);
        fileNamePrefix = getIntent().getStringExtra(AppConstants.instance.getDateRangeKey());
        setViewModel(new ViewModelProvider(this).get(LannoLixViewModel.class));
        ouidMap = PrefUtils.Companion.getKeysAndOuids();
        mileage = getIntent().getDoubleExtra("mileage", 0);
        // A null id is sent when no map is stored or when selectedId has no entry in it.
        requestReport(fileNamePrefix, ouidMap != null ? (String) ouidMap.get(selectedId) : null);
        exporter = new ReportExporter(this, selectedId);
        observeReport();
        // Result callbacks must be registered before the activity starts, which is why this
        // happens in onCreate; results arrive in handleSaveResult.
        setActivityLauncher(registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleSaveResult(this, result)));
    }

    /**
     * For example, prefix "R" gives "R-km summary Report" followed by the preferred identifier;
     * unlike the PDF name, no extension is added here.
     */
    private void exportExcel() {
        fileName = fileNamePrefix + "-km summary Report" + getPreferredIdentifier();
        createFile(fileName, AppConstants.instance.getExcelMimeType());
    }

    private void exportPdf() {
        fileName = fileNamePrefix + "-km summary Report.pdf";
        createFile(fileName, AppConstants.instance.getPdfSubtype());
    }

    /**
     * The loader is shown before the load starts, and the SUCCESS and ERROR branches of the
     * observer hide it.
     */
    private void requestReport(String dateRange, String imeiOrOuid) {
        ReportRequestData reportRequest = new ReportRequestData();
        reportRequest.setOuid(imeiOrOuid);
        reportRequest.setDateRange(dateRange);
        getLoadingAnimation().show();
        getViewModel().loadLannoLix(reportRequest);
    }

    /**
     * The observer is tied to this activity's lifecycle, and the Kotlin function is wrapped in
     * FunctionObserver.
     */
    private void observeReport() {
        getViewModel().getSummaryResult().observe(this, new FunctionObserver(new Function1() {
            @Override
            public Object invoke(Object o) {
                handleResponse((ViewModelsResponse) o);
                return Unit.INSTANCE;
            }

            // A SUCCESS with no model or no data only hides the loader, leaving the list, adapter
            // and chart as they were.
            private void handleResponse(ViewModelsResponse response) {
                switch (response.getState()) {
                    case SUCCESS -> {
                        getLoadingAnimation().hide();
                        ApiResponseModel apiResponseModel = (ApiResponseModel) response.getApiResponseModel();
                        if (apiResponseModel != null && apiResponseModel.getData() != null) {
                            // The data is cast to a mutable list and its elements are edited in
                            // place below, so the adapter, chart and exporter all see the fuel
                            // values.
                            setDayWiseKmList(TypeIntrinsics.asMutableList(apiResponseModel.getData()));

                            // Fuel used per day from the distance and the vehicle's mileage
                            if (getMileage() > 1.1) {
                                // The default mileage of 0 skips this step and leaves
                                // totalFuelConsumed as received. Example: a distance of 150 with
                                // mileage 12.5 gives "12.00". String.format uses the default
                                // locale, so the decimal separator may be a comma.
                                if (dayWiseKmList != null) {
                                    Iterator<DayWiseKm> itr = dayWiseKmList.iterator();
                                    while (itr.hasNext()) {
                                        DayWiseKm alert = itr.next();
                                        String totalFuelConsumed = String.format("%.2f",
                                                        ((double) alert.getTotalDistance()) / getMileage())
                                                ;
                                        alert.setTotalFuelConsumed(totalFuelConsumed);
                                    }
                                }
                            }
                            // The adapter is null when the subclass sets none; setItems copies the
                            // list into the adapter's own backing list.
                            BaseListAdapter listAdapter = getAdapter();
                            if (listAdapter != null) {
                                listAdapter.setItems(getDayWiseKmList());
                            }

                            setupChart(getDayWiseKmList());
                        }
                    }
                    case LOADING -> getLoadingAnimation().show();
                    case ERROR -> {
                        getLoadingAnimation().hide();
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        // A null error model passes null on to handleApiError.
                        handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                    }
                }
            }
        }));
    }

    /**
     * Static, so it takes the activity explicitly. Only RESULT_OK together with a chosen format, a
     * result intent, a URI and a loaded list leads to an export; each missing piece returns
     * silently. Any other result code shows a toast.
     */
    private static void handleSaveResult(BaseLannoLixActivity instance, ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            if (instance.reportExtension == null) {
                return;
            }
            switch (instance.reportExtension) {
                case pdf: {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            if (instance.dayWiseKmList != null) {
                                // String.valueOf turns a null prefix into the text "null".
                                ReportExporter exporter = instance.exporter;
                                if (exporter!= null)
                                exporter.exportDayWiseKmPdf(instance.fileName, uri, instance.dayWiseKmList,
                                        String.valueOf(instance.fileNamePrefix));
                            }
                        }
                    }
                    break;
                }
                case excel: {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            if (instance.dayWiseKmList != null) {
                                ReportExporter exporter = instance.exporter;
                                if (exporter!= null)
                                exporter.exportDayWiseKmExcel(instance.fileName, uri, instance.dayWiseKmList,
                                        String.valueOf(instance.fileNamePrefix));
                            }
                        }
                    }
                    break;
                }
            }
        } else {
            Toast.makeText(instance, "Please save file first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one bar per day, with x as the list index and y as the total distance; three days
     * give x values 0, 1 and 2. A null list yields an empty list. These indices line up with the
     * date labels built in setupChart.
     */
    private ArrayList toChartEntries(List dayKm) {
        ArrayList data = new ArrayList();

        if (dayKm != null) {
           Iterable iterable = CollectionsKt.getIndices(dayKm);
            if (iterable != null) {
                Iterator<Integer> iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    int index = iterator.next();
                    DayWiseKm s = (DayWiseKm) dayKm.get(index);
                    data.add(new BarEntry(index, (((DayWiseKm) s).getTotalDistance())));
                }
            }
        }
        return data;
    }

    /**
     * A null list counts as zero days and gets the short height.
     */
    public void setupChart(List dayKm) {
        float density = getResources().getDisplayMetrics().density;

        // Fewer than three days get a shorter chart
        if ((dayKm != null ? dayKm.size() : 0) < 3) {
            ViewGroup.LayoutParams params = getBarChart().getLayoutParams();
            if (params != null) {
                // Converts dp to pixels with rounding: at density 2.0, 60 × 2.0 + 0.5 = 120.5,
                // which truncates to 120 px.
                int paramHeight = (int) (60 * density + 0.5f);
                params.height = paramHeight;
            }
        } else {
            ViewGroup.LayoutParams params = getBarChart().getLayoutParams();
            if (params != null) {
                // Same conversion for 170 dp: at density 1.5, 255.5 truncates to 255 px.
                int paramHeight = (int) (170 * density + 0.5f);
                params.height = paramHeight;
            }
        }
        // Date labels are collected in list order, so label i names the bar at x = i.
        ArrayList arrayList = new ArrayList();
        if (dayKm!= null) {
            Iterator<DayWiseKm> splitIterator = dayKm.iterator();
            while (splitIterator.hasNext()) {
                DayWiseKm s = splitIterator.next();
                arrayList.add(s.getDate());
            }
        }
        ArrayList data = this.toChartEntries(dayKm);
        BarDataSet dataSet = new BarDataSet(data, "km Covered");
        // The two colours alternate from bar to bar, because the data set cycles through its
        // colour list by entry index.
        dataSet.setColors(androidx.core.content.ContextCompat.getColor(this, R.color.chart_color_1),
                androidx.core.content.ContextCompat.getColor(this, R.color.chart_color_2));

        ArrayList dataSets = new ArrayList();
        // An alpha of 0 makes the highlight on a tapped bar invisible.
        dataSet.setHighLightAlpha(0);
        dataSets.add(dataSet);
        BarData data1 = new BarData(dataSet);
        // The width is in x units, so each bar takes half of the 1-unit gap between indices.
        data1.setBarWidth(0.5f);
        // Both value axes start at 0 so bars grow from zero; the left axis is hidden entirely.
        YAxis yAxis1 = this.getBarChart().getAxisLeft();
        Intrinsics.checkNotNullExpressionValue(yAxis1, "barChart.axisLeft");
        yAxis1.setDrawLabels(false);
        yAxis1.setDrawAxisLine(false);
        yAxis1.setEnabled(false);
        yAxis1.setAxisMinimum(0.0F);
        AxisBase yAxis2 = this.getBarChart().getAxisRight();
        Intrinsics.checkNotNullExpressionValue(yAxis2, "barChart.axisRight");
        yAxis2.setDrawAxisLine(true);
        yAxis2.setDrawGridLines(true);
        yAxis2.setAxisMinimum(0.0F);
        XAxis xAxis = this.getBarChart().getXAxis();
        Intrinsics.checkNotNullExpressionValue(xAxis, "barChart.xAxis");
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole indices, so each label maps to exactly one
        // date.
        xAxis.setGranularity(1.0F);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(arrayList));
        Description description = new Description();
        description.setText(getString(R.string.km));
        // Data is set before the visible-range calls below, because those calls scale against the
        // axis range computed from the data.
        this.getBarChart().setData(data1);
        this.getBarChart().setDescription(description);
        this.getBarChart().setExtraOffsets(10f, 10f, 40f, 5f);
        this.getBarChart().setDrawBarShadow(false);
        this.getBarChart().setDrawGridBackground(false);
        this.getBarChart().setFitBars(true);
        // Between one and six days are shown at once; longer lists need scrolling.
        this.getBarChart().setVisibleXRangeMinimum(1f);
        this.getBarChart().setVisibleXRangeMaximum(6f);
        this.getBarChart().getLegend().setEnabled(false);
        // Animates the bars over 1000 ms, and invalidate forces the redraw.
        this.getBarChart().animateY(1000);
        this.getBarChart().invalidate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.daywise_km_summary, menu);
        return true;
    }

    /**
     * reportExtension is set before the export starts so the result handler picks the matching
     * exporter. The method returns true for every item, including ones not handled here, and the
     * super call's return value is discarded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf;
                exportPdf();
            }
            case R.id.download_excel -> {
                reportExtension = ReportExtension.excel;
                exportExcel();
            }
        }
        return true;
    }

    public double getMileage() {
        return mileage;
    }
}
