/*
 * Checks three reports opened from a vehicle's report menu: fuel fill and eject events, daily fuel
 * consumed, and temperature. The account signed in holds the authorities that show those menu
 * rows. Each report opens with a date range dialog fragment. The test fills the dialog, submits it
 * and waits for the report's data list or chart. It then reads table adapter cells, taps a cell or
 * feeds the chart marker an entry, and exports to Excel or PDF. The cell helper returns null for
 * missing cells so absent rows and columns can be asserted. The filter helpers find the dialog by
 * the tag both dialog types share.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.day;
import static com.renlavel.gps.tracker.AppTestSupport.exportExcel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.branoza.CellAdapter;
import app.fuel.TableViewAdapter;
import app.ui.FuelReportFilterDialog;
import app.ui.RouteFilterDialog;

import com.github.mikephil.charting.data.LineDataSet;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.Cell;
import com.renlavel.gps.tracker.report.FillAndEjectReportActivity;
import com.renlavel.gps.tracker.report.FuelConsumedReportActivity;
import com.renlavel.gps.tracker.temperature.FloatLabelFormatter;
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity;

import java.io.File;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FuelReportsTest {

    /**
     * The report a row of the vehicle's report menu opens: metrofreight (client of northline) holds
     * the fuel and temperature authorities that show the rows.
     */
    private static <T extends Activity> T openReport(String vehicleNo, int row) {
        // Sign-in and menu navigation are delegated; the type parameter lets each caller receive
        // its own activity class without a cast.
        return ReportsMenuTest.openReport(AppTestSupport.signIn("metrofreight", "Metro@2024"), vehicleNo, row);
    }

    private static Object cell(TableViewAdapter adapter, int column, int row) {
        Cell cell = adapter.getCellItem(column, row);
        // A missing cell comes back as null instead of throwing, so tests can assert that a row or
        // column does not exist.
        return cell == null ? null : cell.getmData();
    }

    private static String header(TableViewAdapter adapter, int column) {
        return adapter.getColumnHeaderItem(column).getMData();
    }

    private static FuelReportFilterDialog fuelFilterOf(FragmentActivity activity) {
        // Both dialog types are shown under this same tag, so the caller must pick the helper
        // matching the report; the wrong one throws ClassCastException.
        return (FuelReportFilterDialog) activity.getSupportFragmentManager().findFragmentByTag("date range filter view");
    }

    private static RouteFilterDialog routeFilterOf(FragmentActivity activity) {
        // Used for the fuel consumed and temperature reports; the fill and eject report shows a
        // FuelReportFilterDialog under the same tag.
        return (RouteFilterDialog) activity.getSupportFragmentManager().findFragmentByTag("date range filter view");
    }

    @Test
    public void fillAndEjectListsTheFuelEventsOpensARowsLocationAndExportsThem() throws Exception {
        FillAndEjectReportActivity report = openReport("MH12 KT 4521", R.id.tv_fill_eject_report);
        FuelReportFilterDialog filter = fuelFilterOf(report);
        assertNotNull(filter);
        assertEquals("MH12 KT 4521", filter.getBinding().titleText.getText().toString());
        // The dialog opens with today as the start date.
        assertEquals(day(0), filter.getBinding().fromDateText.getText().toString());
        filter.getBinding().fillCheckBox.performClick();
        filter.getBinding().ejectCheckBox.performClick();
        filter.getBinding().submitButton.performClick();

        TableViewAdapter table = report.getTableAdapter();
        // The data list is filled asynchronously after submit, so the test waits until both events
        // are present.
        await(() -> report.getFuelReportDataList().size() == 2);
        assertEquals(View.GONE, report.binding.noDataLayout.getRoot().getVisibility());
        assertEquals("Fuel type", header(table, 0));
        assertEquals("Address", header(table, 5));
        assertEquals("FUEL_FILL", cell(table, 0, 0));
        assertEquals(day(0) + " 07:40:00", cell(table, 1, 0));
        assertEquals("60.00", cell(table, 3, 0));
        assertEquals("Hadapsar Fuel Station, Pune", cell(table, 5, 0));
        assertEquals("FUEL_EJECT", cell(table, 0, 1));
        assertEquals("8.50", cell(table, 3, 1));
        // Row headers are one-based, so the second row shows 2.
        assertEquals("2", table.getRowHeaderItem(1).getMData());

        // Tapping a cell of the second row opens that event's location in maps.
        AbstractViewHolder holder = table.onCreateCellViewHolder(report.binding.tableView, 0);
        table.onBindCellViewHolder(holder, table.getCellItem(4, 1), 4, 1);
        assertEquals("18.735,73.675", ((CellAdapter.CellViewHolder) holder).getBinding().value.getText().toString());
        // Clicking a coordinate cell starts a view intent for a maps query built from those
        // coordinates.
        holder.itemView.performClick();
        Intent maps = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:18.735,73.675", maps.getDataString());

        try (HSSFWorkbook workbook = exportExcel(report, R.id.download_excel)) {
            // The sheet puts the title in row 0 and the whole-day range in row 1. Rows 3 and 4
            // hold the two events, so the second event's address sits in row 4 and no row follows
            // it.
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("MH12 KT 4521 Fuel Fill/Eject Report", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals(day(0) + " 00:00 - " + day(0) + " 23:59", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals("Talegaon, Pune", sheet.getRow(4).getCell(5).getStringCellValue());
            assertEquals(4, sheet.getLastRowNum());
        }
    }

    @Test
    public void fuelConsumedShowsTheSeventeenColumnsOfEachDayAndExportsThem() throws Exception {
        FuelConsumedReportActivity report = openReport("MH12 KT 4521", R.id.tv_fuel_consumed_report);
        RouteFilterDialog filter = routeFilterOf(report);
        assertEquals("MH12 KT 4521", filter.binding.filterTitle.getText().toString());
        // Moving the start back one day asks for two days, and the report builds one row per day.
        filter.binding.filterDateFromDate.setText(day(1));
        filter.binding.filterReportOk.performClick();

        TableViewAdapter table = report.getAdapter();
        await(() -> report.getReportData().size() == 2);
        assertEquals(View.GONE, report.binding.noDataLayout.getRoot().getVisibility());
        assertEquals("Date", header(table, 0));
        assertEquals("Average", header(table, 14));
        assertNotNull(table.getColumnHeaderItem(16));
        // There are exactly seventeen columns, 0 to 16; asking past the end reads as null.
        assertNull(table.getColumnHeaderItem(17));
        // Yesterday first, then today: 118.5 km over three moving segments, 15 min idle, a 60 l
        // fill and an 8.5 l theft.
        assertEquals(day(1), cell(table, 0, 0));
        assertEquals(day(0), cell(table, 0, 1));
        // Today's figures agree with one another. Columns 1, 10, 12 and 7 give 35.00 + 60.00 −
        // 8.50 − 24.75 = 61.75, the value in column 2. Column 5's 2H 50M plus column 6's 15M gives
        // column 4's 3H 5M.
        assertEquals("35.00", cell(table, 1, 1));
        assertEquals("61.75", cell(table, 2, 1));
        assertEquals("118.50", cell(table, 3, 1));
        assertEquals(" 3H  5M  0S", cell(table, 4, 1));
        assertEquals(" 2H 50M  0S", cell(table, 5, 1));
        assertEquals("15M  0S", cell(table, 6, 1));
        assertEquals("24.75", cell(table, 7, 1));
        assertEquals("60.00", cell(table, 10, 1));
        // Counts are stored as integers, unlike the volumes, which are formatted strings.
        assertEquals(1, cell(table, 11, 1));
        assertEquals("8.50", cell(table, 12, 1));
        // The Average column is distance over consumption: 118.50 / 24.75 ≈ 4.787, shown with two
        // decimals as 4.79.
        assertEquals("4.79", cell(table, 14, 1));
        assertEquals(41, cell(table, 15, 1));
        assertEquals(94, cell(table, 16, 1));

        File pdf = File.createTempFile("fuelconsumed", ".pdf");
        // Choosing PDF starts a document picker for a result; returning a file URI to it makes the
        // report write into that temp file.
        report.onOptionsItemSelected(new RoboMenuItem(R.id.download_pdf));
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getType());
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // ISO-8859-1 maps each byte to one character, so the PDF's text operators can be searched
        // as plain strings.
        String written = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(written.startsWith("%PDF-1.4"));
        assertTrue(written.contains("(MH12 KT 4521 Fuel Consumption Report) Tj"));
        assertTrue(written.contains("(61.75) Tj"));
    }

    @Test
    public void temperatureDrawsTheReadingsWithAMarkerAndATableAndExportsThem() throws Exception {
        TemperatureReportActivity report = openReport("MH14 GH 3380", R.id.tv_temp_report);
        assertEquals("MH14 GH 3380 Temperature Report", report.getSupportActionBar().getTitle().toString());
        RouteFilterDialog filter = routeFilterOf(report);
        assertEquals("MH14 GH 3380", filter.binding.filterTitle.getText().toString());
        filter.binding.filterReportOk.performClick();

        // The chart only gets data after the dialog is submitted and the readings load, so the
        // test waits for it.
        await(() -> report.binding.lineChart.getData() != null);
        // Today's three readings, oldest first; the temperature report hides the fuel chart's metric options.
        LineDataSet line = report.binding.lineChart.getData().getDataSetByIndex(0);
        assertEquals(3, line.getEntryCount());
        // Readings run oldest first, so index 2 is today's latest reading.
        assertEquals(6.8f, line.getEntryForIndex(2).getY(), 0.001f);
        assertEquals(View.GONE, report.binding.chartOptionsLayout.getVisibility());
        assertTrue(report.binding.lineChart.getAxisLeft().getValueFormatter() instanceof FloatLabelFormatter);

        TemperatureReportActivity.TemperatureMarkerView marker =
                (TemperatureReportActivity.TemperatureMarkerView) report.binding.lineChart.getMarker();
        // refreshContent is called directly with a null highlight; the marker takes the
        // temperature and address from the entry alone.
        marker.refreshContent(line.getEntryForIndex(1), null);
        assertEquals("Temperature: 5.2 \u2103", ((android.widget.TextView) marker.findViewById(R.id.temperature_text)).getText().toString());
        assertEquals("Address: Chakan, Pune", ((android.widget.TextView) marker.findViewById(R.id.address_text)).getText().toString());

        app.subscription.TableViewAdapter table = report.getAdapter();
        assertEquals("Temperature \u2103", table.getColumnHeaderItem(1).getMData());
        assertEquals(day(0) + " 06:00:00", table.getCellItem(0, 0).getmData());
        // Temperature cells hold numbers, while the position column holds latitude and longitude
        // as one text value.
        assertEquals(4.5, table.getCellItem(1, 0).getmData());
        assertEquals("18.7441,73.8401", table.getCellItem(2, 1).getmData());
        assertEquals("Bhosari, Pune", table.getCellItem(3, 2).getmData());

        try (HSSFWorkbook workbook = exportExcel(report, R.id.download_excel)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("MH14 GH 3380 Temperature Report", sheet.getRow(0).getCell(0).getStringCellValue());
            // The three readings fill rows 3 to 5, so the latest reading, 6.8, is in the last row.
            assertEquals("6.8", sheet.getRow(5).getCell(1).getStringCellValue());
            assertEquals(5, sheet.getLastRowNum());
        }
    }

    @Test
    public void onlyTheAskedFuelEventTypeIsListedAndTheFilterButtonAsksAgain() {
        FillAndEjectReportActivity report = openReport("MH12 KT 4521", R.id.tv_fill_eject_report);
        FuelReportFilterDialog filter = fuelFilterOf(report);
        // Only the eject box is ticked this time.
        filter.getBinding().ejectCheckBox.performClick();
        filter.getBinding().submitButton.performClick();
        // The wait also covers the dialog being dismissed, because the filter button below is
        // expected to bring back a new dialog.
        await(() -> report.getFuelReportDataList().size() == 1 && fuelFilterOf(report) == null);
        assertEquals("FUEL_EJECT", cell(report.getTableAdapter(), 0, 0));
        // With a single event there is no second row header.
        assertNull(report.getTableAdapter().getRowHeaderItem(1));

        // Once the filter is gone, the filter button opens it again, here for the fills only.
        report.binding.filterButton.performClick();
        await(() -> fuelFilterOf(report) != null);
        FuelReportFilterDialog again = fuelFilterOf(report);
        // With only fills asked for, the table switches to the fill event and still holds one row.
        again.getBinding().fillCheckBox.performClick();
        again.getBinding().submitButton.performClick();
        await(() -> "FUEL_FILL".equals(cell(report.getTableAdapter(), 0, 0)));
        assertEquals(1, report.getFuelReportDataList().size());
    }

    @Test
    public void aFillAndEjectRangeOverTheLimitIsRefusedWithItsMessage() {
        FillAndEjectReportActivity report = openReport("MH12 KT 4521", R.id.tv_fill_eject_report);
        FuelReportFilterDialog filter = fuelFilterOf(report);
        // Starting nine days back exceeds the seven-day limit. The toast is awaited, and
        // afterwards the data list is empty and no cell exists.
        filter.getBinding().fromDateText.setText(day(9));
        filter.getBinding().submitButton.performClick();
        await(() -> "The date range may span at most 7 days".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.getFuelReportDataList().isEmpty());
        assertNull(report.getTableAdapter().getCellItem(0, 0));
    }

    @Test
    public void aFuelConsumedRangeWithoutFuelDaysShowsTheEmptyState() {
        // This vehicle has no fuel days in the default range, so the empty-state layout is shown
        // and the table has no cells.
        FuelConsumedReportActivity report = openReport("MH12 LP 0917", R.id.tv_fuel_consumed_report);
        routeFilterOf(report).binding.filterReportOk.performClick();
        await(() -> report.binding.noDataLayout.getRoot().getVisibility() == View.VISIBLE);
        assertNull(report.getAdapter().getCellItem(0, 0));
    }
}
