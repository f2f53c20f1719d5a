/*
 * Covers the status report in both its variants, the one opened from the plain home and TbLite's
 * own, and also the speed-vs-distance report. The @Before step signs in and keeps TbLite's home
 * intent, while statusReport relaunches the app so the other home's report menu is used instead.
 * Each report opens with its filter dialog already showing. The tests find the dialog by tag, tick
 * status groups or change times, press OK and await the adapter count. Only then do they check
 * rows, totals, Excel, PDF and mail exports, and what a tapped row opens. The status reports use
 * ReportFilterDialog and speed-vs-distance uses RouteFilterDialog, each under its own tag.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.day;
import static com.renlavel.gps.tracker.AppTestSupport.exportExcel;
import static com.renlavel.gps.tracker.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ReportFilterDialog;
import app.listing.VehicleStatusAdapter;
import app.ui.RouteFilterDialog;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteStatusReportActivity;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.report.ReportAdapter;
import com.github.mikephil.charting.data.PieDataSet;
import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity;
import com.renlavel.gps.tracker.report.StatusReportActivity;

import java.io.File;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ReportsTest {

    /** The screen sign-in opens next (TbLite's home). */
    private Intent home;

    /**
     * Runs before every test, so home is always a freshly signed-in start intent, even for tests
     * that then relaunch.
     */
    @Before
    public void signIn() {
        home = AppTestSupport.signIn("northline", "North@2024");
    }

    /** The plain home's status report of MH12 KT 4521 (V1001), from its report menu (the app relaunched, signed in). */
    private static StatusReportActivity statusReport() {
        // Relaunching, rather than starting from home, is what makes the menu open
        // StatusReportActivity. Starting from home opens TbLiteStatusReportActivity instead, as
        // the mailing test shows.
        return ReportsMenuTest.openReport(AppTestSupport.relaunch(), "MH12 KT 4521", R.id.tv_status_report);
    }

    /** The E-mail menu item, with the fleet address typed into its dialog and sent. */
    private static void mail(TbLiteStatusReportActivity report) {
        // The E-mail item shows an AlertDialog, and idling the looper makes it the latest dialog
        // before it is fetched.
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_email));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("fleet@northline-logistics.example");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The second idle lets the work behind the positive button run, including starting the
        // send activity, before the caller reads what was started.
        ShadowLooper.idleMainLooper();
    }

    private static ReportFilterDialog filterOf(FragmentActivity activity) {
        // The status reports keep their filter under "fragment_edit_name", and the lookup returns
        // null once it is dismissed.
        return (ReportFilterDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
    }

    @Test
    public void statusReportShowsTheChosenSegmentsWithTotalsAndExportsThem() throws Exception {
        StatusReportActivity report = statusReport();
        ReportFilterDialog filter = filterOf(report);
        assertNotNull(filter);
        assertEquals("MH12 KT 4521", filter.getBinding().tvTitle.getText().toString());
        // The from-date defaults to today.
        assertEquals(day(0), filter.getBinding().filterDateFromDate.getText().toString());
        // Ticking cbOn selects one status group, and only segments from that group are requested.
        filter.getBinding().cbOn.performClick();
        filter.getBinding().filterReportOk.performClick();

        RecyclerView list = report.getBinding().recyclerView;
        ReportAdapter adapter = report.getAdapter();
        // The adapter is taken once, before loading. The count can only reach 2 if the report
        // refills this same instance, not one it swaps in later.
        await(() -> adapter.getItemCount() == 2);
        assertEquals("Running", adapter.getItems().get(0).getVehicleStatus());
        // The end address joins the place name and the locality with a line break.
        assertEquals("Kharadi Yard\nKharadi, Pune", text(list, 0, R.id.tv_end_address));
        assertEquals(day(0) + " 11:00:00 to " + day(0) + " 12:30:00", text(list, 1, R.id.tv_date_range));
        // Distance carries two decimals after the fixed "Total Distance:-" prefix. The duration is
        // the two segments added together, 160 minutes shown as 2H 40M.
        assertEquals("Total Distance:-103.70 km", report.getBinding().summaryLayout.totalDistanceText.getText().toString());
        assertEquals("Total Duration:- 2H 40M", report.getBinding().summaryLayout.totalDurationText.getText().toString());

        // Download as Excel: the save picker opens, the user picks a file, the rows are written into it.
        try (HSSFWorkbook workbook = exportExcel(report, R.id.download_excel)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("MH12 KT 4521 Status Report", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Status", sheet.getRow(2).getCell(0).getStringCellValue());
            assertEquals("Chakan, Pune", sheet.getRow(4).getCell(7).getStringCellValue());
            // Two segments give data rows 3 and 4 under header row 2, so the last row index is 4.
            assertEquals(4, sheet.getLastRowNum());
        }

        // A temporary file is returned as the picker's result, so the PDF lands where the test can
        // read it back.
        File pdf = File.createTempFile("status", ".pdf");
        report.onOptionsItemSelected(new RoboMenuItem(R.id.download_pdf));
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getType());
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // ISO-8859-1 maps each byte to one character, so the PDF header and the text operators can
        // be searched as plain strings. Finding "(...) Tj" shows the title and addresses were
        // drawn as uncompressed text.
        String written = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(written.startsWith("%PDF-1.4"));
        assertTrue(written.contains("(MH12 KT 4521 Status Report) Tj"));
        assertTrue(written.contains("(Chakan, Pune) Tj"));

        // a Running row opens the route driven in it
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        HistoryLocationActivity route = AppTestSupport.start(shadowOf(report).getNextStartedActivity());
        // The title is set asynchronously, so the test waits for it to read "Route".
        await(() -> "Route".contentEquals(route.binding.tabLayout.toolbar.getTitle()));
    }

    @Test
    public void statusReportIsMailedAsAWorkbookToTheTypedAddress() throws Exception {
        // TbLite's menu opens its own status report, with its own rows
        TbLiteStatusReportActivity report = ReportsMenuTest.openReport(home, "MH12 KT 4521", R.id.tv_status_report);
        // TbLite's report uses its own adapter class, unlike the ReportAdapter of the other
        // variant.
        assertTrue(report.getAdapter() instanceof VehicleStatusAdapter);
        filterOf(report).getBinding().cbOn.performClick();
        filterOf(report).getBinding().filterReportOk.performClick();
        await(() -> report.getAdapter().getItemCount() == 2);

        mail(report);
        // The started activity wraps the real ACTION_SEND intent in its EXTRA_INTENT extra, so the
        // send intent has to be unwrapped first.
        Intent send = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("fleet@northline-logistics.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is opened through the content resolver from the EXTRA_STREAM Uri, which
        // shows that Uri resolves to the workbook that was written.
        try (HSSFWorkbook workbook = new HSSFWorkbook(report.getContentResolver().openInputStream(file))) {
            assertEquals("MH12 KT 4521 Status Report", workbook.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            // Row 3 is the first data row, the Running segment.
            assertEquals("Running", workbook.getSheetAt(0).getRow(3).getCell(0).getStringCellValue());
        }

        // Mailing again rewrites the cached copy whole: a longer copy there leaves no tail.
        File cached = new File(report.getCacheDir(), "reports").listFiles()[0];
        long length = cached.length();
        // Makes the cached file 4096 bytes longer than the workbook. If the second mailing wrote
        // over it without truncating, that tail would survive and the length check would fail.
        Files.write(cached.toPath(), new byte[(int) length + 4096]);
        mail(report);
        assertEquals(length, cached.length());
    }

    @Test
    public void theOtherStatusGroupAndTheFilterButtonAskAgain() {
        StatusReportActivity report = statusReport();
        ReportFilterDialog filter = filterOf(report);
        filter.getBinding().cbOn.performClick();
        filter.getBinding().cbAc.performClick();          // the AC group clears the vehicle group
        // The status groups exclude each other, so ticking the AC group unticks the vehicle group.
        assertFalse(filter.getBinding().cbOn.isChecked());
        filter.getBinding().filterReportOk.performClick();
        await(() -> report.getAdapter().getItemCount() == 1);
        assertEquals("AC On", report.getAdapter().getItems().get(0).getVehicleStatus());

        // Once the filter is gone, the filter button opens it again.
        await(() -> filterOf(report) == null);
        // On this screen reportFabMenu is the button that reopens the filter.
        report.getBinding().reportFabMenu.performClick();
        await(() -> filterOf(report) != null);
        ReportFilterDialog again = filterOf(report);
        again.getBinding().cbIdle.performClick();
        again.getBinding().filterReportOk.performClick();
        // The count is already 1 from the AC query, so the test also waits on the status text.
        // Otherwise it could pass before the Idle result has replaced the AC one.
        await(() -> report.getAdapter().getItemCount() == 1
                && "Idle".equals(report.getAdapter().getItems().get(0).getVehicleStatus()));

        // an Idle row opens the place where it started
        text(report.getBinding().recyclerView, 0, R.id.tv_date_range);
        report.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        HistoryLocationActivity point = AppTestSupport.start(shadowOf(report).getNextStartedActivity());
        // An Idle row opens a map centred on where the segment began, compared with a tolerance of
        // 1e-4 degrees.
        org.osmdroid.api.IGeoPoint at = point.binding.openMap.getMapCenter();
        assertEquals(18.5529, at.getLatitude(), 1e-4);
        assertEquals(73.9476, at.getLongitude(), 1e-4);
    }

    @Test
    public void aRangeWithoutSegmentsShowsTheEmptyStateAndExportsNothing() {
        StatusReportActivity report = statusReport();
        ReportFilterDialog filter = filterOf(report);
        // The half hour from 00:00 to 00:30 holds no segments.
        filter.getBinding().filterDateFromTime.setText("00:00");
        filter.getBinding().filterDateToTime.setText("00:30");
        filter.getBinding().filterReportOk.performClick();
        await(() -> report.getBinding().emptyLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(0, report.getAdapter().getItemCount());
        // The totals are reset to 0.00 for the empty result.
        assertEquals("Total Distance:-0.00 km", report.getBinding().summaryLayout.totalDistanceText.getText().toString());

        report.onOptionsItemSelected(new RoboMenuItem(R.id.download_excel));
        // Unlike the e-lock report, this screen still opens the save picker when it has no rows.
        // The refusal toast only appears after a Uri comes back.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///tmp/none.xls")));
        assertEquals("No data found to save", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingTheFirstFilterClosesTheReport() {
        StatusReportActivity report = statusReport();
        // Cancelling the first filter finishes the report, so no empty screen is left behind.
        filterOf(report).getBinding().filterReportCancel.performClick();
        assertTrue(report.isFinishing());
    }

    /** The speed-vs-distance report of MH12 KT 4521 (V1001), from the report menu. */
    private SpeedVsDistanceReportActivity speedReport() {
        // Uses the @Before home intent, so this report is opened through TbLite's menu.
        return ReportsMenuTest.openReport(home, "MH12 KT 4521", R.id.tv_Speed_vs_Distance_report);
    }

    private static RouteFilterDialog routeFilterOf(FragmentActivity activity) {
        // The speed report's dialog is stored under "date range filter view".
        return (RouteFilterDialog) activity.getSupportFragmentManager().findFragmentByTag("date range filter view");
    }

    @Test
    public void speedVsDistanceShowsTheSpeedBandsAndTheirTotal() {
        SpeedVsDistanceReportActivity report = speedReport();
        RouteFilterDialog filter = routeFilterOf(report);
        assertEquals("MH12 KT 4521", filter.binding.filterTitle.getText().toString());
        filter.binding.filterReportOk.performClick();

        // The list holds a single totals row, so a count of 1 means the load has finished.
        await(() -> report.getAdapter().getItemCount() == 1);
        PieDataSet slices = report.getPieChart().getData().getDataSet();
        // There are only three slices for four bands. The 60-80 band, whose row value is "0.0",
        // gets no slice, so index 2 is the 80+ band.
        assertEquals(3, slices.getEntryCount());
        assertEquals("0-40", slices.getEntryForIndex(0).getLabel());
        assertEquals(42.5f, slices.getEntryForIndex(0).getValue(), 0.001f);
        assertEquals("40-60", slices.getEntryForIndex(1).getLabel());
        assertEquals("80+", slices.getEntryForIndex(2).getLabel());
        assertEquals(14.8f, slices.getEntryForIndex(2).getValue(), 0.001f);
        // The centre shows the total rounded to a whole number: 118.50 km becomes "119", while the
        // row keeps two decimals.
        assertEquals("119", report.getPieChart().getCenterText().toString());
        RecyclerView list = report.getBinding().recyclerView;
        assertEquals("118.50", text(list, 0, R.id.total_value));
        assertEquals("Total km", text(list, 0, R.id.total_label));
        assertEquals("0.0", text(list, 0, R.id.sixty_to_eighty));
    }

    @Test
    public void speedVsDistanceFilterOpensAgainForAnotherRange() {
        SpeedVsDistanceReportActivity report = speedReport();
        routeFilterOf(report).binding.filterReportOk.performClick();
        // Waits for both the data and the first dialog's dismissal before the filter button is
        // pressed.
        await(() -> report.getAdapter().getItemCount() == 1 && routeFilterOf(report) == null);

        report.getBinding().filterButton.performClick();
        await(() -> routeFilterOf(report) != null);
        RouteFilterDialog again = routeFilterOf(report);
        again.binding.filterDateFromTime.setText("00:00");
        again.binding.filterDateToTime.setText("00:30");
        again.binding.filterReportOk.performClick();
        // For an empty half hour the centre reads "0" and the pie has no entries. The totals row
        // stays in place and reads 0.00 instead of being removed.
        await(() -> "0".equals(report.getPieChart().getCenterText().toString()));
        assertEquals(0, report.getPieChart().getData().getEntryCount());
        assertEquals("0.00", text(report.getBinding().recyclerView, 0, R.id.total_value));
    }
}
