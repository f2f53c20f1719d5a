/*
 * Base screen for the analytics dashboard: it inflates the dashboard binding, gets an
 * AnalyticsViewModel, reads the vehicle id and number from the launching intent, and opens a
 * filter dialog. The dialog's result becomes a SearchDTO passed to loadAnalytics. Without a
 * vehicle id, the general AnalyticsFilterFragment is shown; with one, a RouteFilterDialog reports
 * back through onFilterComplete. The calendar menu item reopens the same choice as a date filter.
 * Subclasses get shared helpers that fill item lists and style bar and pie charts from prepared
 * entries, colours and formatters.
 */
package analytics.dashboard;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel;
import com.renlavel.gps.tracker.model.GraphListData;
import com.renlavel.gps.tracker.model.RouteFilterObject;
import com.renlavel.gps.tracker.model.SearchDTO;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.base2.BaseActivity;
import app.binding.AnalyticsDashboardBinding;
import app.binding.AnalyticsListItemBinding;
import app.selection2.ResultCallback;
import app.ui.RouteFilterDialog;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAnalyticsActivity extends BaseActivity implements RouteFilterDialog.OnFilterCompleteListener {
    public AnalyticsDashboardBinding binding;
    public AnalyticsViewModel analyticsViewModel;
    /**
     * Holds the vehicle id extra; null or empty selects the general filter instead of the route
     * filter.
     */
    private String initialQuery;
    private String initialRoute;
    /**
     * Keeps the route filter dialog from opening twice. Only setFilterDialogShown clears it, and a
     * recreated activity starts again at false.
     */
    private boolean filterDialogShown;
    /**
     * Handed to each RouteFilterDialog and exposed through getRouteFilterData, so the dialog and
     * subclasses share one LiveData.
     */
    private final MutableLiveData<Boolean> viewModelStore = new MutableLiveData<>();

    private final void setupToolbar() {
        Toolbar toolbar = getBinding().toolbarLayout.toolbar;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_action);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.drawer_analytics_dashboard));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Picks the dialog by initialQuery; both dialogs are made non-cancelable, so the user has to
     * complete the filter.
     */
    private final void showFilterDialog(boolean isDateFilter) {
        DialogFragment filterDialog;
        String str = initialQuery;
        boolean z;
        if (str == null || str.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            // The callback casts the result to a List and pairs it with the second argument into a
            // SearchDTO, so the fragment must deliver a List there.
            filterDialog = new AnalyticsFilterFragment(isDateFilter, new ResultCallback() {
                @Override
                public void onResult(Object result, String str2) {
                    List data = (List) result;

                    getAnalyticsViewModel().loadAnalytics(new SearchDTO(str2, data));
                }
            });
            filterDialog.setCancelable(false);
            filterDialog.show(getSupportFragmentManager(), (String) null);
            return;
        }
        // This guard covers only the route branch; the general fragment above may be shown any
        // number of times.
        if (filterDialogShown) {
            return;
        }
        filterDialogShown = true;
        filterDialog = new RouteFilterDialog(viewModelStore, initialRoute, isDateFilter);
        filterDialog.setCancelable(false);
        filterDialog.show(getSupportFragmentManager(), "fragment_route");
    }

    /**
     * Rebuilds the container: old rows are removed first, so repeated calls replace rather than
     * append, and a null list leaves it empty. Each element must be a GraphListData, or the cast
     * in the loop throws ClassCastException. All rows share one colour.
     */
    public final void populateGraphList(LinearLayout layout, int color, List dataList) {
        layout.removeAllViews();

        if (dataList != null) {
            for (GraphListData dataItem : (List<GraphListData>) dataList) {
                // Inflated with no parent and not attached; addView below does the attaching.
                AnalyticsListItemBinding itemBinding = AnalyticsListItemBinding.inflate(
                        LayoutInflater.from(this),
                        null,
                        false
                );
                itemBinding.setData(dataItem);
                itemBinding.setColor(color);
                layout.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException while the field is still null, that is,
     * before onCreate sets it; the return null after it is never reached.
     */
    public final AnalyticsViewModel getAnalyticsViewModel() {
        AnalyticsViewModel analyticsViewModel2 = analyticsViewModel;

        if (analyticsViewModel2 != null) {
            return analyticsViewModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analyticsViewModel");
        return null;
    }

    public final AnalyticsDashboardBinding getBinding() {
        AnalyticsDashboardBinding analyticsDashboardBinding2 = binding;
        if (analyticsDashboardBinding2 != null) {
            return analyticsDashboardBinding2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final MutableLiveData<Boolean> getRouteFilterData() {
        return viewModelStore;
    }

    /**
     * Scans the stored key-to-ouid map and returns the first key, in the map's iteration order,
     * whose value equals the argument; the comparison is null-safe. With no match it returns the
     * literal Not Found, so callers must test for that text, not for null.
     */
    public final String findKeyByValue(String value) {
        Map map = PrefUtils.Companion.getKeysAndOuids();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (Intrinsics.areEqual(entry.getValue(), value)) {
                return (String) entry.getKey();
            }
        }
        return "Not Found";
    }

    public final void setAnalyticsViewModel(AnalyticsViewModel analyticsViewModel2) {
        analyticsViewModel = analyticsViewModel2;
    }

    /**
     * Styles a single-series bar chart: rounded bars through CustomBarChartRenderer and one
     * gradient fill. It turns off grid lines, the legend, the description, the right axis, bar
     * values and scaling, so values show only as axis labels from the two formatters.
     */
    public final void setupBarChart(BarChart barChart, ArrayList values, ValueFormatter xAxisValueFormatter, ValueFormatter axisLeftValueFormatter) {
        CustomBarChartRenderer customBarChartRenderer = new CustomBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
        customBarChartRenderer.setRadius(30);
        barChart.setRenderer(customBarChartRenderer);
        barChart.highlightValue(null);

        BarDataSet dataSetValue = new BarDataSet(values, "");
        dataSetValue.setDrawIcons(false);
        dataSetValue.setDrawValues(false);

        ArrayList list = new ArrayList();
        list.add(new GradientColor(Color.parseColor("#78e026"), Color.parseColor("#5fc186")));

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Screen density scales the x-axis text size and offset: at density 2.0 they are 8 and 6,
        // at 3.0 they are 12 and 9.
        float fl = metrics.density;

        XAxis xAxis = barChart.getXAxis();
        xAxis.setLabelRotationAngle(-75.0F);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 with one label per value keeps labels on whole x positions, so each bar
        // gets one label, which the x formatter turns into text.
        xAxis.setGranularity(1.0F);
        xAxis.setTextSize(4 * fl);
        xAxis.setYOffset(3 * fl);
        xAxis.setLabelCount(values.size());
        xAxis.setValueFormatter(xAxisValueFormatter);

        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setGranularity(1F);
        axisLeft.setTextSize(8F);
        // The left axis starts at 0, so bar heights are measured from zero.
        axisLeft.setAxisMinimum(0F);
        axisLeft.setValueFormatter(axisLeftValueFormatter);

        YAxis axisRight = barChart.getAxisRight();
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        axisRight.setEnabled(false);
        axisRight.setAxisMinimum(0F);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        barChart.setDrawGridBackground(false);
        barChart.setDescription(null);

        dataSetValue.setGradientColors(list);
        dataSetValue.setValueFormatter(axisLeftValueFormatter);

        ArrayList dataSets = new ArrayList();
        dataSets.add(dataSetValue);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10F);
        // Bar width is in x units: 0.5 fills half of the 1.0 gap between neighbouring bars.
        data.setBarWidth(0.5F);

        barChart.setData(data);
        barChart.setScaleEnabled(false);

        // With no values, clear() drops the data just set, so the chart shows its no-data state
        // instead of empty axes.
        if (values.isEmpty()) {
            barChart.clear();
        }

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener(){
            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A new marker is created and attached on every selection; false and null go where
                // the pie chart passes true and its total.
                ChartMarkerView markerView = new ChartMarkerView(BaseAnalyticsActivity.this, R.layout.marker_view_item, false, null);
                barChart.setMarker(markerView);
            }
        });
        barChart.invalidate();
    }

    public final void setBinding(AnalyticsDashboardBinding analyticsDashboardBinding2) {
        binding = analyticsDashboardBinding2;
    }

    public final void setFilterDialogShown(boolean z) {
        filterDialogShown = z;
    }

    /**
     * Styles a pie chart from prepared lists. The custom legend entries sit to the right, stacked
     * vertically. Slice values are drawn in black as whole numbers, and slice names are hidden.
     * The data set takes colours by slice position.
     */
    public final void setupPieChart(PieChart pieChart, ArrayList colors, ArrayList legendEntry, ArrayList pieEntries, Integer totalCount) {
        Legend legend = pieChart.getLegend();
        legend.setCustom(legendEntry);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(true);

        PieDataSet pieDataSet = new PieDataSet(
                pieEntries,
                "Driving Behaviour"
        );
        pieDataSet.setDrawValues(true);
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextColor(Color.BLACK);

        PieData data = new PieData(pieDataSet);
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        // IntLabelFormatter truncates toward zero, so a value of 3.7 shows as 3.
        data.setValueFormatter(new IntLabelFormatter());

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setDrawEntryLabels(false);
        pieChart.setData(data);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.invalidate();

        // Empty entries clear the chart after its data was set, leaving the library's no-data
        // state.
        if (pieEntries.isEmpty()) {
            pieChart.clear();
        }
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener(){
            @Override
            public void onNothingSelected() {
            }

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                ChartMarkerView markerView = new ChartMarkerView(BaseAnalyticsActivity.this, R.layout.marker_view_item, true, totalCount);
                pieChart.setMarker(markerView);
            }
        });
        pieChart.invalidate();
    }

    /**
     * Called when the RouteFilterDialog completes. A null object sends a null date range, and the
     * query list holds the vehicle id as its only element.
     */
    @Override
    public void onFilterComplete(RouteFilterObject object) {
        getAnalyticsViewModel().loadAnalytics(new SearchDTO(
                object != null ? object.getDateRange() : null,
                java.util.Collections.singletonList(String.valueOf(initialQuery))
        ));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and setupToolbar, which read it through
        // getBinding.
        setBinding(AnalyticsDashboardBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // ViewModelProvider returns the same view model when this activity is recreated.
        setAnalyticsViewModel((AnalyticsViewModel) new ViewModelProvider(this)
                .get(AnalyticsViewModel.class)
        );
        String string = getIntent()
                .getStringExtra(AppConstants.vehicleIdExtra);
        // Both extras are read before showFilterDialog, which branches on initialQuery.
        initialQuery = string;
        initialRoute = getIntent().getStringExtra(AppConstants.vehicleNoExtra);
        setupToolbar();
        if (savedInstanceState != null) {
            // A filter dialog restored after recreation has no callback, so it is replaced.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AnalyticsFilterFragment || fragment instanceof RouteFilterDialog) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        }
        // Runs on every creation, so a fresh dialog opens after recreation too.
        showFilterDialog(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem add;
        if (menu != null) {
            // Item id 111 is the one onOptionsItemSelected treats as the calendar filter.
            add = menu.add(1, 111, 2, getResources().getString(R.string.calendar));
        } else {
            add = null;
        }
        if (add != null) {
            add.setIcon(ContextCompat.getDrawable(this, R.drawable.baseline_calendar_month_24));
        }
        if (add != null) {
            // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the icon always stays in the toolbar.
            add.setShowAsAction(2);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item counts as handled, since true is returned even for ids not listed.
        switch (item.getItemId()) {
            case 111:
                showFilterDialog(true);
                break;

            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
