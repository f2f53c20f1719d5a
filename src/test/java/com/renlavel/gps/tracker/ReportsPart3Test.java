/*
 * Drives three report screens through Robolectric the way a user would: sign in, open the report
 * from a vehicle's report menu, confirm the date filter dialog, then wait for the rows and check
 * them along with the workbook that the Excel export writes. Every test signs in again, so the
 * only thing carried between tests is what the shared support helpers and the fake backend hold.
 * The filter dialog is looked up by its fragment tag each time it is needed. It goes away after
 * OK, and the filter button brings up a new instance, so the tests wait for the old one to
 * disappear before asking again. A local OTP sign-in helper covers the account that needs a second
 * factor.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.day;
import static com.renlavel.gps.tracker.AppTestSupport.exportExcel;
import static com.renlavel.gps.tracker.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.OtpDialog;
import app.ui.RouteFilterDialog;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteLoginActivity;
import com.renlavel.gps.tracker.report.DriverAssignmentReport;
import com.renlavel.gps.tracker.report.ELockReportActivity;
import com.renlavel.gps.tracker.report.GeofenceReportActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Reports opened from the report menu's rows: e-lock, geofence (POI) and driver assignment. */
@RunWith(AppTestRunner.class)
public class ReportsPart3Test {

    /**
     * Returns null once the dialog has been dismissed. The tests use that null as the sign that
     * the report has taken the filter and the filter button may be pressed.
     */
    private static RouteFilterDialog filterOf(FragmentActivity activity) {
        return (RouteFilterDialog) activity.getSupportFragmentManager().findFragmentByTag("reportFilter");
    }

    /**
     * The e-lock table is a plain LinearLayout, not a RecyclerView, so row is a child index and id
     * names a TextView inside that child. A missing row or id fails with an exception rather than
     * an assertion message.
     */
    private static String cell(LinearLayout table, int row, int id) {
        return ((TextView) table.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void eLockReportListsTheLockEventsBesideTheirSerialNumbersAndExportsThem() throws Exception {
        // openReport takes the start intent returned by sign-in, a vehicle number and the
        // report-menu row id. Its result is assigned without a cast, so the caller picks the
        // activity type.
        ELockReportActivity report = ReportsMenuTest.openReport(AppTestSupport.signIn("northline", "North@2024"), "MH14 GH 3380", R.id.tv_eLock_report);
        assertEquals("E-Lock Report", report.getSupportActionBar().getTitle().toString());
        RouteFilterDialog filter = filterOf(report);
        assertEquals("MH14 GH 3380", filter.binding.filterTitle.getText().toString());
        // Nothing is loaded until OK is pressed, and pressing it with untouched fields requests
        // the dialog's default range.
        filter.binding.filterReportOk.performClick();

        LinearLayout table = report.getBinding().table;
        // Rows arrive asynchronously, so await polls until all three are in the table. Asserting
        // straight away would race the load.
        await(() -> table.getChildCount() == 3);
        // The serial-number column is a separate layout kept in step with the table: one TextView
        // per row, numbered from 1, so child index 2 reads "3".
        assertEquals(3, report.getBinding().serialNumberLayout.getChildCount());
        assertEquals("3", ((TextView) report.getBinding().serialNumberLayout.getChildAt(2)).getText().toString());
        assertEquals("MH14 GH 3380", cell(table, 0, R.id.elock_vehicle_no));
        assertEquals("UNLOCK", cell(table, 0, R.id.elock_request_type));
        assertEquals("RFID", cell(table, 0, R.id.elock_medium));
        // day(0) builds the date text in the app's format, so the expected timestamp moves with
        // the run date instead of being fixed.
        assertEquals(day(0) + " 07:45:00", cell(table, 0, R.id.elock_added));
        assertEquals("Unlocked by SMS from 9800020003", cell(table, 2, R.id.elock_result));
        // When rows exist, the "no data" layout must be hidden; the next test checks the opposite
        // case.
        assertEquals(View.GONE, report.getBinding().noDataLayout.getRoot().getVisibility());

        // The column header follows the table when it is scrolled sideways, and the other way round.
        View screen = report.getBinding().getRoot();
        // Robolectric does not lay views out by itself. The screen is measured and laid out at 400
        // by 800 here; without a real width the scroll views have nothing to scroll, and
        // getScrollX would stay 0.
        screen.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 400, 800);
        // Scrolling the table to 200 must move the header to 200. The reverse check at 90 proves
        // the link works in both directions, not just the header following the table.
        report.getBinding().tableScrollView.scrollTo(200, 0);
        assertEquals(200, report.getBinding().tableScrollView.getScrollX());
        assertEquals(200, report.getBinding().headerScrollView.getScrollX());
        report.getBinding().headerScrollView.scrollTo(90, 0);
        assertEquals(90, report.getBinding().tableScrollView.getScrollX());

        // exportExcel chooses the menu item, answers the save picker and reads back the written
        // file. try-with-resources closes the workbook even when an assertion fails.
        try (HSSFWorkbook book = exportExcel(report, R.id.download_excel)) {
            Sheet sheet = book.getSheetAt(0);
            assertEquals("MH14 GH 3380 E-Lock Report", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Request", sheet.getRow(2).getCell(1).getStringCellValue());
            assertEquals("Locked by card 0042", sheet.getRow(4).getCell(3).getStringCellValue());
            // The title is in row 0, the column names in row 2 and the data from row 3. Three
            // events therefore end at zero-based row 5, and row 4 holds the second event.
            assertEquals(5, sheet.getLastRowNum());
        }
    }

    @Test
    public void eLockReportOfARangeWithoutEventsShowsNoDataAndHasNothingToSave() {
        ELockReportActivity report = ReportsMenuTest.openReport(AppTestSupport.signIn("northline", "North@2024"), "MH14 GH 3380", R.id.tv_eLock_report);
        filterOf(report).binding.filterReportOk.performClick();
        // Waits for the rows and for the first dialog to be gone. Pressing the filter button
        // earlier could pick up the dialog that is still attached.
        await(() -> report.getBinding().table.getChildCount() == 3 && filterOf(report) == null);

        // The filter button asks again; a range without events replaces the table by "no data".
        report.getBinding().filterButton.performClick();
        await(() -> filterOf(report) != null);
        RouteFilterDialog again = filterOf(report);
        // From 00:00 to 06:00 on the default date is a window with no events in the fake backend.
        again.binding.filterDateFromTime.setText("00:00");
        again.binding.filterDateToTime.setText("06:00");
        again.binding.filterReportOk.performClick();
        await(() -> report.getBinding().noDataLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.getBinding().table.getVisibility());
        // The serial column hides along with the table, so no stale numbers are left beside the
        // empty state.
        assertEquals(View.GONE, report.getBinding().serialNumberLayout.getVisibility());

        // The earlier rows are not saved in place of the empty result.
        report.onOptionsItemSelected(new RoboMenuItem(R.id.download_excel));
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void geofenceReportListsEntriesExitsAndHaltTimesByArrival() throws Exception {
        GeofenceReportActivity report = ReportsMenuTest.openReport(AppTestSupport.signIn("northline", "North@2024"), "MH12 KT 4521", R.id.tv_geo_fence_report);
        assertEquals("MH12 KT 4521 Geofence Report", report.getSupportActionBar().getTitle().toString());
        filterOf(report).binding.filterReportOk.performClick();

        RecyclerView list = report.getBinding().recyclerView;
        // The adapter is null until the first result arrives, so it is null-checked before its
        // count is read.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Chakan Plant Gate", text(list, 0, R.id.geofence_name));
        assertEquals(day(0) + " 12:35:00", text(list, 0, R.id.in_time));
        assertEquals(day(0) + " 13:20:00", text(list, 0, R.id.out_time));
        // The halt time is out minus in: 12:35 to 13:20 is 45 minutes, shown with an hour part as
        // "0 h 45 min".
        assertEquals("0 h 45 min", text(list, 0, R.id.halt_time));
        assertEquals("Bhosari Depot", text(list, 1, R.id.geofence_name));

        // northline may not see fuel: the fuel rows stay hidden and the export has no fuel columns.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Both fuel labels stay GONE in a row that is otherwise fully bound.
        assertEquals(View.GONE, row.findViewById(R.id.entry_fuel_label).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.exit_fuel_label).getVisibility());
        try (HSSFWorkbook book = exportExcel(report, R.id.download_excel)) {
            Sheet sheet = book.getSheetAt(0);
            assertEquals("MH12 KT 4521 Geofence Report", sheet.getRow(0).getCell(0).getStringCellValue());
            // getLastCellNum is one past the last cell index, so 4 means the header row has cells
            // 0 to 3 and no fuel columns.
            assertEquals(4, sheet.getRow(2).getLastCellNum());
            // The first visit sits in row 3, directly under the header row 2.
            assertEquals("Chakan Plant Gate", sheet.getRow(3).getCell(0).getStringCellValue());
        }
    }

    @Test
    public void geofenceReportOfARangeWithoutVisitsSaysNoDataFound() {
        GeofenceReportActivity report = ReportsMenuTest.openReport(AppTestSupport.signIn("northline", "North@2024"), "MH12 KT 4521", R.id.tv_geo_fence_report);
        RouteFilterDialog filter = filterOf(report);
        filter.binding.filterDateFromTime.setText("00:00");
        filter.binding.filterDateToTime.setText("06:00");
        filter.binding.filterReportOk.performClick();
        // For an empty geofence range the only feedback is the toast. The adapter is never set,
        // which is why the next line expects null rather than an empty list.
        await(() -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(report.getBinding().recyclerView.getAdapter());
    }

    @Test
    public void geofenceReportSortsByArrivalAcrossDaysOrByName() {
        GeofenceReportActivity report = ReportsMenuTest.openReport(AppTestSupport.signIn("northline", "North@2024"), "MH12 KT 4521", R.id.tv_geo_fence_report);
        RouteFilterDialog filter = filterOf(report);
        // Setting the from-date to day(25) widens the range, so three visits on different days
        // fall inside it.
        filter.binding.filterDateFromDate.setText(day(25));
        filter.binding.filterReportOk.performClick();
        RecyclerView list = report.getBinding().recyclerView;
        // The sort items come from the toolbar menu, which is built separately from the list.
        // Waiting for sort_poi_name keeps onOptionsItemSelected from being handed a null item.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && report.getBinding().tl.myToolbar.getMenu().findItem(R.id.sort_poi_name) != null);

        // By arrival (the default): oldest entry first, whatever the day of the month.
        assertEquals(day(20) + " 09:00:00", text(list, 0, R.id.in_time));
        assertEquals("Chakan Plant Gate", text(list, 1, R.id.geofence_name));
        assertEquals(day(0) + " 14:05:00", text(list, 2, R.id.in_time));

        // Sorting by name groups the two "Bhosari Depot" visits first, and "Chakan Plant Gate"
        // follows alphabetically.
        report.onOptionsItemSelected(report.getBinding().tl.myToolbar.getMenu().findItem(R.id.sort_poi_name));
        assertEquals("Bhosari Depot", text(list, 0, R.id.geofence_name));
        assertEquals("Bhosari Depot", text(list, 1, R.id.geofence_name));
        assertEquals("Chakan Plant Gate", text(list, 2, R.id.geofence_name));

        // Switching back restores arrival order on the same list, so either sort can follow the
        // other.
        report.onOptionsItemSelected(report.getBinding().tl.myToolbar.getMenu().findItem(R.id.sort_arrival_time));
        assertEquals(day(20) + " 09:00:00", text(list, 0, R.id.in_time));
        assertEquals("Chakan Plant Gate", text(list, 1, R.id.geofence_name));
    }

    @Test
    public void geofenceFuelColumnsShowWithTheFuelAuthority() throws Exception {
        // swiftcargo holds FUEL_VIEW_AUTHORITY (and signs in with an OTP): its vehicle's rows and
        // export carry the fuel at entry and exit.
        GeofenceReportActivity report = ReportsMenuTest.openReport(signInWithOtp("swiftcargo", "Swift@2024"), "MH12 RB 7764", R.id.tv_geo_fence_report);
        filterOf(report).binding.filterReportOk.performClick();
        RecyclerView list = report.getBinding().recyclerView;
        // The OTP account's vehicle has a single visit in the default range.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Thane Yard", text(list, 0, R.id.geofence_name));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.entry_fuel_label).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.exit_fuel_label).getVisibility());
        // Fuel values are shown as text with one decimal place, "142.5" at entry and "138.0" at
        // exit.
        assertEquals("142.5", text(list, 0, R.id.entry_fuel));
        assertEquals("138.0", text(list, 0, R.id.exit_fuel));
        try (HSSFWorkbook book = exportExcel(report, R.id.download_excel)) {
            Sheet sheet = book.getSheetAt(0);
            // With the fuel authority the header gains two columns after the four base ones: entry
            // fuel at index 4 and exit fuel at index 5. Row 3 holds the one visit.
            assertEquals("Exit fuel", sheet.getRow(2).getCell(5).getStringCellValue());
            assertEquals("142.5", sheet.getRow(3).getCell(4).getStringCellValue());
        }
    }

    /**
     * Submits the credentials, waits for the OTP dialog, then types the code the fake backend
     * holds for that user. It returns the intent the login screen started, which openReport then
     * follows.
     */
    private static Intent signInWithOtp(String user, String password) {
        TbLiteLoginActivity login = Robolectric.buildActivity(TbLiteLoginActivity.class).setup().get();
        login.getBinding().edtUserName.setText(user);
        login.getBinding().edtPassword.setText(password);
        login.getBinding().btnSubmit.performClick();
        await(() -> login.getSupportFragmentManager().findFragmentByTag("otpDialog") != null);
        OtpDialog dialog = (OtpDialog) login.getSupportFragmentManager().findFragmentByTag("otpDialog");
        // Lets pending main-thread work run so the dialog's views exist before its binding is
        // written to.
        ShadowLooper.idleMainLooper();
        dialog.getBinding().etOtp.setText(AppTestSupport.BACKEND.pendingOtp(user));
        dialog.getBinding().tvSubmitOtp.performClick();
        // The login screen finishes itself once the code is accepted. Waiting on isFinishing makes
        // sure the next activity has been started before it is read.
        await(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void driverAssignmentReportListsTheAssignmentsInTheRangeAndExportsThoseShown() throws Exception {
        DriverAssignmentReport report = ReportsMenuTest.openReport(AppTestSupport.signIn("northline", "North@2024"), "MH12 KT 4521", R.id.tv_driver_assign_report);
        assertEquals("Driver Assignment Report", report.getSupportActionBar().getTitle().toString());
        filterOf(report).binding.filterReportOk.performClick();

        RecyclerView rows = report.getBinding().dataRecyclerView;
        // The adapter is read without a null check, so this screen must set its adapter before any
        // data arrives.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("MH12 KT 4521", text(rows, 0, R.id.header_view));
        assertEquals("Ramesh Patil", text(rows, 0, R.id.driver_name_text));
        assertEquals("9800020001", text(rows, 0, R.id.driver_phone_text));
        assertEquals(day(5) + " 18:30:00", text(rows, 0, R.id.assigned_date_text));
        // "--" stands in the unassigned column for an assignment that has no end date.
        assertEquals("--", text(rows, 0, R.id.unassigned_date_text));
        // Serial numbers come from a separate RecyclerView and are zero-padded to two digits.
        assertEquals("01", text(report.getBinding().snRecyclerView, 0, R.id.position_text));

        // The filter button asks again: a longer range also holds the earlier driver.
        await(() -> filterOf(report) == null);
        report.getBinding().filterButton.performClick();
        await(() -> filterOf(report) != null);
        RouteFilterDialog again = filterOf(report);
        // Moving the from-date to day(10) lengthens the range, so the earlier assignment falls
        // inside it too.
        again.binding.filterDateFromDate.setText(day(10));
        again.binding.filterReportOk.performClick();
        await(() -> rows.getAdapter().getItemCount() == 2);
        // The earlier assignment now comes first, so rows run oldest first. That driver was
        // unassigned at 18:00, half an hour before the current driver's 18:30 assignment.
        assertEquals("Anita Gaikwad", text(rows, 0, R.id.driver_name_text));
        assertEquals(day(5) + " 18:00:00", text(rows, 0, R.id.unassigned_date_text));
        assertEquals("02", text(report.getBinding().snRecyclerView, 1, R.id.position_text));

        // The export holds exactly the two rows shown, in rows 3 and 4 under header row 2. The
        // last row index is therefore 4, and the single row of the first range is not what gets
        // saved.
        try (HSSFWorkbook book = exportExcel(report, R.id.download_excel)) {
            Sheet sheet = book.getSheetAt(0);
            assertEquals("MH12 KT 4521 Driver Assignment Report", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Anita Gaikwad", sheet.getRow(3).getCell(1).getStringCellValue());
            assertEquals("Ramesh Patil", sheet.getRow(4).getCell(1).getStringCellValue());
            assertEquals(4, sheet.getLastRowNum());
        }
    }
}
