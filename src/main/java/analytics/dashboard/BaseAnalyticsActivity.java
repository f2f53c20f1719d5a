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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.s_2;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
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

import w1.o_2;
import w1.p_2;

/**
 * Base dashboard screen. onCreate sets the binding and the view model first, then reads the intent
 * extras, and only then opens a filter dialog.
 */
public abstract class BaseAnalyticsActivity extends BaseActivity implements RouteFilterDialog.OnFilterCompleteListener {
    public AnalyticsDashboardBinding binding;
    public AnalyticsViewModel analyticsViewModel;
    private String initialQuery;
    private String initialRoute;
    /**
     * Stops the route filter dialog from opening a second time. Only setFilterDialogShown clears
     * it.
     */
    private boolean filterDialogShown;
    private final s_2 viewModelStore = new s_2();

    private final void setupToolbar() {
        Toolbar toolbar = getBinding().toolbarLayout.toolbar;
        f1(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_action);
        androidx.appcompat.app.a_2 actionBar = X0();
        if (actionBar != null) {
            actionBar.y(getString(R.string.drawer_analytics_dashboard));
            actionBar.s(true);
        }
    }

    /**
     * With no initial query (null or empty), AnalyticsFilterFragment opens on every call. With a
     * query, RouteFilterDialog opens once until filterDialogShown is reset.
     */
    private final void showFilterDialog(boolean isDateFilter) {
        androidx.fragment.app.e_2 filterDialog;
        String str = initialQuery;
        boolean z;
        if (str == null || str.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            filterDialog = new AnalyticsFilterFragment(isDateFilter, new ResultCallback() {
                @Override
                public void onResult(Object result, String str2) {
                    // The result must be a List. It and the callback's string together form the
                    // search request.
                    List data = (List) result;

                    getAnalyticsViewModel().searchDevices(new SearchDTO(str2, data));
                }
            });
            filterDialog.k2(false);
            filterDialog.n2(L0(), (String) null);
            return;
        }
        if (filterDialogShown) {
            return;
        }
        filterDialogShown = true;
        // Passes in the same viewModelStore that getRouteFilterData returns.
        filterDialog = new RouteFilterDialog(viewModelStore, initialRoute, isDateFilter);
        filterDialog.k2(false);
        filterDialog.n2(L0(), "fragment_route");
    }

    public final void populateGraphList(LinearLayout layout, int color, List dataList) {
        // Clears old rows first, so repeated calls replace the rows instead of adding to them. A
        // null list leaves the layout empty.
        layout.removeAllViews();

        if (dataList != null) {
            // Inflates one row per item, and every row gets the same color.
            for (GraphListData dataItem : (List<GraphListData>) dataList) {
                ViewDataBinding binding = androidx.databinding.f_2.e(
                        LayoutInflater.from(this),
                        R.layout.analytic_list,
                        null,
                        false
                );
                AnalyticsListItemBinding itemBinding = (AnalyticsListItemBinding) binding;
                itemBinding.setData(dataItem);
                itemBinding.setColor(color);
                layout.addView(itemBinding.r());
            }
        }
    }

    public final AnalyticsViewModel getAnalyticsViewModel() {
        AnalyticsViewModel analyticsViewModel2 = analyticsViewModel;

        if (analyticsViewModel2 != null) {
            return analyticsViewModel2;
        }
        // Throws when read before onCreate has set the view model, so the return null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("analyticsViewModel");
        return null;
    }

    public final AnalyticsDashboardBinding getBinding() {
        AnalyticsDashboardBinding analyticsDashboardBinding2 = binding;
        if (analyticsDashboardBinding2 != null) {
            return analyticsDashboardBinding2;
        }
        // Throws when read before onCreate has set the binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final s_2 getRouteFilterData() {
        return viewModelStore;
    }

    /**
     * Returns the first key whose value matches, so map order decides between keys with the same
     * value. Returns the literal "Not Found" rather than null when nothing matches.
     */
    public final String findKeyByValue(String value) {
        Map map = PrefUtils.Companion.getKeyValueMap();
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

    public final void setupBarChart(BarChart barChart, ArrayList values, x1.f_2 xAxisValueFormatter, x1.f_2 axisLeftValueFormatter) {
        CustomBarChartRenderer customBarChartRenderer = new CustomBarChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
        customBarChartRenderer.setRadius(30);
        barChart.setRenderer(customBarChartRenderer);
        barChart.q(null);

        w1.f_2 dataSetValue = new w1.b_2(values, "");
        dataSetValue.D0(false);
        dataSetValue.d0(false);

        ArrayList list = new ArrayList();
        list.add(new c2.a_2(Color.parseColor("#78e026"), Color.parseColor("#5fc186")));

        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float fl = metrics.density;

        v1.h_2 xAxis = barChart.getXAxis();
        xAxis.T(-75.0F);
        xAxis.J(false);
        xAxis.U(v1.h_2.a_2.BOTTOM);
        xAxis.L(1.0F);
        // These sizes are scaled by screen density. On a density of 2.0 they become 8 and 6.
        xAxis.h(4 * fl);
        xAxis.k(3 * fl);
        xAxis.M(values.size());
        xAxis.P(xAxisValueFormatter);

        v1.i_2 axisLeft = barChart.getAxisLeft();
        axisLeft.J(false);
        axisLeft.L(1F);
        axisLeft.h(8F);
        axisLeft.H(0F);
        axisLeft.P(axisLeftValueFormatter);

        v1.i_2 axisRight = barChart.getAxisRight();
        axisRight.I(false);
        axisRight.J(false);
        axisRight.g(false);
        axisRight.H(0F);

        v1.e_2 legend = barChart.getLegend();
        legend.g(false);

        barChart.setDrawGridBackground(false);
        barChart.setDescription(null);

        dataSetValue.E0(list);
        dataSetValue.E(axisLeftValueFormatter);

        ArrayList dataSets = new ArrayList();
        dataSets.add(dataSetValue);

        w1.a_2 data = new w1.a_2(dataSets);
        data.w(10F);
        data.y(0.5F);

        barChart.setData(data);
        barChart.setScaleEnabled(false);

        if (values.isEmpty()) {
            barChart.j();
        }

        barChart.setOnChartValueSelectedListener(new b2.d_2(){
            @Override
            public void a() {
            }

            @Override
            public void b(w1.j_2 e, y1.c_2 h) {
                // A new marker is built on every selection. Bar markers get false and no total
                // count.
                ChartMarkerView markerView = new ChartMarkerView(BaseAnalyticsActivity.this, R.layout.marker_view_item, false, null, 0, 28, null);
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

    public final void setupPieChart(PieChart pieChart, ArrayList colors, ArrayList legendEntry, ArrayList pieEntries, Integer totalCount) {
        v1.e_2 legend = pieChart.getLegend();
        legend.I(legendEntry);
        legend.P(v1.e_2.f_2.CENTER);
        legend.M(v1.e_2.d_2.RIGHT);
        legend.O(v1.e_2.e_3.VERTICAL);
        legend.J(false);
        legend.g(true);

        p_2 pieDataSet = new p_2(
                pieEntries,
                "Driving Behaviour"
        );
        pieDataSet.G0(true);
        pieDataSet.B0(colors);
        pieDataSet.Z(Color.BLACK);

        w1.h_2 data = new o_2(pieDataSet);
        data.t(true);
        data.v(Color.BLACK);
        data.u(new IntLabelFormatter());

        v1.c_2 description = new v1.c_2();
        description.o("");
        pieChart.setDescription(description);
        pieChart.setDrawEntryLabels(false);
        pieChart.setData(data);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.invalidate();

        if (pieEntries.isEmpty()) {
            pieChart.j();
        }
        pieChart.setOnChartValueSelectedListener(new b2.d_2(){
            @Override
            public void a() {
            }

            @Override
            public void b(w1.j_2 e, y1.c_2 h) {
                // Pie markers get true and totalCount, unlike the bar chart's marker.
                ChartMarkerView markerView = new ChartMarkerView(BaseAnalyticsActivity.this, R.layout.marker_view_item, true, totalCount, 0, 16, null);
                pieChart.setMarker(markerView);
            }
        });
        pieChart.invalidate();
    }

    @Override
    public void onFilterComplete(RouteFilterObject object) {
        // The date range is null when no filter object arrives. String.valueOf turns a null
        // initialQuery into the text "null".
        getAnalyticsViewModel().searchDevices(new SearchDTO(
                object != null ? object.getDateRange() : null,
                zc.l_2.b(String.valueOf(initialQuery))
        ));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = androidx.databinding.f_2.g(this, R.layout.activity_analytics_dashboard);
        setBinding((AnalyticsDashboardBinding) binding);
        setAnalyticsViewModel((AnalyticsViewModel) new i0_2(this)
                .a(AnalyticsViewModel.class)
        );
        String string = getIntent()
                .getStringExtra(AppConstants.VEHICLE_ID_EXTRA);
        // Must be set before showFilterDialog, which picks the dialog from the query and passes
        // the route on.
        initialQuery = string;
        initialRoute = getIntent().getStringExtra(AppConstants.VEHICLE_NO_EXTRA);
        setupToolbar();
        // Opens at start with isDateFilter false. The calendar menu item reopens it with true.
        showFilterDialog(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem add;
        if (menu != null) {
            // Item id 111 must match the case in onOptionsItemSelected.
            add = menu.add(1, 111, 2, getResources().getString(R.string.calendar));
        } else {
            add = null;
        }
        if (add != null) {
            add.setIcon(androidx.core.content.a_2.e(this, R.drawable.baseline_calendar_month_24));
        }
        if (add != null) {
            // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
            add.setShowAsAction(2);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 111:
                showFilterDialog(true);
                break;

            case android.R.id.home:
                finish();
                break;
        }
        // Reports every item as handled, including ids neither case matches.
        return true;
    }
}
