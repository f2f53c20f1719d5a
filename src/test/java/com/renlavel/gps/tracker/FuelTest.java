/*
 * Covers the fuel features: price lists by city and by state, the fuel chart report, the fuel
 * summary across vehicles with its vehicle filter, and the day-wise detail of one vehicle. Drawer
 * screens open through openFromDrawer, which first waits for the home's vehicle list. The chart is
 * opened from a vehicle's report menu instead. Most screens load asynchronously, so tests pick a
 * spinner entry or submit a date range dialog found by tag through routeFilter. They then await an
 * adapter count before reading rows with AppTestSupport's text and column helpers. Exports are
 * checked by handing a temp file back to the document picker and reading what was written.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.column;
import static com.renlavel.gps.tracker.AppTestSupport.day;
import static com.renlavel.gps.tracker.AppTestSupport.exportExcel;
import static com.renlavel.gps.tracker.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.data.LineDataSet;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.filter.FilterActivity;
import com.renlavel.gps.tracker.fuel.FuelChartReportActivity;
import com.renlavel.gps.tracker.fuel.FuelPriceActivity;
import com.renlavel.gps.tracker.fuelsummary.DayWiseFuelSummaryReportActivity;
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity;
import com.renlavel.gps.tracker.model.Cell;
import com.renlavel.gps.tracker.model.ColumnHeader;
import com.renlavel.gps.tracker.util.AppConstants;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.fuel.CityFuelPriceFragment;
import app.fuel.StateFilterFragment;
import app.subscription.TableViewAdapter;
import app.ui.RouteFilterDialog;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class FuelTest {

    // --- fuel price ---

    @Test
    public void drawerFuelPriceListsTheChosenCityThenTheChosenStatesPrices() {
        // The cast is needed because openFromDrawer returns a plain Activity; it has already
        // asserted the intent's target class.
        FuelPriceActivity prices = (FuelPriceActivity) openFromDrawer(R.id.nav_check_fuel_price, FuelPriceActivity.class);
        assertEquals("Fuel Price", prices.getSupportActionBar().getTitle().toString());
        // fragment() idles the looper first, so the first tab's fragment is attached before the
        // lookup.
        CityFuelPriceFragment city = (CityFuelPriceFragment) fragment(prices, CityFuelPriceFragment.class);
        // Picking a city starts a price request; the list is awaited until it holds that city's
        // single row.
        pick(city.binding.spnrStates, "Pune");
        RecyclerView list = city.binding.statePriceRecyclerView;
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("92.15", text(list, 0, R.id.diesel_price_text));
        assertEquals("0.12", text(list, 0, R.id.diesel_change_text));
        assertEquals("104.50", text(list, 0, R.id.petrol_price_text));
        // Changes keep their sign, so a price drop shows with a leading minus.
        assertEquals("-0.20", text(list, 0, R.id.petrol_change_text));
        assertEquals(day(0), text(list, 0, R.id.price_date_text));

        prices.binding.d.selectTab(prices.binding.d.getTabAt(1));
        ShadowLooper.idleMainLooper();
        // The tab switch only takes effect after the looper runs, which is why the idle comes
        // before the fragment lookup.
        StateFilterFragment state = (StateFilterFragment) fragment(prices, StateFilterFragment.class);
        pick(state.binding.spnrStates, "Maharashtra");
        RecyclerView stateList = state.binding.statePriceRecyclerView;
        await(() -> stateList.getAdapter().getItemCount() == 2);
        // A state lists one row per city, here two, and the first matches the city tab's diesel
        // price.
        List<String> diesel = column(stateList, R.id.diesel_price_text);
        assertEquals(List.of("92.15", "92.95"), diesel);
        assertEquals("103.44", text(stateList, 1, R.id.petrol_price_text));
    }

    @Test
    public void thePromptEntryAsksForNoPrices() {
        FuelPriceActivity prices = (FuelPriceActivity) openFromDrawer(R.id.nav_check_fuel_price, FuelPriceActivity.class);
        prices.binding.d.selectTab(prices.binding.d.getTabAt(1));
        ShadowLooper.idleMainLooper();
        StateFilterFragment state = (StateFilterFragment) fragment(prices, StateFilterFragment.class);
        pick(state.binding.spnrStates, "Gujarat");
        await(() -> state.binding.statePriceRecyclerView.getAdapter().getItemCount() == 1);
        // After one state has loaded, choosing the prompt entry again leaves the earlier rows in
        // place, which shows the prompt starts no new request.
        pick(state.binding.spnrStates, "Select State");
        ShadowLooper.idleMainLooper();
        assertEquals("94.44", text(state.binding.statePriceRecyclerView, 0, R.id.petrol_price_text));
    }

    // --- fuel chart report ---

    /** MH12 KT 4521's fuel chart from its report menu: metrofreight (client of northline) holds the fuel authority that shows the row. */
    private static FuelChartReportActivity chart() {
        return ReportsMenuTest.openReport(AppTestSupport.signIn("metrofreight", "Metro@2024"), "MH12 KT 4521", R.id.tv_chart_report);
    }

    @Test
    public void reportMenuFuelChartDrawsTheFuelLineTheMarkerAndTheTable() throws Exception {
        FuelChartReportActivity chart = chart();
        assertEquals("MH12 KT 4521 Fuel Chart Report", chart.getSupportActionBar().getTitle().toString());
        // The tank capacity arrives on its own, and the test waits for it before submitting
        // because the left axis is sized from it.
        await(() -> chart.getMaxFuel() == 300);
        RouteFilterDialog filter = routeFilter(chart, "date range filter view");
        assertEquals("MH12 KT 4521", filter.binding.filterTitle.getText().toString());
        filter.binding.filterReportOk.performClick();

        await(() -> chart.binding.lineChart.getData() != null);
        LineDataSet line = chart.binding.lineChart.getData().getDataSetByIndex(0);
        assertEquals(7, line.getEntryCount());
        assertEquals(120.0f, line.getEntryForIndex(0).getY(), 0.001f);
        // Index 3 is the fill point: the level jumps up there, and the entry carries an icon.
        assertEquals(175.2f, line.getEntryForIndex(3).getY(), 0.001f);
        assertNotNull(line.getEntryForIndex(3).getIcon());       // the fill
        assertEquals(View.VISIBLE, chart.binding.chartOptionsLayout.getVisibility());
        // tank 300 l: the axis runs to 320 in steps of 20
        assertEquals(16, chart.binding.lineChart.getAxisLeft().getLabelCount());

        // The adapter is taken from the view and cast to a raw type, so its items come back as
        // Object and each read needs its own cast.
        TableViewAdapter table = (TableViewAdapter) chart.binding.tableView.getAdapter();
        assertEquals("Fuel (L)", ((ColumnHeader) table.getColumnHeaderItem(0)).getMData());
        assertEquals("Address", ((ColumnHeader) table.getColumnHeaderItem(6)).getMData());
        // Table row 3 is the same reading as chart entry 3, the fill point.
        assertEquals(175.2, (Double) ((Cell) table.getCellItem(0, 3)).getmData(), 0.001);
        assertEquals("Baner Road fuel station, Pune", ((Cell) table.getCellItem(6, 3)).getmData());
        assertEquals("00:30", ((Cell) table.getCellItem(5, 3)).getmData());

        // The marker of the fill point shows its time, fuel and the quantity filled.
        FuelChartReportActivity.FuelLineMarkerView marker = (FuelChartReportActivity.FuelLineMarkerView) chart.binding.lineChart.getMarker();
        marker.refreshContent(line.getEntryForIndex(3), null);
        // For a fill point the time label starts with "Added:", and the speed line is hidden while
        // fuel is plotted.
        assertEquals("Added: " + day(0) + " 07:30:00", ((TextView) marker.findViewById(R.id.time_view)).getText().toString());
        assertTrue(((TextView) marker.findViewById(R.id.fuel_view)).getText().toString().startsWith("Fuel: 175.2"));
        assertTrue(((TextView) marker.findViewById(R.id.fuel_change_view)).getText().toString().startsWith("Fuel Fill: 60.00"));
        assertEquals(View.GONE, marker.findViewById(R.id.speed_view).getVisibility());

        // Speed instead of fuel: the same points plotted by speed.
        chart.binding.idSpeed.performClick();
        LineDataSet speeds = chart.binding.lineChart.getData().getDataSetByIndex(0);
        assertEquals(55f, speeds.getEntryForIndex(2).getY(), 0.001f);
        // Switching to speed replots the same points and relabels the left axis, now with 40
        // labels instead of 16.
        assertEquals(40, chart.binding.lineChart.getAxisLeft().getLabelCount());
        // A new range is plotted by speed too.
        await(() -> chart.getSupportFragmentManager().findFragmentByTag("date range filter view") == null);
        chart.binding.filterButton.performClick();
        routeFilter(chart, "date range filter view").binding.filterReportOk.performClick();
        // The identity check proves a new data set replaced the speed set, and its value at index
        // 2 shows it is still plotted by speed.
        await(() -> chart.binding.lineChart.getData().getDataSetByIndex(0) != speeds);
        assertEquals(55f, chart.binding.lineChart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.001f);

        // Excel export of the rows.
        try (HSSFWorkbook workbook = exportExcel(chart, R.id.download_excel)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("MH12 KT 4521 Fuel Chart Report", sheet.getRow(0).getCell(0).getStringCellValue());
            // The seven points fill rows 3 to 9, so the fill point at index 3 lands in row 6.
            assertEquals("175.2", sheet.getRow(6).getCell(0).getStringCellValue());
            assertEquals(9, sheet.getLastRowNum());
        }
    }

    @Test
    public void aRangeWithoutReadingsShowsNoChart() {
        FuelChartReportActivity chart = chart();
        RouteFilterDialog filter = routeFilter(chart, "date range filter view");
        filter.binding.filterDateFromTime.setText("00:00");
        filter.binding.filterDateToTime.setText("05:00");
        // With no readings between midnight and five, the chart and its options are hidden and the
        // empty layout shows.
        filter.binding.filterReportOk.performClick();
        await(() -> chart.binding.noDataLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chart.binding.lineChart.getVisibility());
        assertEquals(View.GONE, chart.binding.chartOptionsLayout.getVisibility());
    }

    // --- fuel summary ---

    @Test
    public void drawerFuelSummaryListsEachVehiclesFuelAndSearchesByNumber() throws Exception {
        FuelSummaryActivity summary = openSummary();
        // The summary's dialog uses its own tag, different from the reports' tag.
        routeFilter(summary, "select Date Range").binding.filterReportOk.performClick();
        RecyclerView list = summary.binding.recyclerView;
        await(() -> list.getAdapter().getItemCount() == 3);
        List<String> vehicles = column(list, R.id.vehicle_no);
        // Row order is not fixed, so the vehicle's row is looked up by its number.
        int row = vehicles.indexOf("MH12 KT 4521");
        assertEquals("120.0", text(list, row, R.id.initial_volume));
        assertEquals("168.4", text(list, row, R.id.final_volume));
        assertEquals("47.67", text(list, row, R.id.avg_speed));
        assertEquals("55.0", text(list, row, R.id.max_speed));
        assertEquals("6.13", text(list, row, R.id.distance));
        assertEquals("1H 30M", text(list, row, R.id.movement_time));
        assertEquals("2H 0M", text(list, row, R.id.engine_time));
        // A one-day range shows the same date on both sides of the dash.
        assertEquals(day(0) + " - " + day(0), text(list, row, R.id.date));

        // Pending main-thread work is run before the toolbar menu is read.
        ShadowLooper.idleMainLooper();
        SearchView search = (SearchView) summary.binding.tl.myToolbar.getMenu().findItem(R.id.action_search).getActionView();
        // A lowercase query matches the capitalised number, and clearing the query below brings
        // back all three rows.
        search.setQuery("lp", false);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("MH12 LP 0917"), column(list, R.id.vehicle_no));
        search.setQuery("", false);
        await(() -> list.getAdapter().getItemCount() == 3);

        // PDF export of the rows.
        File pdf = File.createTempFile("fuelsummary", ".pdf");
        summary.onOptionsItemSelected(new RoboMenuItem(R.id.download_pdf));
        Intent picker = shadowOf(summary).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getType());
        shadowOf(summary).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        String written = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(written.contains("(Fuel Summary Report) Tj"));
        assertTrue(written.contains("(MH12 LP 0917) Tj"));
        // Text drawn in the PDF appears as string operands of Tj, so cell values can be found
        // directly in the bytes.
        assertTrue(written.contains("(2H 0M) Tj"));
    }

    @Test
    public void theReportAsksForTheVehiclesTheFilterSaved() {
        FuelSummaryActivity summary = openSummary();
        routeFilter(summary, "select Date Range").binding.filterReportOk.performClick();
        await(() -> summary.binding.recyclerView.getAdapter().getItemCount() == 3);

        // The filter item starts FilterActivity and marks it as opened from the report.
        summary.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        Intent filterIntent = shadowOf(summary).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        assertEquals("report", filterIntent.getStringExtra("activity"));
        // Robolectric records the intent instead of launching it, so the filter screen is built
        // here from that same intent.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filterIntent).setup().get();
        RecyclerView items = filter.findViewById(R.id.recyclerView);
        await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 4);
        List<String> names = column(items, R.id.tvContent);
        // Keep only MH14 GH 3380.
        for (String name : names) {
            if (!name.equals("MH14 GH 3380")) {
                // This lookup assumes all four rows are laid out as children in adapter order.
                // Tapping an entry's text drops that vehicle, as the single remaining row below
                // shows.
                items.getChildAt(names.indexOf(name)).findViewById(R.id.tvContent).performClick();
            }
        }
        // The menu button saves the choice and finishes the filter screen.
        filter.findViewById(R.id.group_report_fab_menu).performClick();
        assertTrue(filter.isFinishing());

        summary.binding.btnDateRange.performClick();
        RouteFilterDialog again = routeFilter(summary, "select Date Range");
        // The saved selection is applied on the next request: a new range returns only the kept
        // vehicle.
        again.binding.filterReportOk.performClick();
        await(() -> summary.binding.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(List.of("MH14 GH 3380"), column(summary.binding.recyclerView, R.id.vehicle_no));
        assertEquals("6.86", text(summary.binding.recyclerView, 0, R.id.distance));
    }

    // --- day-wise fuel of one vehicle ---

    @Test
    public void aSummaryRowOpensThatVehiclesDays() {
        FuelSummaryActivity summary = openSummary();
        RouteFilterDialog filter = routeFilter(summary, "select Date Range");
        filter.binding.filterDateFromDate.setText(day(1));
        // Starting a day earlier makes the figures cover two days: the vehicle starts at 140.0
        // instead of the one-day run's 120.0, and its movement time grows.
        filter.binding.filterReportOk.performClick();
        RecyclerView list = summary.binding.recyclerView;
        await(() -> list.getAdapter().getItemCount() == 3);
        int row = column(list, R.id.vehicle_no).indexOf("MH12 KT 4521");
        assertEquals("140.0", text(list, row, R.id.initial_volume));
        assertEquals("2H 30M", text(list, row, R.id.movement_time));
        // A row tap starts the day-wise report with the vehicle's id as an extra.
        list.getChildAt(row).findViewById(R.id.item_layout).performClick();

        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(DayWiseFuelSummaryReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("V1001", next.getStringExtra(AppConstants.vehicleIdExtra));
        DayWiseFuelSummaryReportActivity days = AppTestSupport.start(next);
        assertEquals("MH12 KT 4521  Fuel Detail", days.getSupportActionBar().getTitle().toString());
        RecyclerView dayList = days.getBinding().rvFuelSummary;
        await(() -> dayList.getAdapter().getItemCount() == 2);
        // Days are listed oldest first, one row per day in the range.
        assertEquals(List.of(day(1), day(0)), column(dayList, R.id.date));
        assertEquals("140.0", text(dayList, 0, R.id.initial_volume));
        assertEquals("131.9", text(dayList, 0, R.id.final_volume));
        assertEquals("1H 0M", text(dayList, 0, R.id.movement_time));
        assertEquals("47.67", text(dayList, 1, R.id.avg_speed));
        // Day rows leave the vehicle number empty, since they all belong to one vehicle.
        assertEquals("", text(dayList, 1, R.id.vehicle_no));
        // A day row opens nothing further.
        while (shadowOf(days).getNextStartedActivity() != null) {
            // the start-up permission request
        }
        // All earlier starts have been drained, so a null afterwards shows the tap itself started
        // nothing.
        dayList.getChildAt(0).findViewById(R.id.item_layout).performClick();
        assertNull(shadowOf(days).getNextStartedActivity());
    }

    // --- helpers ---

    private static Activity openFromDrawer(int item, Class<?> screen) {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // The home's vehicle list stores the vehicle-number-to-ouid map the fuel summary asks with.
        VehicleListTest.awaitList(home);
        // The drawer returns the intent the item starts; its class is checked before the screen is
        // built from it.
        Intent intent = AppTestSupport.drawer(home, item);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return AppTestSupport.start(intent);
    }

    private static FuelSummaryActivity openSummary() {
        return (FuelSummaryActivity) openFromDrawer(R.id.nav_fuel_summary, FuelSummaryActivity.class);
    }

    private static RouteFilterDialog routeFilter(FragmentActivity screen, String tag) {
        // Two waits are needed: the dialog may be added after the screen starts, and its binding
        // views exist only once its view is created.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RouteFilterDialog dialog = (RouteFilterDialog) screen.getSupportFragmentManager().findFragmentByTag(tag);
        await(() -> dialog.getView() != null);
        return dialog;
    }

    private static Fragment fragment(FragmentActivity screen, Class<?> type) {
        // Idling first commits pending fragment transactions, such as a tab switch, before the
        // search.
        ShadowLooper.idleMainLooper();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Fails with the type's name when no attached fragment is of that class.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void pick(Spinner spinner, String entry) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(spinner.getItemAtPosition(i))) {
                // The selection is set without animation, then 100 ms of the main looper run so
                // the selection listener fires and the request starts.
                spinner.setSelection(i, false);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                // Confirms the spinner really holds the picked entry.
                assertEquals(entry, spinner.getSelectedItem());
                return;
            }
        }
        // Fails naming the entry when no spinner item equals it.
        throw new AssertionError(entry + " not offered");
    }
}
