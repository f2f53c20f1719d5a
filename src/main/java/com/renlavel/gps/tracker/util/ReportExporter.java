package com.renlavel.gps.tracker.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;
import com.renlavel.gps.tracker.model.ELockReportResponseModel;
import com.renlavel.gps.tracker.model.GeofenceReportModel;
import com.renlavel.gps.tracker.model.StatusReportDTO;
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData;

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

/**
 * Writes the report on screen into the file the user picked (the document Uri from the save
 * picker): an Excel workbook (.xls or .xlsx, by the file name) through Apache POI, or a PDF. Each report's export method turns its rows into a title, headers and
 * text cells; a report with no rows writes no file and says so.
 */
public class ReportExporter {
    private final Activity activity;
    private final String vehicleNo;

    public ReportExporter(Activity activity, String vehicleNo) {
        this.activity = activity;
        this.vehicleNo = vehicleNo;
    }

    // --- status report ---

    private static final List<String> STATUS_HEADERS = Arrays.asList(
            "Status", "Start time", "End time", "Duration", "Distance", "Max speed", "Start address", "End address");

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

    // --- expired subscriptions ---

    private static final List<String> EXPIRED_HEADERS = Arrays.asList("Transporter", "Vehicle No", "Subscription start", "Due date");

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
        writeExcel(fileName, uri, "Subscription Expired Report", "", EXPIRED_HEADERS, expiredRows(items));
    }

    public void exportSubscriptionExpiredReport(String fileName, Uri uri, List<SubscriptionExpiredReportData> items) {
        writePdf(uri, "Subscription Expired Report", "", EXPIRED_HEADERS, expiredRows(items));
    }

    // --- writers ---

    private boolean noRows(List<List<String>> rows) {
        if (rows.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.No_data_found), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    // --- e-lock report ---

    private static final List<String> ELOCK_HEADERS = Arrays.asList("Vehicle No", "Request", "Medium", "Result", "Date");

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
        java.util.Set<?> authorities = PrefUtils.Companion.getAuthorities();
        return authorities != null && authorities.contains(Authorities.FUEL_VIEW_AUTHORITY.getAuthority());
    }

    private static List<String> geofenceHeaders() {
        List<String> headers = new ArrayList<>(Arrays.asList("Name", "Entry", "Exit", "Halt time"));
        if (fuelVisible()) headers.addAll(Arrays.asList("Entry fuel", "Exit fuel"));
        return headers;
    }

    private static List<List<String>> geofenceRows(List<GeofenceReportModel> items) {
        List<List<String>> rows = new ArrayList<>();
        boolean fuel = fuelVisible();
        for (GeofenceReportModel item : items) {
            if (item == null) continue;
            List<String> row = new ArrayList<>(Arrays.asList(item.getName(), item.getInTime(), item.getOutTime(), item.getHaltTime()));
            if (fuel) {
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
        boolean xlsx = fileName != null && fileName.toLowerCase().endsWith(".xlsx");
        try (Workbook workbook = xlsx ? new XSSFWorkbook() : new HSSFWorkbook();
             OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            Sheet sheet = workbook.createSheet("Report");
            sheet.createRow(0).createCell(0).setCellValue(title);
            sheet.createRow(1).createCell(0).setCellValue(dateRange);
            fillRow(sheet.createRow(2), headers);
            for (int i = 0; i < rows.size(); i++) {
                fillRow(sheet.createRow(3 + i), rows.get(i));
            }
            workbook.write(out);
        } catch (IOException | RuntimeException e) {
            AppLogger.INSTANCE.logError("Excel export failed: " + e);
            Toast.makeText(activity, "Please save file first", Toast.LENGTH_SHORT).show();
        }
    }

    private static void fillRow(Row row, List<String> cells) {
        for (int c = 0; c < cells.size(); c++) {
            String value = cells.get(c);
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
        final int width = 842, height = 595, margin = 24, lineHeight = 14;
        float column = (width - 2f * margin) / headers.size();
        List<List<String>> lines = new ArrayList<>();
        lines.add(headers);
        lines.addAll(rows);
        List<String> pages = new ArrayList<>();
        int index = 0;
        while (index < lines.size()) {
            StringBuilder page = new StringBuilder("BT /F1 8 Tf\n");
            int y = height - margin - lineHeight;
            if (pages.isEmpty()) {
                text(page, margin, y, title);
                text(page, margin, y - lineHeight, String.valueOf(dateRange));
                y -= 2 * lineHeight;
            }
            for (; index < lines.size() && y > margin; index++, y -= lineHeight) {
                List<String> cells = lines.get(index);
                for (int c = 0; c < cells.size(); c++) {
                    text(page, margin + c * column, y, cells.get(c));
                }
            }
            pages.add(page.append("ET\n").toString());
        }
        // Objects: 1 catalog, 2 page tree, 3 font, then a page and its content per page.
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            byte[] content = pages.get(i).getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + content.length + " >>\nstream\n" + pages.get(i) + "endstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException | RuntimeException e) {
            AppLogger.INSTANCE.logError("PDF export failed: " + e);
            Toast.makeText(activity, "Please save file first", Toast.LENGTH_SHORT).show();
        }
    }

    private static void text(StringBuilder page, float x, int y, String value) {
        StringBuilder escaped = new StringBuilder();
        for (char ch : (value == null ? "" : value).toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') escaped.append('\\');
            escaped.append(ch < 256 && ch >= 32 ? ch : '?');
        }
        page.append(String.format(Locale.US, "1 0 0 1 %.1f %d Tm (%s) Tj\n", x, y, escaped));
    }
}
