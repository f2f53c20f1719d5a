/*
 * Turns a report's loaded items into a header list and rows of strings, then writes them as a
 * spreadsheet or a PDF into a document Uri. Each report pairs a private rows builder with two
 * public entry points. These add a title, usually prefixed by the vehicle number given at
 * construction, and hand everything to writeExcel or writePdf. Both writers first stop with a
 * no-data toast when there are no rows. They then open the Uri in truncating write mode and catch
 * any IOException or RuntimeException, logging it and showing a toast instead of throwing. The
 * activity supplies the content resolver, localized titles and toasts.
 */
package com.renlavel.gps.tracker.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto;
import com.renlavel.gps.tracker.model.SensorReportData;
import com.renlavel.gps.tracker.model.DayWiseKm;
import com.renlavel.gps.tracker.model.PrireNorRecord;
import com.renlavel.gps.tracker.model.FuelChartReportData;
import com.renlavel.gps.tracker.model.FuelSummaryData;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;
import com.renlavel.gps.tracker.model.ELockReportResponseModel;
import com.renlavel.gps.tracker.model.GeofenceReportModel;
import com.renlavel.gps.tracker.model.StatusReportDTO;
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData;
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;
import com.renlavel.gps.tracker.model.VehicleCoordinate;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.renlavel.gps.tracker.model.FuelChartReportData;
import com.renlavel.gps.tracker.model.FuelConsumptionReportDTO;
import com.renlavel.gps.tracker.model.FuelFillReportData;

/**
 * Writes the report on screen into the file the user picked (the document Uri from the save
 * picker): an Excel workbook (.xls or .xlsx, by the file name) through Apache POI, or a PDF. Each report's export method turns its rows into a title, headers and
 * text cells; a report with no rows writes no file and says so.
 */
public class ReportExporter {
    /**
     * Supplies the content resolver that opens the target Uri, the localized report titles and the
     * context for every toast.
     */
    private final Activity activity;
    /**
     * Prefixes most report titles and fills the first column of every e-lock row. The travel, km
     * summary, fuel summary and expired-subscription exports leave it out of their titles.
     */
    private final String vehicleNo;

    public ReportExporter(Activity activity, String vehicleNo) {
        this.activity = activity;
        this.vehicleNo = vehicleNo;
    }

    // --- status report ---

    private static final List<String> STATUS_HEADERS = Arrays.asList(
            "Status", "Start time", "End time", "Duration", "Distance", "Max speed", "Start address", "End address");

    /**
     * Skips null entries. Distance goes through DateTimeUtils.formatDecimal, and a null max speed
     * becomes an empty cell.
     */
    private List<List<String>> statusRows(List<StatusReportDTO> items) {
        List<List<String>> rows = new ArrayList<>();
        for (StatusReportDTO item : items) {
            if (item == null) continue;
            rows.add(Arrays.asList(item.getVehicleStatus(), item.getStartDateTime(), item.getEndDateTime(),
                    item.getTime(), DateTimeUtils.INSTANCE.formatDecimal(item.getDistance()),
                    item.getMaxSpeed() == null ? "" : String.valueOf(item.getMaxSpeed()),
                    item.getStartAddress(), item.getEndAddress()));
        }
        return rows;
    }

    public void saveExcelReport(String fileName, Uri uri, ArrayList<StatusReportDTO> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " Status Report", dateRange, STATUS_HEADERS, statusRows(items));
    }

    public void savePdfReport(String fileName, Uri uri, ArrayList<StatusReportDTO> items, String dateRange) {
        writePdf(uri, vehicleNo + " Status Report", dateRange, STATUS_HEADERS, statusRows(items));
    }

    // --- route packet report (route playback) ---

    private static final List<String> PACKET_HEADERS = Arrays.asList("Time", "Latitude", "Longitude", "Speed", "Status", "Address");

    /**
     * A null list gives no rows, so the writer shows the no-data toast. Speed is cast to int,
     * which drops the fraction: 42.9 becomes 42. Latitude and longitude keep the full precision of
     * String.valueOf.
     */
    private static List<List<String>> packetRows(List<VehicleCoordinate> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (VehicleCoordinate item : items) {
            if (item == null) continue;
            rows.add(Arrays.asList(item.getAdded(), String.valueOf(item.getLatitude()), String.valueOf(item.getLongitude()),
                    String.valueOf((int) item.getSpeed()), item.getStatus(), item.getAddress()));
        }
        return rows;
    }

    /**
     * This packet overload takes an ArrayList while the temperature overload takes a List, so the
     * two share a name yet have distinct signatures. The element type of the argument decides
     * which one a call compiles to.
     */
    public void writeExcel(String fileName, Uri uri, ArrayList<VehicleCoordinate> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " Packet Report", dateRange, PACKET_HEADERS, packetRows(items));
    }

    public void writePdf(String fileName, Uri uri, ArrayList<VehicleCoordinate> items, String dateRange) {
        writePdf(uri, vehicleNo + " Packet Report", dateRange, PACKET_HEADERS, packetRows(items));
    }

    // --- expired subscriptions ---

    private static final List<String> EXPIRED_HEADERS = Arrays.asList("Transporter", "Vehicle No", "Subscription start", "Due date");

    /**
     * A null list and null entries are tolerated; the four columns are copied as given.
     */
    private static List<List<String>> expiredRows(List<SubscriptionExpiredReportData> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (SubscriptionExpiredReportData item : items) {
            if (item == null) continue;
            rows.add(Arrays.asList(item.getTransporter(), item.getVehicleNo(), item.getSubscriptionStart(), item.getSubscriptionDue()));
        }
        return rows;
    }

    public void writeSubscriptionExpiredReport(String fileName, Uri uri, List<SubscriptionExpiredReportData> items) {
        // No vehicle prefix and an empty date range, so the second sheet row holds an empty cell.
        writeExcel(fileName, uri, "Subscription Expired Report", "", EXPIRED_HEADERS, expiredRows(items));
    }

    public void exportSubscriptionExpiredReport(String fileName, Uri uri, List<SubscriptionExpiredReportData> items) {
        // Likewise prints an empty line under the title in the PDF.
        writePdf(uri, "Subscription Expired Report", "", EXPIRED_HEADERS, expiredRows(items));
    }

    // --- ADAS, DMS and driving-behaviour events ---

    private static final List<String> EVENT_HEADERS = Arrays.asList("Event Type", "Location", "Speed", "Address", "Created On");

    private static List<List<String>> eventRows(List<VideoAnalysisDataDTO> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (VideoAnalysisDataDTO item : items) {
            if (item == null) continue;
            // Chooses the event column by report type. ADAS rows show their ADAS event, DMS rows
            // their DMS event, and any other type shows the type string itself. Calling equals on
            // the literal keeps a null type from throwing: it falls through to the last branch and
            // gives an empty cell.
            String event = "ADAS".equals(item.getReportType()) ? item.getAdasEvent()
                    : "DMS".equals(item.getReportType()) ? item.getDmsEvent() : item.getReportType();
            // A null speed becomes an empty cell.
            rows.add(Arrays.asList(event, item.getLoc(), item.getSpeed() == null ? "" : String.valueOf(item.getSpeed()),
                    item.getAddress(), item.getCreatedOn()));
        }
        return rows;
    }

    public void exportVideoAnalysisExcel(String fileName, Uri uri, List<VideoAnalysisDataDTO> items, String dateRange, String title) {
        writeExcel(fileName, uri, vehicleNo + " " + title, dateRange, EVENT_HEADERS, eventRows(items));
    }

    /**
     * The title comes second here but last in the Excel variant, so callers must keep each order.
     */
    public void exportVideoAnalysisPdf(String fileName, String title, Uri uri, List<VideoAnalysisDataDTO> items, String dateRange) {
        writePdf(uri, vehicleNo + " " + title, dateRange, EVENT_HEADERS, eventRows(items));
    }

    public void exportDrivingBehaviourExcel(String fileName, Uri uri, List<VideoAnalysisDataDTO> items, String dateRange) {
        // Driving behaviour reuses the video-analysis layout with its own localized title. The
        // event column then shows whatever report type the rows carry, unless that type is ADAS or
        // DMS.
        exportVideoAnalysisExcel(fileName, uri, items, dateRange, activity.getString(R.string.driving_behaviour_report));
    }

    public void exportDrivingBehaviourPdf(String fileName, Uri uri, List<VideoAnalysisDataDTO> items, String dateRange) {
        exportVideoAnalysisPdf(fileName, activity.getString(R.string.driving_behaviour_report), uri, items, dateRange);
    }

    // --- sensor events ---

    private static final List<String> SENSOR_HEADERS = Arrays.asList("Type", "Medium", "Created By", "Location", "Added", "Address");

    /**
     * Exports six of the row's fields and leaves out the vehicle number and status; the title
     * names the vehicle instead.
     */
    private static List<List<String>> sensorRows(List<SensorReportData> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (SensorReportData item : items) {
            if (item == null) continue;
            rows.add(Arrays.asList(item.getType(), item.getMedium(), item.getCreatedBy(), item.getLoc(), item.getAdded(), item.getAddress()));
        }
        return rows;
    }

    public void exportSensorReport(String fileName, Uri uri, List<SensorReportData> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " " + activity.getString(R.string.sensor_report), dateRange, SENSOR_HEADERS, sensorRows(items));
    }

    public void exportSensorReportPdf(String fileName, Uri uri, List<SensorReportData> items, String dateRange) {
        writePdf(uri, vehicleNo + " " + activity.getString(R.string.sensor_report), dateRange, SENSOR_HEADERS, sensorRows(items));
    }

    // --- expiring coins ---

    private static final List<String> COIN_HEADERS = Arrays.asList("Coin No", "Expiring On", "Added On");

    /**
     * Gives one row per non-null coin, with its number, expiry date and added date as given.
     */
    private static List<List<String>> coinRows(List<ExpiringCoinReportDto> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (ExpiringCoinReportDto item : items) {
            if (item == null) continue;
            rows.add(Arrays.asList(item.getCoinNo(), item.getExpiryDate(), item.getAddedOn()));
        }
        return rows;
    }

    public void exportExpiringCoinExcel(String fileName, Uri uri, List<ExpiringCoinReportDto> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " " + activity.getString(R.string.coin_expiry_report), dateRange, COIN_HEADERS, coinRows(items));
    }

    public void exportExpiringCoinPdf(String fileName, Uri uri, List<ExpiringCoinReportDto> items, String dateRange) {
        writePdf(uri, vehicleNo + " " + activity.getString(R.string.coin_expiry_report), dateRange, COIN_HEADERS, coinRows(items));
    }

    // --- travel summary, km summary, day-wise km ---

    private static final List<String> TRAVEL_HEADERS = Arrays.asList(
            "Vehicle No", "Distance", "Running", "Stopped", "Idle", "Stops");

    /**
     * Durations are rendered by DateTimeUtils.formatHoursMinutes and distance by formatDecimal.
     * Each row names its own vehicle, and the travel title carries no vehicle prefix.
     */
    private static List<List<String>> travelRows(List<PrireNorRecord> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (PrireNorRecord item : items) {
            if (item == null) continue;
            rows.add(Arrays.asList(item.getVehicleNo(), DateTimeUtils.INSTANCE.formatDecimal(item.getTotalDistance()),
                    DateTimeUtils.INSTANCE.formatHoursMinutes(item.getRunningDuration()),
                    DateTimeUtils.INSTANCE.formatHoursMinutes(item.getStopDuration()),
                    DateTimeUtils.INSTANCE.formatHoursMinutes(item.getIdleDuration()), String.valueOf(item.getStopCount())));
        }
        return rows;
    }

    public void exportPrireNorChart(String fileName, Uri uri, List<PrireNorRecord> items, String dateRange) {
        writeExcel(fileName, uri, "Travel Summary Report", dateRange, TRAVEL_HEADERS, travelRows(items));
    }

    public void exportPrireNorPdf(String fileName, Uri uri, List<PrireNorRecord> items, String dateRange) {
        writePdf(uri, "Travel Summary Report", dateRange, TRAVEL_HEADERS, travelRows(items));
    }

    /** The km summary's rows are the server's string maps: the first row's keys (the first columnCount) head the columns. */
    private static List<String> distanceHeaders(List<Map<String, String>> items, int columnCount) {
        // Keys follow the first map's iteration order, which the map implementation decides. Keys
        // that appear only in later maps never become columns.
        List<String> headers = new ArrayList<>();
        if (items == null || items.isEmpty()) return headers;
        for (String key : items.get(0).keySet()) {
            if (headers.size() == columnCount) break;
            headers.add(key);
        }
        return headers;
    }

    /**
     * Each row looks up the header keys in its own map. A missing key gives null, which both
     * writers print as an empty cell, and keys beyond the headers are dropped.
     */
    private static List<List<String>> distanceRows(List<Map<String, String>> items, List<String> headers) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (Map<String, String> item : items) {
            List<String> row = new ArrayList<>();
            for (String key : headers) row.add(item.get(key));
            rows.add(row);
        }
        return rows;
    }

    public void exportDistanceReport(String fileName, Uri uri, List<Map<String, String>> items, String dateRange, int columnCount) {
        // Headers are computed once and reused for the rows, so every row has exactly as many
        // cells as there are headers.
        List<String> headers = distanceHeaders(items, columnCount);
        writeExcel(fileName, uri, "Km Summary Report", dateRange, headers, distanceRows(items, headers));
    }

    public void exportDistancePdf(String fileName, Uri uri, List<Map<String, String>> items, String dateRange, int columnCount) {
        List<String> headers = distanceHeaders(items, columnCount);
        writePdf(uri, "Km Summary Report", dateRange, headers, distanceRows(items, headers));
    }

    private static final List<String> DAY_WISE_KM_HEADERS = Arrays.asList("Date", "Distance", "Duration", "Fuel");

    /**
     * Accepts an untyped list and keeps only DayWiseKm entries. Nulls and any other element type
     * are skipped, since instanceof is false for them; if nothing matches, the no-data toast is
     * shown.
     */
    private static List<List<String>> dayWiseKmRows(List<?> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (Object o : items) {
            if (!(o instanceof DayWiseKm)) continue;
            DayWiseKm item = (DayWiseKm) o;
            rows.add(Arrays.asList(item.getDate(), String.valueOf(item.getTotalDistance()), item.getHhmmss(), item.getTotalFuelConsumed()));
        }
        return rows;
    }

    public void exportDayWiseKmExcel(String fileName, Uri uri, List<?> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " Day-wise Km Report", dateRange, DAY_WISE_KM_HEADERS, dayWiseKmRows(items));
    }

    public void exportDayWiseKmPdf(String fileName, Uri uri, List<?> items, String dateRange) {
        writePdf(uri, vehicleNo + " Day-wise Km Report", dateRange, DAY_WISE_KM_HEADERS, dayWiseKmRows(items));
    }

    // --- fuel chart report ---

    private static final List<String> FUEL_CHART_HEADERS = Arrays.asList(
            "Fuel (ltr)", "Status", "Time", "Speed", "Mileage (km)", "Duration", "Address");

    /**
     * Uses the same instanceof filter as the day-wise rows. The first column is the chart's y
     * value, and mileage is fixed to two decimals in the US locale, so the separator is a dot
     * whatever the device language.
     */
    private static List<List<String>> fuelChartRows(List<?> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (Object o : items) {
            if (!(o instanceof FuelChartReportData)) continue;
            FuelChartReportData item = (FuelChartReportData) o;
            rows.add(Arrays.asList(String.valueOf(item.getY()), item.getStatus(), item.getAdded(), String.valueOf(item.getSpeed()),
                    String.format(Locale.US, "%.2f", item.getMileage()), item.getDuration(), item.getAddress()));
        }
        return rows;
    }

    public void exportFuelChartExcel(String fileName, Uri uri, ArrayList<?> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " Fuel Chart Report", dateRange, FUEL_CHART_HEADERS, fuelChartRows(items));
    }

    public void exportFuelChartPdf(String fileName, Uri uri, ArrayList<?> items, String dateRange) {
        writePdf(uri, vehicleNo + " Fuel Chart Report", dateRange, FUEL_CHART_HEADERS, fuelChartRows(items));
    }

    // --- fuel summary ---

    private static final List<String> FUEL_SUMMARY_HEADERS = Arrays.asList(
            "Vehicle No", "Date", "Avg speed", "Max speed", "Distance", "Initial volume", "Final volume", "Movement time", "Engine time");

    /**
     * Movement and engine time use the preformatted mTime and eTime strings, not the numeric
     * movementTime and engineTime. The other numeric fields go through String.valueOf.
     */
    private static List<List<String>> fuelSummaryRows(List<FuelSummaryData> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (FuelSummaryData item : items) {
            if (item == null) continue;
            rows.add(Arrays.asList(item.getVehicleNo(), item.getDate(), String.valueOf(item.getAvgSpeed()), String.valueOf(item.getMaxSpeed()),
                    String.valueOf(item.getDistance()), String.valueOf(item.getInitialVolume()), String.valueOf(item.getFinalVolume()),
                    item.getMTime(), item.getETime()));
        }
        return rows;
    }

    /**
     * No vehicle prefix in this title; each row names its own vehicle.
     */
    public void exportFuelSummaryReport(String fileName, Uri uri, List<FuelSummaryData> items, String dateRange) {
        writeExcel(fileName, uri, "Fuel Summary Report", dateRange, FUEL_SUMMARY_HEADERS, fuelSummaryRows(items));
    }

    public void exportFuelSummaryPdf(String fileName, Uri uri, List<FuelSummaryData> items, String dateRange) {
        writePdf(uri, "Fuel Summary Report", dateRange, FUEL_SUMMARY_HEADERS, fuelSummaryRows(items));
    }

    // --- writers ---

    private boolean noRows(List<List<String>> rows) {
        // Both writers call this first, so an empty report opens no stream and writes nothing to
        // the Uri; true tells the writer to return.
        if (rows.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.No_data_found), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    // --- e-lock report ---

    private static final List<String> ELOCK_HEADERS = Arrays.asList("Vehicle No", "Request", "Medium", "Result", "Date");

    /**
     * Every row repeats the exporter's vehicle number as its first cell, whatever the item holds.
     */
    private List<List<String>> eLockRows(List<ELockReportResponseModel> items) {
        List<List<String>> rows = new ArrayList<>();
        for (ELockReportResponseModel item : items) {
            if (item == null) continue;
            rows.add(Arrays.asList(vehicleNo, item.getRequestType(), item.getMedium(), item.getResult(), item.getAdded()));
        }
        return rows;
    }

    public void exportELockExcel(String fileName, Uri uri, List<ELockReportResponseModel> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " E-Lock Report", dateRange, ELOCK_HEADERS, eLockRows(items));
    }

    public void writeELockReport(String fileName, Uri uri, List<ELockReportResponseModel> items, String dateRange) {
        writePdf(uri, vehicleNo + " E-Lock Report", dateRange, ELOCK_HEADERS, eLockRows(items));
    }

    // --- geofence report: the fuel columns only for users who may see fuel, as on screen ---

    private static boolean fuelVisible() {
        // True only when the stored authority set exists and contains the fuel-view authority; a
        // null set hides the fuel columns.
        java.util.Set<?> authorities = PrefUtils.Companion.getAuthorities();
        return authorities != null && authorities.contains(Authorities.FUEL_VIEW_AUTHORITY.getAuthority());
    }

    private static List<String> geofenceHeaders() {
        List<String> headers = new ArrayList<>(Arrays.asList("Name", "Entry", "Exit", "Halt time"));
        // The header count follows the authority: four columns, or six with entry and exit fuel.
        if (fuelVisible()) headers.addAll(Arrays.asList("Entry fuel", "Exit fuel"));
        return headers;
    }

    private static List<List<String>> geofenceRows(List<GeofenceReportModel> items) {
        List<List<String>> rows = new ArrayList<>();
        // Read once per row build, so every row in one call has the same width. Headers and rows
        // are evaluated separately and match as long as the stored authorities do not change
        // between the two calls.
        boolean fuel = fuelVisible();
        for (GeofenceReportModel item : items) {
            if (item == null) continue;
            List<String> row = new ArrayList<>(Arrays.asList(item.getName(), item.getInTime(), item.getOutTime(), item.getHaltTime()));
            if (fuel) {
                // A missing fuel reading prints as two dashes, so the column is never blank.
                row.add(item.getEntryFuel() == null ? "--" : String.valueOf(item.getEntryFuel()));
                row.add(item.getExitFuel() == null ? "--" : String.valueOf(item.getExitFuel()));
            }
            rows.add(row);
        }
        return rows;
    }

    public void exportGeofenceReport(String fileName, Uri uri, List<GeofenceReportModel> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " Geofence Report", dateRange, geofenceHeaders(), geofenceRows(items));
    }

    public void exportGeofenceReportPdf(String fileName, Uri uri, List<GeofenceReportModel> items, String dateRange) {
        writePdf(uri, vehicleNo + " Geofence Report", dateRange, geofenceHeaders(), geofenceRows(items));
    }

    // --- driver assignment report ---

    private static final List<String> DRIVER_ASSIGNMENT_HEADERS = Arrays.asList("Vehicle No", "Driver", "Phone", "Assigned", "Unassigned");

    private static List<List<String>> driverAssignmentRows(List<DriverAssignmentReportResponseModel> items) {
        List<List<String>> rows = new ArrayList<>();
        for (DriverAssignmentReportResponseModel item : items) {
            if (item == null) continue;
            // An assignment with no unassigned date prints two dashes in the last column.
            rows.add(Arrays.asList(item.getVehicleNo(), item.getDriverName(), item.getPhoneNo(), item.getAssignedDate(),
                    item.getUnassignedDate() == null ? "--" : item.getUnassignedDate()));
        }
        return rows;
    }

    public void exportDriverAssignmentExcel(String fileName, Uri uri, List<DriverAssignmentReportResponseModel> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " Driver Assignment Report", dateRange, DRIVER_ASSIGNMENT_HEADERS, driverAssignmentRows(items));
    }

    public void exportDriverAssignmentPdf(String fileName, Uri uri, List<DriverAssignmentReportResponseModel> items, String dateRange) {
        writePdf(uri, vehicleNo + " Driver Assignment Report", dateRange, DRIVER_ASSIGNMENT_HEADERS, driverAssignmentRows(items));
    }

    /** One sheet: the title and date range on the first two rows, the headers, then the rows. */
    protected void writeExcel(String fileName, Uri uri, String title, String dateRange, List<String> headers, List<List<String>> rows) {
        if (noRows(rows)) return;
        // Picks the format by suffix, ignoring case. A name such as report.XLSX gives an XSSF
        // workbook; report.xls, any other name or a null name gives HSSF.
        boolean xlsx = fileName != null && fileName.toLowerCase().endsWith(".xlsx");
        // Try-with-resources closes both the workbook and the stream, even when writing fails. The
        // wt mode truncates the document, so an overwritten file keeps no trailing bytes from
        // older content.
        try (Workbook workbook = xlsx ? new XSSFWorkbook() : new HSSFWorkbook();
             OutputStream out = activity.getContentResolver().openOutputStream(uri, "wt")) {
            Sheet sheet = workbook.createSheet("Report");
            // Row 0 holds the title, row 1 the date range and row 2 the headers; data row i goes
            // to sheet row 3 + i, so the first data row sits on row 3.
            sheet.createRow(0).createCell(0).setCellValue(title);
            sheet.createRow(1).createCell(0).setCellValue(dateRange);
            fillRow(sheet.createRow(2), headers);
            for (int i = 0; i < rows.size(); i++) {
                fillRow(sheet.createRow(3 + i), rows.get(i));
            }
            workbook.write(out);
        } catch (IOException | RuntimeException e) {
            // Any failure, including runtime ones from POI or the resolver, is logged and reported
            // by a toast; nothing reaches the caller.
            AppLogger.INSTANCE.logError("Excel export failed: " + e);
            Toast.makeText(activity, "Please save file first", Toast.LENGTH_SHORT).show();
        }
    }

    private static void fillRow(Row row, List<String> cells) {
        for (int c = 0; c < cells.size(); c++) {
            String value = cells.get(c);
            // Null values are written as empty strings. Cells are created only for the values
            // given, so a row may hold fewer or more cells than there are headers.
            row.createCell(c).setCellValue(value == null ? "" : value);
        }
    }

    /**
     * A4 pages in landscape, in Helvetica: the title, the date range, then one line of cells per
     * row. Written as plain PDF 1.4 (the platform's PdfDocument draws through native code that a
     * JVM host lacks).
     */
    protected void writePdf(Uri uri, String title, String dateRange, List<String> headers, List<List<String>> rows) {
        if (noRows(rows)) return;
        // An A4 landscape page measures 842 by 595 PDF points. Text sits 24 points from the edges,
        // and successive lines are 14 points apart.
        final int width = 842, height = 595, margin = 24, lineHeight = 14;
        // Columns share the width between the margins equally: eight status headers give (842 -
        // 48) / 8 = 99.25 points each.
        float column = (width - 2f * margin) / headers.size();
        List<List<String>> lines = new ArrayList<>();
        // The header line leads the first page only; later pages continue with data rows.
        lines.add(headers);
        lines.addAll(rows);
        List<String> pages = new ArrayList<>();
        int index = 0;
        while (index < lines.size()) {
            StringBuilder page = new StringBuilder("BT /F1 8 Tf\n");
            // The first baseline is 595 - 24 - 14 = 557.
            int y = height - margin - lineHeight;
            // Only the first page carries the title and date range, at 557 and 543; rows then
            // start at 529.
            if (pages.isEmpty()) {
                text(page, margin, y, title);
                text(page, margin, y - lineHeight, String.valueOf(dateRange));
                y -= 2 * lineHeight;
            }
            // Lines are placed while the baseline stays above the margin. On the first page, 529
            // down to 25 fits 37 lines, the header plus 36 rows; a later page starting at 557 fits
            // 39. Each page takes at least one line, so the outer loop ends.
            for (; index < lines.size() && y > margin; index++, y -= lineHeight) {
                List<String> cells = lines.get(index);
                for (int c = 0; c < cells.size(); c++) {
                    // Each cell starts at its column's left edge, margin + c × column.
                    text(page, margin + c * column, y, cells.get(c));
                }
            }
            // ET closes the text object that BT opened with the 8-point F1 font.
            pages.add(page.append("ET\n").toString());
        }
        // Objects: 1 catalog, 2 page tree, 3 font, then a page and its content per page.
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Page i is object 4 + 2i and its content is object 5 + 2i. With two pages the kids are 4
        // and 6, the contents 5 and 7, and the file holds seven objects.
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        // Every page refers to this single Helvetica font as F1.
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            // Length must be a byte count. The content is encoded as ISO-8859-1, one byte per
            // char, because text() has already replaced anything outside 32 to 255.
            byte[] content = pages.get(i).getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + content.length + " >>\nstream\n" + pages.get(i) + "endstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // Offsets are string lengths, which equal byte offsets because every char in the file
            // encodes to one ISO-8859-1 byte when written.
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        // Entry 0 is the free head with generation 65535, and Size counts it, hence objects plus
        // one. Each entry is exactly 20 bytes: ten offset digits, a space, five generation digits,
        // a space, n, then a space and a newline.
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        // startxref gives the byte offset of the xref keyword, captured before that keyword was
        // appended.
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // Uses the same truncating mode and the same failure handling as the Excel writer.
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri, "wt")) {
            out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException | RuntimeException e) {
            AppLogger.INSTANCE.logError("PDF export failed: " + e);
            Toast.makeText(activity, "Please save file first", Toast.LENGTH_SHORT).show();
        }
    }

    private static void text(StringBuilder page, float x, int y, String value) {
        StringBuilder escaped = new StringBuilder();
        for (char ch : (value == null ? "" : value).toCharArray()) {
            // Parentheses and backslashes are escaped for a PDF literal string, so A(1) becomes
            // A\(1\). Control characters and anything above 255 become a question mark.
            if (ch == '(' || ch == ')' || ch == '\\') escaped.append('\\');
            escaped.append(ch < 256 && ch >= 32 ? ch : '?');
        }
        // Tm sets an absolute text matrix, so each cell is placed on its own, independent of the
        // previous one. The US locale keeps a dot in the x coordinate.
        page.append(String.format(Locale.US, "1 0 0 1 %.1f %d Tm (%s) Tj\n", x, y, escaped));
    }

    // --- fuel fill and eject ---

    private static final List<String> FUEL_FILL_HEADERS = Arrays.asList(
            "Fuel type", "Start date", "End date", "Fuel", "Location", "Address");

    private static List<List<String>> fuelFillRows(List<FuelFillReportData> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (FuelFillReportData item : items) {
            if (item == null) continue;
            // A null quantity leaves the cell empty; any other quantity is fixed to two decimals,
            // so 12.5 gives 12.50.
            rows.add(Arrays.asList(item.getReportType(), item.getStartDate(), item.getEndDate(),
                    item.getFuelQuntity() == null ? "" : String.format(Locale.US, "%.2f", item.getFuelQuntity()),
                    item.getLocation(), item.getAddress()));
        }
        return rows;
    }

    public void exportFuelFillExcel(String fileName, Uri uri, List<FuelFillReportData> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " Fuel Fill/Eject Report", dateRange, FUEL_FILL_HEADERS, fuelFillRows(items));
    }

    public void exportFuelFillPdf(String fileName, Uri uri, List<FuelFillReportData> items, String dateRange) {
        writePdf(uri, vehicleNo + " Fuel Fill/Eject Report", dateRange, FUEL_FILL_HEADERS, fuelFillRows(items));
    }

    // --- fuel consumption ---

    private static final List<String> FUEL_CONSUMPTION_HEADERS = Arrays.asList("Date", "Initial fuel", "Final fuel",
            "Distance", "Engine hours", "Engine hours in motion", "Engine hours idle", "Fuel consumed",
            "Consumed in motion", "Fuel in idle", "Total fuel filled", "Total fillings", "Fuel theft", "Total thefts",
            "Average", "Avg speed", "Max speed");

    private static String twoDecimals(double value) {
        // Fixed to two decimals with a dot separator in any device locale: 3.14159 gives 3.14.
        return String.format(Locale.US, "%.2f", value);
    }

    private static List<List<String>> fuelConsumptionRows(List<FuelConsumptionReportDTO> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        DateTimeUtils time = DateTimeUtils.INSTANCE;
        for (FuelConsumptionReportDTO item : items) {
            if (item == null) continue;
            // Engine hours are running plus idle duration, passed as one raw value to the
            // formatter. Average is distance over fuel consumed, and zero consumption prints 0
            // instead of dividing: 120 over 8 gives 15.00. Speeds are cast to int, dropping
            // fractions.
            rows.add(Arrays.asList(item.getAdded(), twoDecimals(item.getInitialFuel()), twoDecimals(item.getFinalFuel()),
                    twoDecimals(item.getDistance()),
                    time.formatHoursMinutesSecondsShort(item.getRunningDuration() + item.getIdleDuration()),
                    time.formatHoursMinutesSecondsShort(item.getRunningDuration()),
                    time.formatHoursMinutesSecondsShort(item.getIdleDuration()),
                    twoDecimals(item.getFuelConsume()), twoDecimals(item.getRunningFuelConsumption()),
                    twoDecimals(item.getIdleFuelConsumption()), twoDecimals(item.getFuelFilled()),
                    String.valueOf(item.getFuelFillCount()), twoDecimals(item.getFuelTheft()),
                    String.valueOf(item.getFuelEjectCount()),
                    item.getFuelConsume() == 0.0 ? "0" : twoDecimals(item.getDistance() / item.getFuelConsume()),
                    String.valueOf((int) item.getAverageSpeed()), String.valueOf((int) item.getMaxSpeed())));
        }
        return rows;
    }

    public void saveExcel(String fileName, Uri uri, List<FuelConsumptionReportDTO> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " Fuel Consumption Report", dateRange, FUEL_CONSUMPTION_HEADERS, fuelConsumptionRows(items));
    }

    public void savePdf(String fileName, Uri uri, List<FuelConsumptionReportDTO> items, String dateRange) {
        writePdf(uri, vehicleNo + " Fuel Consumption Report", dateRange, FUEL_CONSUMPTION_HEADERS, fuelConsumptionRows(items));
    }

    // --- temperature ---

    private static final List<String> TEMPERATURE_HEADERS = Arrays.asList("Time", "Temperature (C)", "Location", "Address");

    /**
     * A null temperature gives an empty cell; time, location and address are copied as given.
     */
    private static List<List<String>> temperatureRows(List<FuelChartReportData> items) {
        List<List<String>> rows = new ArrayList<>();
        if (items == null) return rows;
        for (FuelChartReportData item : items) {
            if (item == null) continue;
            rows.add(Arrays.asList(item.getAdded(), item.getTemp() == null ? "" : String.valueOf(item.getTemp()),
                    item.getLoc(), item.getAddress()));
        }
        return rows;
    }

    /**
     * Takes a List, so an ArrayList<VehicleCoordinate> argument still selects the packet overload.
     */
    public void writeExcel(String fileName, Uri uri, List<FuelChartReportData> items, String dateRange) {
        writeExcel(fileName, uri, vehicleNo + " Temperature Report", dateRange, TEMPERATURE_HEADERS, temperatureRows(items));
    }

    public void writePdf(String fileName, Uri uri, List<FuelChartReportData> items, String dateRange) {
        writePdf(uri, vehicleNo + " Temperature Report", dateRange, TEMPERATURE_HEADERS, temperatureRows(items));
    }
}
