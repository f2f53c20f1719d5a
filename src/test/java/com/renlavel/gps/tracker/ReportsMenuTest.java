/*
 * Drives the report menu that a vehicle's action sheet opens, and the report screens its rows
 * start. Each test signs in through AppTestSupport, waits for the vehicle list and the user's
 * authorities, then taps Reports in the sheet. The helpers chain together: openReportMenu finds
 * the dialog fragment by its tag, tapRow clicks a visible row, idles the main looper and takes the
 * intent the click started, and openReport starts that intent. Each report test then submits the
 * screen's filter fragment, awaits the adapter's count, and checks pie chart slices, table cells
 * and the Excel or PDF export.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.day;
import static com.renlavel.gps.tracker.AppTestSupport.exportExcel;
import static com.renlavel.gps.tracker.AppTestSupport.text;
import static com.renlavel.gps.tracker.VehicleListTest.awaitList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdasReportFilterFragment;
import app.ui.DmsReportFilterFragment;
import app.ui.DrivingBehaviourFilterFragment;
import app.ui.ReportFilterFragment2;
import app.ui.SensorReportFilterFragment;
import app.vehiclelist.VehicleMapFragment;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.report.AdasReportActivity;
import com.renlavel.gps.tracker.report.DMSReportActivity;
import com.renlavel.gps.tracker.report.SensorReportActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The report menu of a vehicle's action sheet and the reports it opens: DMS, ADAS, sensor, driving
 * behaviour and coin expiry, each from the menu's intent, with the stand-in's rows.
 */
@RunWith(AppTestRunner.class)
public class ReportsMenuTest {

    /**
     * Signs in and starts the home that the sign-in intent names. The result type is taken from
     * the return type, so callers get the TbLite home.
     */
    private static TbLiteHomeActivity home(String user, String password) {
        return AppTestSupport.start(AppTestSupport.signIn(user, password));
    }

    /** The plain home, which a relaunch after signing in opens. */
    static HomeActivity plainHome(String user, String password) {
        // Only the side effect of signing in is needed here; the returned intent is dropped and
        // the relaunch decides which home opens.
        AppTestSupport.signIn(user, password);
        return AppTestSupport.relaunch();
    }

    /**
     * The home's report menu (TbLite's, or the plain home's), opened from the Reports item of the
     * vehicle's action sheet.
     */
    @SuppressWarnings("unchecked")
    static <T extends ReportFilterFragment2> T openReportMenu(FragmentActivity home, String vehicleNo) {
        VehicleMapFragment list = awaitList(home);
        // Taps only after the authorities are loaded, so the menu is built once the rows they gate
        // are known.
        await(() -> PrefUtils.Companion.getAuthorities() != null);    // the rows' gates
        VehicleActionsTest.tapInSheet(list, vehicleNo, "Reports");
        // The unchecked cast follows the caller's expected menu type. A mismatch fails with
        // ClassCastException where the result is used, and the lookup gives null if no fragment
        // carries this tag.
        return (T) list.getChildFragmentManager().findFragmentByTag("report filter Dialog");
    }

    /** From the signed-in user's home: the vehicle, Reports and the menu's row; the report it opens. */
    static <T extends Activity> T openReport(Intent home, String vehicleNo, int row) {
        // Starts the signed-in home from its intent, then hands over to the FragmentActivity
        // overload.
        return openReport((FragmentActivity) AppTestSupport.start(home), vehicleNo, row);
    }

    static <T extends Activity> T openReport(FragmentActivity home, String vehicleNo, int row) {
        // Opens the menu, taps the row and starts the recorded intent, so callers receive the
        // report activity ready to drive.
        return AppTestSupport.start(tapRow(home, openReportMenu(home, vehicleNo), row));
    }

    /** Taps a row of a menu, which the user must see, and returns the intent it starts. */
    private static Intent tapRow(FragmentActivity host, ReportFilterFragment2 menu, int id) {
        View row = menu.getView().findViewById(id);
        // performClick does not check visibility, so this assertion is what makes a hidden row
        // fail the test instead of silently opening its report.
        assertTrue("row shown", row.isShown());
        row.performClick();
        // Runs the work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow hands out each recorded start once, so a second read would not see this
        // intent.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Checks only this view's own flag, whereas tapRow's isShown also needs every ancestor to be
     * visible.
     */
    private static boolean shown(ReportFilterFragment2 menu, int id) {
        return menu.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The data column of a report's table (the serial numbers are beside it). */
    private static RecyclerView rows(View table) {
        return table.findViewById(R.id.recycler_view1);
    }

    @Test
    public void mainMenuHidesTheRowsTheUserHasNoAuthorityFor() {
        // The transporter account signs in and the relaunch opens the plain home.
        HomeActivity home = plainHome("northline", "North@2024");
        ReportFilterFragment2 menu = openReportMenu(home, "MH12 KT 4521");
        // The relaunched home builds the plain ReportMenuFragment, not TbLite's menu.
        assertTrue(menu instanceof app.ui.ReportMenuFragment);
        assertTrue(shown(menu, R.id.lnl_geo_fence));
        assertTrue(shown(menu, R.id.lnl_for_km_summary));
        // Rows gated on authorities this user lacks are GONE, so they take no space at all.
        assertEquals(View.GONE, menu.getView().findViewById(R.id.lnl_dms).getVisibility());
        assertEquals(View.GONE, menu.getView().findViewById(R.id.lnl_adas).getVisibility());
        assertEquals(View.GONE, menu.getView().findViewById(R.id.lnl_driving_behaviour).getVisibility());
        assertEquals(View.GONE, menu.getView().findViewById(R.id.lnl_fuel_chart_report).getVisibility());
    }

    @Test
    public void mainMenuRowsOpenTheirReportsForTheVehicle() {
        // northline sees the transporter's rows; metrofreight (client of northline) the fuel and temperature ones
        Object[][] rows = {
                {R.id.tv_expiring_coin_report, ExpiringCoinReportActivity.class},
                {R.id.tv_geo_fence_report, com.renlavel.gps.tracker.report.GeofenceReportActivity.class},
                {R.id.tv_eLock_report, com.renlavel.gps.tracker.report.ELockReportActivity.class},
                {R.id.tv_driver_assign_report, com.renlavel.gps.tracker.report.DriverAssignmentReport.class},
                {R.id.tv_km_summary_report, com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity.class},
                {R.id.tv_travel_summary_report, com.renlavel.gps.tracker.PrireNor.PrireNorActivity.class},
                {R.id.tv_fill_eject_report, com.renlavel.gps.tracker.report.FillAndEjectReportActivity.class},
                {R.id.tv_fuel_consumed_report, com.renlavel.gps.tracker.report.FuelConsumedReportActivity.class},
                {R.id.tv_chart_report, com.renlavel.gps.tracker.fuel.FuelChartReportActivity.class},
                {R.id.tv_temp_report, com.renlavel.gps.tracker.temperature.TemperatureReportActivity.class}};
        // Starts as the transporter user, who holds the first six rows of the table.
        HomeActivity home = plainHome("northline", "North@2024");
        for (int i = 0; i < rows.length; i++) {
            // At index 6, the fill-and-eject row, the loop signs in as the client and relaunches.
            // The last four fuel and temperature rows are then tapped from that home.
            if (i == 6) home = plainHome("metrofreight", "Metro@2024");
            // The menu is opened again on every pass instead of being reused after a tap.
            Intent intent = tapRow(home, openReportMenu(home, "MH12 KT 4521"), (Integer) rows[i][0]);
            assertEquals(((Class<?>) rows[i][1]).getName(), intent.getComponent().getClassName());
            // Every report receives the vehicle number under the same extra key.
            assertEquals("MH12 KT 4521", intent.getStringExtra(AppConstants.vehicleNoExtra));
        }
    }

    /**
     * A row of TbLite's menu, which hands these rows to the plain menu's: metrofreight (client of
     * northline) holds the DMS, ADAS and driving-behaviour authorities.
     */
    private static Intent mainMenuIntent(int row, String vehicleNo) {
        // Each call signs in again and starts a fresh TbLite home.
        TbLiteHomeActivity home = home("metrofreight", "Metro@2024");
        ReportFilterFragment2 menu = openReportMenu(home, vehicleNo);
        assertEquals(View.GONE, menu.getView().findViewById(R.id.lnl_for_km_summary).getVisibility());   // clients
        // The hidden KM summary row and the shown DMS row together confirm the client's menu
        // before any row is tapped.
        assertTrue(shown(menu, R.id.lnl_dms));
        return tapRow(home, menu, row);
    }

    private static DmsReportFilterFragment dmsFilter(FragmentActivity report) {
        // The DMS screen shows its filter as a fragment tagged dmsfilterview, so this returns null
        // once it is dismissed.
        return (DmsReportFilterFragment) report.getSupportFragmentManager().findFragmentByTag("dmsfilterview");
    }

    @Test
    public void dmsReportShowsEventsPerTypeAndASliceFiltersTheRows() throws Exception {
        Intent intent = mainMenuIntent(R.id.tv_dms_report, "MH12 KT 4521");
        assertEquals(DMSReportActivity.class.getName(), intent.getComponent().getClassName());
        DMSReportActivity report = AppTestSupport.start(intent);
        DmsReportFilterFragment filter = dmsFilter(report);
        assertEquals("MH12 KT 4521", filter.getBinding().tvTitle.getText().toString());
        // The From date starts on today, formatted as day(0) gives it.
        assertEquals(day(0), filter.getBinding().tvFrom.getText().toString());
        // Select all ticks every event type before submitting.
        filter.getBinding().cbSelectAll.performClick();
        filter.getBinding().submit.performClick();

        // Four events come back, spread over three types.
        await(() -> report.getAdapter().getItemCount() == 4);
        PieDataSet slices = report.getBinding().pieChart.getData().getDataSet();
        assertEquals(3, slices.getEntryCount());
        assertEquals("Drowsiness", slices.getEntryForIndex(0).getLabel());
        assertEquals("Phone", slices.getEntryForIndex(1).getLabel());
        // The Phone slice, second in order, holds two of the four events.
        assertEquals(2f, slices.getEntryForIndex(1).getValue(), 0.001f);
        // The centre text is the total count, then a newline and the label.
        assertEquals("4\n DMS Events", report.getBinding().pieChart.getCenterText().toString());
        RecyclerView table = rows(report.getBinding().recyclerView);
        assertEquals("Drowsiness", text(table, 0, R.id.event_type));
        assertEquals("Hadapsar, Pune", text(table, 0, R.id.address));

        // Tapping the Phone slice keeps the Phone rows only.
        report.getBinding().pieChart.getOnChartValueSelectedListener().onValueSelected(slices.getEntryForIndex(1), new Highlight(1, 2, 0));
        assertEquals(2, report.getAdapter().getItemCount());
        assertEquals("Phone", text(table, 1, R.id.event_type));

        // exportExcel runs the given toolbar action and returns the workbook it wrote;
        // try-with-resources closes it.
        try (HSSFWorkbook workbook = exportExcel(report, R.id.download_excel)) {
            Sheet sheet = workbook.getSheetAt(0);
            // Row 0 holds the title and data starts at row 3. Two data rows therefore end at index
            // 4.
            assertEquals("MH12 KT 4521 DMS Report", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Phone", sheet.getRow(3).getCell(0).getStringCellValue());
            assertEquals(4, sheet.getLastRowNum());      // the two rows of the chosen slice
        }
        // The screen's filter is its button: the shared menu's Filter item is not shown.
        assertNotNull(report.getBinding().tl.myToolbar.getMenu().findItem(R.id.download_excel));
        assertNull(report.getBinding().tl.myToolbar.getMenu().findItem(R.id.action_filter));

        // A new filter's result drops the chosen slice: its own row is exported.
        await(() -> dmsFilter(report) == null);
        report.getBinding().fab.performClick();
        await(() -> dmsFilter(report) != null);
        // Only Yawning is ticked in the new filter, and one such event comes back.
        dmsFilter(report).getBinding().cbYawning.performClick();
        dmsFilter(report).getBinding().submit.performClick();
        await(() -> report.getAdapter().getItemCount() == 1);
        try (HSSFWorkbook workbook = exportExcel(report, R.id.download_excel)) {
            assertEquals("Yawning", workbook.getSheetAt(0).getRow(3).getCell(0).getStringCellValue());
            // One data row at index 3 makes the last row index 3, which shows the earlier Phone
            // slice no longer narrows the export.
            assertEquals(3, workbook.getSheetAt(0).getLastRowNum());
        }
    }

    @Test
    public void dmsFilterChecksTheRange() {
        DMSReportActivity report = AppTestSupport.start(mainMenuIntent(R.id.tv_dms_report, "MH12 KT 4521"));
        DmsReportFilterFragment filter = dmsFilter(report);
        // A From date 45 days back moves To 30 days after it, and To can't go past that or before From.
        Calendar from = Calendar.getInstance();
        // 45 days back is beyond the 30-day span. With From at today minus 45, To must follow to
        // today minus 15.
        from.add(Calendar.DATE, -45);
        filter.getBinding().tvFrom.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        // The positive button fires the filter's date-set listener, and idling lets it rewrite
        // both fields.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DATE, 30);
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        assertEquals(day.format(from.getTime()), filter.getBinding().tvFrom.getText().toString());
        assertEquals(day.format(to.getTime()), filter.getBinding().tvTo.getText().toString());
        filter.getBinding().tvTo.performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Dates are compared as formatted days so the time part is ignored. The To picker runs
        // from From up to From plus 30.
        assertEquals(day.format(from.getTime()), day.format(picker.getDatePicker().getMinDate()));
        assertEquals(day.format(to.getTime()), day.format(picker.getDatePicker().getMaxDate()));
        picker.dismiss();
        // setText writes both fields directly, without the picker's listener, so both are today
        // and only the times decide the order.
        filter.getBinding().tvTo.setText(day.format(Calendar.getInstance().getTime()));
        filter.getBinding().tvFrom.setText(day.format(Calendar.getInstance().getTime()));
        // A range that ends before it starts is refused with the server's message.
        filter.getBinding().filterDateFromTime.setText("18:00");
        // 18:00 to 09:00 on the same day ends before it starts.
        filter.getBinding().filterDateToTime.setText("09:00");
        filter.getBinding().submit.performClick();
        // The message comes from the server's reply, so the check waits for the toast instead of
        // reading it at once.
        await(() -> "dateRange ends before it starts".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adasReportShowsTheVehiclesAdasEvents() {
        Intent intent = mainMenuIntent(R.id.tv_adas_report, "MH12 LP 0917");
        assertEquals(AdasReportActivity.class.getName(), intent.getComponent().getClassName());
        AdasReportActivity report = AppTestSupport.start(intent);
        // The ADAS filter fragment is tagged adasfilter.
        AdasReportFilterFragment filter = (AdasReportFilterFragment) report.getSupportFragmentManager().findFragmentByTag("adasfilter");
        assertEquals("MH12 LP 0917", filter.getBinding().tvTitle.getText().toString());
        // Submits without changing any field.
        filter.getBinding().submit.performClick();
        await(() -> report.getAdapter().getItemCount() == 3);
        PieDataSet slices = report.getBinding().pieChart.getData().getDataSet();
        assertEquals("Ldw Left", slices.getEntryForIndex(0).getLabel());
        // Ldw Left, the first slice, holds two of the three events.
        assertEquals(2f, slices.getEntryForIndex(0).getValue(), 0.001f);
        assertEquals("Forward Collision", text(rows(report.getBinding().recyclerView), 1, R.id.event_type));
        report.onOptionsItemSelected(new RoboMenuItem(R.id.download_pdf));
        // The PDF action starts an activity for a result with the application/pdf type. The test
        // reads that request without answering it.
        assertEquals("application/pdf", shadowOf(report).getNextStartedActivityForResult().intent.getType());
    }

    @Test
    public void drivingBehaviourReportListsTheChosenViolations() {
        Intent intent = mainMenuIntent(R.id.tv_driving_behaviour, "MH12 KT 4521");
        assertEquals(DrivingBehaviourActivity.class.getName(), intent.getComponent().getClassName());
        DrivingBehaviourActivity report = AppTestSupport.start(intent);
        // The driving behaviour and sensor screens both tag their filter fragment_edit_name.
        DrivingBehaviourFilterFragment filter = (DrivingBehaviourFilterFragment) report.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        filter.getBinding().cbHarshBraking.performClick();
        // Two violation types are ticked. The result holds one row of each, with Harsh Braking
        // first and a speed of 86 in the second.
        filter.getBinding().cbOverSpeed.performClick();
        filter.getBinding().submit.performClick();
        RecyclerView table = rows(report.getBinding().recyclerView);
        await(() -> table.getAdapter().getItemCount() == 2);
        assertEquals("Harsh Braking", text(table, 0, R.id.event_type));
        assertEquals("86", text(table, 1, R.id.speed));
    }

    @Test
    public void sensorReportFromTheDrawerAndTheMenuListsSensorEvents() throws Exception {
        // The transporter user reaches the sensor row from the TbLite home.
        TbLiteHomeActivity home = home("northline", "North@2024");
        Intent intent = tapRow(home, openReportMenu(home, "MH12 KT 4521"), R.id.tv_sensor_report);
        SensorReportActivity report = AppTestSupport.start(intent);
        SensorReportFilterFragment filter = (SensorReportFilterFragment) report.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        // The sensor type spinner starts on Parking.
        assertEquals("Parking", filter.getBinding().spinnerSensorType.getSelectedItem().toString());
        // Today, the To date the filter starts on, can be picked.
        filter.getBinding().filterDateToDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // The picker's max date equals today, so today itself can be picked.
        assertEquals(day.format(Calendar.getInstance().getTime()), day.format(picker.getDatePicker().getMaxDate()));
        picker.dismiss();
        filter.getBinding().filterReportOk.performClick();
        RecyclerView table = rows(report.getBinding().recyclerView);
        // The adapter stays unset until the first result arrives, hence the null check before
        // counting.
        await(() -> table.getAdapter() != null && table.getAdapter().getItemCount() == 2);
        assertEquals("Android", text(table, 0, R.id.medium));
        assertEquals("Kharadi, Pune", text(table, 1, R.id.address));

        // After a range without events, the earlier rows are not saved.
        await(() -> report.getSupportFragmentManager().findFragmentByTag("fragment_edit_name") == null);
        report.getBinding().fab.performClick();
        await(() -> report.getSupportFragmentManager().findFragmentByTag("fragment_edit_name") != null);
        filter = (SensorReportFilterFragment) report.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        // From midnight to 06:00 returns no events.
        filter.getBinding().filterDateFromTime.setText("00:00");
        filter.getBinding().filterDateToTime.setText("06:00");
        filter.getBinding().filterReportOk.performClick();
        await(() -> report.getBinding().noRecordFound.getRoot().getVisibility() == View.VISIBLE);
        report.onOptionsItemSelected(new RoboMenuItem(R.id.download_excel));
        // Answers the export's document request with a temp file, so the export runs. Because the
        // empty result replaced the two earlier rows, it reports that there is no data.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("sensor", ".xls"))));
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());

        // The drawer opens the report for all the user's vehicles.
        Intent fromDrawer = AppTestSupport.drawer(home, R.id.nav_sensor_report);
        assertEquals(SensorReportActivity.class.getName(), fromDrawer.getComponent().getClassName());
        SensorReportActivity all = AppTestSupport.start(fromDrawer);
        ((SensorReportFilterFragment) all.getSupportFragmentManager().findFragmentByTag("fragment_edit_name")).getBinding().filterReportOk.performClick();
        RecyclerView allRows = rows(all.getBinding().recyclerView);
        // Submitting the drawer-opened filter unchanged returns three rows, one more than the
        // single vehicle's two.
        await(() -> allRows.getAdapter() != null && allRows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void coinExpiryReportListsTheCoinsExpiringSoonestFirstAndExportsThemAsAsked() throws Exception {
        TbLiteHomeActivity home = home("northline", "North@2024");
        ExpiringCoinReportActivity report = AppTestSupport.start(
                tapRow(home, openReportMenu(home, "MH12 KT 4521"), R.id.tv_expiring_coin_report));
        RecyclerView table = rows(report.getBinding().recyclerView);
        // The vehicle has two coins.
        await(() -> table.getAdapter().getItemCount() == 2);
        assertEquals("PPC-4521-01", text(table, 0, R.id.coin_no));
        Calendar in5 = Calendar.getInstance();
        in5.add(Calendar.DATE, 5);
        // The first row is the coin that expires five days from today, shown as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(in5.getTime()), text(table, 0, R.id.expiring_on));

        try (HSSFWorkbook workbook = exportExcel(report, R.id.download_excel)) {
            // The export keeps the list's order, with the second coin at row 4.
            assertEquals("PPC-4521-02", workbook.getSheetAt(0).getRow(4).getCell(0).getStringCellValue());
        }
        report.onOptionsItemSelected(new RoboMenuItem(R.id.download_pdf));
        assertEquals("application/pdf", shadowOf(report).getNextStartedActivityForResult().intent.getType());

        // The filter button asks the server again.
        ViewModelsResponse<?> shown = report.getViewModel().getPlaceSearch().getValue();
        report.getBinding().fab.performClick();
        // Needs both a different object and SUCCESS, since an intermediate state would also be a
        // new value.
        await(() -> report.getViewModel().getPlaceSearch().getValue() != shown
                && report.getViewModel().getPlaceSearch().getValue().getState() == State.SUCCESS);
    }
}
