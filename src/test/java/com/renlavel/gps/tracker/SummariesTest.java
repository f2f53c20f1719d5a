/*
 * Drives the travel, km and day-wise km screens end to end under Robolectric. Each test signs in
 * through AppTestSupport, waits until the home screen has stored the fleet's four vehicles, opens
 * a summary from a drawer item, and then checks rows, chart labels and the extras of the intents
 * the screens start. The helpers must run in order: homeOf first, then openFromDrawer, then
 * travelSummary or kmSummary, which return only once four rows are loaded. To follow a flow to the
 * next screen, the test takes the intent from Robolectric's shadow and starts it itself. The
 * figures line up across tests, so one week's km is the sum of the daily values checked elsewhere.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.day;
import static com.renlavel.gps.tracker.AppTestSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RouteFilterDialogBinding;
import app.ui.RouteFilterDialog;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.lantetro.gps.tracker.TbLiteDayWiseKmActivity;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.PrireNor.PrireNorActivity;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.model.Cell;
import com.renlavel.gps.tracker.model.ColumnHeader;
import com.renlavel.gps.tracker.model.DayWiseKm;
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity;
import com.renlavel.gps.tracker.tripSummary.TripSummaryActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Travel summary with its trips and stops, group km summary and day-wise km of one vehicle. */
@RunWith(AppTestRunner.class)
public class SummariesTest {

    /** Signs in, waits for the home's vehicle list to store the fleet's vehicle numbers, and taps a drawer item. */
    private static TbLiteHomeActivity homeOf(String user, String password) {
        // The sign-in intent is started directly, so the home screen runs its normal start-up with
        // no drawer tap.
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn(user, password));
        // The test waits on the stored vehicle map rather than on the home screen's views, so all
        // four vehicles are known before any summary opens. Each summary below expects exactly
        // four rows.
        await(() -> {
            Map<String, String> vehicles = PrefUtils.Companion.getKeysAndOuids();
            return vehicles != null && vehicles.size() == 4;
        });
        return home;
    }

    /**
     * T is inferred from the caller's assignment. Checking the intent's target class first means a
     * wrong drawer route fails with a clear assertion instead of a ClassCastException when the
     * activity is started.
     */
    private static <T extends android.app.Activity> T openFromDrawer(TbLiteHomeActivity home, int item, Class<?> screen) {
        Intent intent = AppTestSupport.drawer(home, item);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return AppTestSupport.start(intent);
    }

    // --- travel summary ---

    private static RouteFilterDialog rangeDialog(PrireNorActivity summary) {
        // Running the pending main-looper tasks lets the screen add its date range dialog before
        // the fragments are searched. If no RouteFilterDialog is found, the method throws rather
        // than returning null.
        ShadowLooper.idleMainLooper();
        for (Fragment f : summary.getSupportFragmentManager().getFragments()) {
            if (f instanceof RouteFilterDialog) return (RouteFilterDialog) f;
        }
        throw new AssertionError("date range dialog not shown");
    }

    private static View row(RecyclerView list, String vehicleNo) {
        // Only attached child views are searched, not adapter positions, so the list is laid out
        // first. A row that falls outside the laid-out area is reported as missing.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The match is on the exact displayed text, including spaces, so "MH12 KT 4521" does
            // not match "MH12KT4521".
            if (vehicleNo.equals(((TextView) child.findViewById(R.id.tv_vehicle_no)).getText().toString())) return child;
        }
        throw new AssertionError("no row for " + vehicleNo);
    }

    private static String text(RecyclerView list, int position, int id) {
        return AppTestSupport.text(list, position, id);
    }

    /**
     * The cast fails if the id belongs to a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The travel summary from the drawer, over the days from so many days ago to today. */
    private static PrireNorActivity travelSummary(TbLiteHomeActivity home, int fromDaysAgo) {
        PrireNorActivity summary = openFromDrawer(home, R.id.nav_travel_summary, PrireNorActivity.class);
        // The dialog's view is bound directly, so its fields can be filled in without going
        // through its own click handlers.
        RouteFilterDialogBinding range = RouteFilterDialogBinding.bind(rangeDialog(summary).requireView());
        // Only the start date is set; the end stays at the dialog's default. With 0 the range is
        // today only, and later tests read it back as "day(0) 00:00 - day(0) 23:59".
        range.filterDateFromDate.setText(day(fromDaysAgo));
        range.filterReportOk.performClick();
        // Four rows, one per fleet vehicle, means the report for the chosen range has arrived.
        await(() -> summary.getBinding().recyclerView.getAdapter().getItemCount() == 4);
        return summary;
    }

    @Test
    public void travelSummaryFromTheDrawerListsEachVehiclesTravelAndOpensItsTripsAndStops() {
        TbLiteHomeActivity home = homeOf("northline", "North@2024");
        PrireNorActivity summary = travelSummary(home, 0);

        View truck = row(summary.getBinding().recyclerView, "MH12 KT 4521");
        // The totals are internally consistent: 118.50 km is the distance the day-wise screen
        // later rounds to 119, and the running time 2H 50M appears there as 02:50:00.
        assertEquals("118.50 km", text(truck, R.id.tv_total_distance));
        assertEquals("2H 50M", text(truck, R.id.tv_running_duration));
        assertEquals("1H 35M", text(truck, R.id.tv_stop_duration));
        assertEquals("15M", text(truck, R.id.tv_idle_duration));
        assertEquals("1", text(truck, R.id.tv_stop_count));
        assertEquals("12.00 km", text(row(summary.getBinding().recyclerView, "MH12 LP 0917"), R.id.tv_total_distance));

        // A single-day range still runs from 00:00 to 23:59 of the same day.
        String today = day(0) + " 00:00 - " + day(0) + " 23:59";
        // A tap on the row itself, as opposed to its stop count, starts the trips screen.
        truck.performClick();
        Intent trips = shadowOf(summary).getNextStartedActivity();
        assertEquals(TripSummaryActivity.class.getName(), trips.getComponent().getClassName());
        assertEquals("MH12 KT 4521", trips.getStringExtra(AppConstants.vehicleNoExtra));
        assertEquals("V1001", trips.getStringExtra(AppConstants.vehicleIdExtra));
        assertEquals(today, trips.getStringExtra(AppConstants.instance.getDateRangeKey()));

        // the stop count opens the stops, and a stop opens its place on the map
        truck.findViewById(R.id.tv_stop_count).performClick();
        // The started activity is read off the shadow and started by hand, so the test continues
        // on the stops screen.
        StopppageSummaryActivity stoppages = AppTestSupport.start(shadowOf(summary).getNextStartedActivity());
        assertEquals("Stoppage Summary MH12 KT 4521", stoppages.getSupportActionBar().getTitle().toString());
        RecyclerView stops = stoppages.getBinding().recyclerView;
        assertEquals(1, stops.getAdapter().getItemCount());
        assertEquals("1", text(stops, 0, R.id.index));
        // The arrival cell shows the date and the time on two lines.
        assertEquals(day(0) + "\n09:25:00", text(stops, 0, R.id.arrival_time));
        assertEquals("Kharadi Yard\nKharadi, Pune", text(stops, 0, R.id.address));
        assertEquals("42.50", text(stops, 0, R.id.distance));
        stops.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(stoppages).getNextStartedActivity();
        assertEquals(HistoryLocationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MH12 KT 4521", opened.getStringExtra(AppConstants.vehicleNoExtra));
        assertEquals("Truck", opened.getStringExtra(AppConstants.vehicleTypeExtra));
        // The stop runs from its arrival at 09:25 to 11:00. That is 1H 35M, the stop duration
        // shown on the summary row above.
        assertEquals(day(0) + " 09:25:00", opened.getStringExtra(AppConstants.instance.getStartDateKey()));
        assertEquals(day(0) + " 11:00:00", opened.getStringExtra(AppConstants.instance.getEndDateKey()));
        assertEquals("route", opened.getStringExtra(AppConstants.behaviourKey));
    }

    @Test
    public void aTravelSummaryRowOpensTheTripsOfEachDayTheVehicleMovedInTheRange() {
        // Starting one day back gives a two-day range, yesterday and today.
        PrireNorActivity summary = travelSummary(homeOf("northline", "North@2024"), 1);
        row(summary.getBinding().recyclerView, "MH12 KT 4521").performClick();
        Intent next = shadowOf(summary).getNextStartedActivity();
        // The range passed on runs from the first day's 00:00 to the last day's 23:59.
        assertEquals(day(1) + " 00:00 - " + day(0) + " 23:59", next.getStringExtra(AppConstants.instance.getDateRangeKey()));
        TripSummaryActivity trips = AppTestSupport.start(next);
        assertEquals("Trip Summary MH12 KT 4521", trips.getSupportActionBar().getTitle().toString());
        RecyclerView list = trips.getBinding().tripSummaryRecycler;
        // There is one trip row for each day the vehicle moved, oldest first.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(day(1), text(list, 0, R.id.tv_report_date));
        assertEquals("35.00 km", text(list, 0, R.id.tv_total_distance));
        assertEquals(day(0), text(list, 1, R.id.tv_report_date));
        assertEquals("118.50 km", text(list, 1, R.id.tv_total_distance));
        assertEquals("Hadapsar, Pune", text(list, 1, R.id.tv_start_address));
        assertEquals("Talegaon, Pune", text(list, 1, R.id.tv_end_address));
        // Only the leading number is checked. The trailing space keeps 94 from also matching a
        // value such as 940, and leaves the unit text unchecked.
        assertTrue(text(list, 1, R.id.tv_max_speed).startsWith("94 "));
        assertTrue(text(list, 1, R.id.tv_avg_speed).startsWith("42 "));
    }

    @Test
    public void travelSummarySearchFiltersRowsByVehicleNumber() {
        PrireNorActivity summary = travelSummary(homeOf("northline", "North@2024"), 0);
        RecyclerView list = summary.getBinding().recyclerView;
        SearchView search = (SearchView) summary.getBinding().toolbarLayout.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The filter matches anywhere in the vehicle number, so "KT 45" leaves just one row.
        search.setQuery("KT 45", false);
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, "MH12 KT 4521");
        // The lowercase "mh12" still matches three vehicles, so the filter ignores case. The
        // fourth vehicle's number starts with MH14.
        search.setQuery("mh12", false);
        await(() -> list.getAdapter().getItemCount() == 3);
        // A query that matches no vehicle empties the list instead of leaving the last result in
        // place.
        search.setQuery("GJ 01", false);
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void travelSummaryDateFieldsKeepTheEndWithinThirtyDaysOfTheStart() {
        PrireNorActivity summary = travelSummary(homeOf("northline", "North@2024"), 0);
        // The calendar is set 45 days back, so the picked start is day(45).
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -45);
        summary.getBinding().llFrom.performClick();
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        from.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        from.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After the start is picked, the end is pulled forward to 30 days after it: 45 − 30 gives
        // day(15).
        assertEquals(day(45), summary.getBinding().fromDate.getText().toString());
        assertEquals(day(15), summary.getBinding().toDate.getText().toString());

        summary.getBinding().llTo.performClick();
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // The end picker is limited to the range from the start to start + 30 days, here day(45)
        // to day(15). It is formatted in the same dd/MM/yyyy pattern as day().
        assertEquals(day(45), format.format(to.getDatePicker().getMinDate()));
        assertEquals(day(15), format.format(to.getDatePicker().getMaxDate()));
        Calendar end = Calendar.getInstance();
        // Twenty days back lies inside the allowed range, so the end is accepted as picked.
        end.add(Calendar.DAY_OF_MONTH, -20);
        to.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        to.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();

        // The new range is loaded: nothing was driven then.
        await(() -> text(row(summary.getBinding().recyclerView, "MH12 KT 4521"), R.id.tv_total_distance).equals("0.00 km"));
        // The end field shows the picked day and not the earlier limit of day(15).
        assertEquals(day(20), summary.getBinding().toDate.getText().toString());
    }

    @Test
    public void clientsAreToldToSignInAsATransporterForTheTravelAndKmSummaries() {
        // This account is not a transporter, so the summaries are refused. homeOf is not used
        // because it would wait for a fleet of four vehicles.
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("metrofreight", "Metro@2024"));
        String message = home.getString(R.string.Please_login_with_transporter);
        // The queue of started activities is drained, so the assertNull checks below can only see
        // screens opened by the drawer taps.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home opened on its own (the location permission request)
        }
        // The menu action is called directly, because no intent is expected to come from it.
        home.binding.navViewLeft.getMenu().performIdentifierAction(R.id.nav_travel_summary, 0);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Resetting the toast keeps the second check from passing on the first tap's toast.
        ShadowToast.reset();
        home.binding.navViewLeft.getMenu().performIdentifierAction(R.id.nav_km_summary, 0);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // --- group km summary ---

    private static List<String> column(GroupSummaryKMActivity summary, int column) {
        List<String> values = new ArrayList<>();
        // Rows are read until the adapter returns null, so the table's length is taken from the
        // first missing cell. Column 0 holds vehicle numbers and column 1 holds km.
        for (int row = 0; summary.getAdapter().getCellItem(column, row) != null; row++) {
            values.add(String.valueOf(((Cell) summary.getAdapter().getCellItem(column, row)).getmData()));
        }
        return values;
    }

    private static List<String> bars(GroupSummaryKMActivity summary) {
        // The bar labels are read from the X axis formatter. The cast fails if the chart uses
        // another kind of formatter.
        return ((IndexAxisValueFormatter) summary.getBarChart().getXAxis().getValueFormatter()).getValues();
    }

    private static GroupSummaryKMActivity kmSummary(TbLiteHomeActivity home) {
        GroupSummaryKMActivity summary = openFromDrawer(home, R.id.nav_km_summary, GroupSummaryKMActivity.class);
        // A non-null sort item shows the options menu has been created, which the sort test relies
        // on. Four rows show the first report has loaded.
        await(() -> summary.getSortKmItem() != null && column(summary, 0).size() == 4);
        return summary;
    }

    @Test
    public void kmSummaryFromTheDrawerShowsEachVehiclesKmInTableAndChartForTheChosenDays() {
        GroupSummaryKMActivity summary = kmSummary(homeOf("northline", "North@2024"));
        // The screen opens on today's range.
        assertEquals(day(0) + " 00:00 - " + day(0) + " 23:59", summary.getBinding().tvDate.getText().toString());
        assertEquals("Vehicle", ((ColumnHeader) summary.getAdapter().getColumnHeaderItem(0)).getMData());
        assertTrue(((ColumnHeader) summary.getAdapter().getColumnHeaderItem(1)).getMData().startsWith("Distance ("));
        // Only the first two rows are compared, because the order of the two 0.00 vehicles is not
        // fixed.
        assertEquals(Arrays.asList("MH12 KT 4521", "MH12 LP 0917"), column(summary, 0).subList(0, 2));
        assertEquals(Arrays.asList("118.50", "12.00", "0.00", "0.00"), column(summary, 1));
        // The chart lists the vehicles the other way up, the longest bar last.
        assertEquals("MH12 KT 4521", bars(summary).get(3));
        BarDataSet bars = summary.getBarChart().getData().getDataSetByIndex(0);
        // Entry 3 carries the bar's value for the label at index 3, which is the 118.50 km
        // vehicle.
        assertEquals(118.5f, bars.getEntryForIndex(3).getY(), 0.001f);

        summary.getBinding().groupSummaryActionWeek.performClick();
        // The week covers seven days, day(6) through day(0).
        assertEquals(day(6) + " 00:00 - " + day(0) + " 23:59", summary.getBinding().tvDate.getText().toString());
        // The week's 153.50 for MH12 KT 4521 is yesterday's 35.00 plus today's 118.50. Rows are
        // sorted by km, highest first.
        await(() -> column(summary, 1).equals(Arrays.asList("153.50", "80.40", "27.30", "12.00")));
        assertEquals(Arrays.asList("MH12 KT 4521", "MH14 GH 3380", "MH12 MB 1188", "MH12 LP 0917"), column(summary, 0));

        summary.getBinding().groupSummaryActionYesterday.performClick();
        // Yesterday's figures are in table order, again sorted by km.
        await(() -> column(summary, 1).equals(Arrays.asList("35.00", "27.30", "0.00", "0.00")));
    }

    @Test
    public void kmSummarySortsByVehicleNumberOrKmAndSearchFiltersTableAndChart() {
        GroupSummaryKMActivity summary = kmSummary(homeOf("northline", "North@2024"));
        summary.getBinding().groupSummaryActionWeek.performClick();
        await(() -> column(summary, 1).equals(Arrays.asList("153.50", "80.40", "27.30", "12.00")));

        // The handler is called with the menu item directly instead of tapping the overflow menu.
        summary.onOptionsItemSelected(summary.getSortVehicleItem());
        // Sorting by vehicle puts the numbers in descending text order, so MH14 comes before the
        // MH12 numbers.
        assertEquals(Arrays.asList("MH14 GH 3380", "MH12 MB 1188", "MH12 LP 0917", "MH12 KT 4521"), column(summary, 0));
        summary.onOptionsItemSelected(summary.getSortKmItem());
        // Sorting by km again restores the order by km, highest first.
        assertEquals(Arrays.asList("MH12 KT 4521", "MH14 GH 3380", "MH12 MB 1188", "MH12 LP 0917"), column(summary, 0));

        SearchView search = (SearchView) summary.getBinding().tl.myToolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("lp 09", false);
        // The search filters the table and the chart together. It ignores case, since "lp 09"
        // finds "MH12 LP 0917".
        assertEquals(Arrays.asList("MH12 LP 0917"), column(summary, 0));
        assertEquals(Arrays.asList("MH12 LP 0917"), bars(summary));
        search.setQuery("GJ 01", false);
        // When nothing matches, the empty-state view is shown and the chart is hidden.
        assertEquals(View.VISIBLE, summary.getBinding().noRecordFound.getRoot().getVisibility());
        assertEquals(View.GONE, summary.getBinding().hzntlBarChartView.getVisibility());
        search.setQuery("mh12", false);
        // A query that matches again brings the chart back and hides the empty view, and the date
        // label stays visible throughout.
        assertEquals(3, column(summary, 0).size());
        assertEquals(View.GONE, summary.getBinding().noRecordFound.getRoot().getVisibility());
        assertEquals(View.VISIBLE, summary.getBinding().hzntlBarChartView.getVisibility());
        assertEquals(View.VISIBLE, summary.getBinding().tvDate.getVisibility());
    }

    // --- day-wise km of one vehicle ---

    @Test
    public void kmSummaryBarOpensTbLitesDayWiseKmWithFuelFromTheVehiclesMileage() {
        GroupSummaryKMActivity summary = kmSummary(homeOf("northline", "North@2024"));
        summary.getBinding().groupSummaryActionWeek.performClick();
        await(() -> column(summary, 1).equals(Arrays.asList("153.50", "80.40", "27.30", "12.00")));

        // The bar is found by its label, because the chart lists vehicles in the reverse of the
        // table's order.
        int bar = bars(summary).indexOf("MH12 KT 4521");
        // The chart's listener is called directly with the entry and a Highlight for that index
        // and value on dataset 0, as a tap would pass them.
        summary.getBarChart().getOnChartValueSelectedListener().onValueSelected(
                summary.getBarChart().getData().getDataSetByIndex(0).getEntryForIndex(bar), new Highlight(bar, 153.5f, 0));
        Intent intent = shadowOf(summary).getNextStartedActivity();
        assertEquals(TbLiteDayWiseKmActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(day(6) + " 00:00 - " + day(0) + " 23:59", intent.getStringExtra(AppConstants.instance.getDateRangeKey()));
        // The vehicle's mileage goes with the intent, and the fuel figures below follow from it.
        assertEquals(4.5, intent.getDoubleExtra("mileage", 0), 0.001);

        TbLiteDayWiseKmActivity dayWise = AppTestSupport.start(intent);
        assertEquals("Day-wise km MH12 KT 4521", dayWise.getSupportActionBar().getTitle().toString());
        RecyclerView list = dayWise.getBinding().rvDayWiseKm;
        // There is one row for each of the week's seven days.
        await(() -> list.getAdapter().getItemCount() == 7);
        layOut(list);
        // Rows run oldest first, so position 5 is yesterday and position 6 is today.
        View yesterday = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals(day(1), text(yesterday, R.id.tv_date));
        // Distances are shown as whole numbers: 35.00 becomes 35, and today's 118.50 becomes 119.
        assertEquals("35", text(yesterday, R.id.tv_distance));
        assertEquals("01:00:00", text(yesterday, R.id.tv_duration));
        // TbLite's rows leave out the fuel, which the list (and so the export) still carries
        assertEquals("", text(yesterday, R.id.tv_fuel));
        // 35 / 4.5 = 7.777…, which rounds to 7.78.
        assertEquals("7.78", ((DayWiseKm) dayWise.getDayWiseKmList().get(5)).getTotalFuelConsumed());
        View today = list.findViewHolderForAdapterPosition(6).itemView;
        assertEquals("119", text(today, R.id.tv_distance));
        assertEquals("02:50:00", text(today, R.id.tv_duration));
        // 26.44 equals 119 / 4.5. It does not equal 118.5 / 4.5 = 26.33, so the fuel follows the
        // rounded distance.
        assertEquals("26.44", ((DayWiseKm) dayWise.getDayWiseKmList().get(6)).getTotalFuelConsumed());

        assertEquals(7, dayWise.getBarChart().getData().getEntryCount());
        // The chart's labels also start with the oldest day.
        assertEquals(day(6), ((IndexAxisValueFormatter) dayWise.getBarChart().getXAxis().getValueFormatter()).getValues().get(0));
    }
}
