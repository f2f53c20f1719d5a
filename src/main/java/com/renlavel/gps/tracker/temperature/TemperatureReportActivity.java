/*
 * Shows a vehicle's temperature report as a chart and a table, and exports it to PDF or Excel by
 * filling in the hooks of its chart base class. Choosing a date range triggers a report fetch.
 * Column headers and row cells are built in the same four-column order: time, temperature,
 * location and address. Exporting takes two steps: exportPdf or exportExcel sets a title and asks
 * createFile for a destination, then handleExportResult writes the report to the returned Uri for
 * the extension already selected.
 */
package com.renlavel.gps.tracker.temperature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.model.Cell;
import com.renlavel.gps.tracker.model.ColumnHeader;
import com.renlavel.gps.tracker.model.FuelChartReportData;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.ReportExporter;

import databinding.TemperatureMarkerBinding;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class TemperatureReportActivity extends TemperatureBaseActivity {


    /**
     * Receives the result of the launcher registered in onCreate. A write happens only when the
     * result is RESULT_OK and the extension, Intent, Uri and exporter are all non-null. A
     * cancelled picker shows a toast, while a null anywhere along the OK path ends silently. Both
     * branches pass the title set by the export method, the current report data and the date range
     * as text.
     */
    private static final void handleExportResult(TemperatureReportActivity this$0, ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK) {
            ReportExtension extension = this$0.getReportExtension();
            if (extension != null) {
                switch (extension){
                    case pdf:
                        Intent intent = result.getData();
                        if (intent != null) {
                            Uri selectedFile = intent.getData();
                            if (selectedFile != null) {
                                ReportExporter reportExporter = this$0.getReportHelper();
                                if (reportExporter != null) {
                                    reportExporter.writePdf(this$0.getChartTitle(), selectedFile, this$0.getReportData(), String.valueOf(this$0.getDateRange()));
                                }
                            }
                        }
                        break;
                    case excel:
                        Intent intent2 = result.getData();
                        if (intent2 != null) {
                            Uri selectedFile = intent2.getData();
                            if (selectedFile != null) {
                                ReportExporter reportExporter = this$0.getReportHelper();
                                if (reportExporter != null) {
                                    reportExporter.writeExcel(this$0.getChartTitle(), selectedFile, this$0.getReportData(), String.valueOf(this$0.getDateRange()));
                                }
                            }
                        }
                        break;
                }
            }
        } else {
            Toast.makeText(this$0, this$0.getResources().getString(R.string.save_file_first), Toast.LENGTH_SHORT).show();
        }
    }




    @Override
    protected void addColumnHeaders() {
        // These four headers must stay in the same order as the cells in createRowData, or table
        // columns would show the wrong values; the Celsius sign goes on the temperature header.
        List list = getColumnRows();
        if (list != null) {
            list.add(new ColumnHeader(this.getResources().getString(R.string.time)));
            list.add(new ColumnHeader(this.getResources().getString(R.string.temperature) + " \u2103"));
            list.add(new ColumnHeader(this.getResources().getString(R.string.location)));
            list.add(new ColumnHeader(this.getResources().getString(R.string.address)));
        }

    }

    @Override
    protected void exportExcel() {
        // The name joins the vehicle number, the date range, a dash, the report label, a random
        // int that can be negative, and getPreferredIdentifier. The random part makes names differ
        // between exports, and the name also becomes the title later passed to writeExcel.
        String excelFileName = this.getVehicleNumber() + this.getDateRange() + "-" + this.getResources().getString(R.string.temp_report) + new Random().nextInt() + this.getPreferredIdentifier();
        this.setChartTitle(excelFileName);
        this.createFile(excelFileName, AppConstants.instance.getExcelMimeType());
    }

    @Override
    protected void exportPdf() {
        // Built like the Excel name, but it ends in a dot plus the pdf string resource; it is kept
        // as the title for writePdf.
        String pdfFileName = this.getVehicleNumber() + this.getDateRange() + "-" + this.getResources().getString(R.string.temp_report) + new Random().nextInt() + "." + this.getResources().getString(R.string.pdf);
        this.setChartTitle(pdfFileName);
        this.createFile(pdfFileName, AppConstants.instance.getPdfSubtype());
    }

    @Override
    protected void configureAxisLeft(YAxis set) {
        if (set != null) {
            // Left-axis labels show the raw float text, so 21.5 reads "21.5" with no rounding.
            set.setValueFormatter(new FloatLabelFormatter());
        }
    }

    @Override
    protected void applyDateRange(String it) {
        // The range is stored first because fetchReport reads it back through getDateRange, and
        // the export names and writers reuse it.
        this.setDateRange(it);
        this.getViewModel().fetchReport(this.getVehicleId(), this.getDateRange());
    }

    /** One temperature series: nothing to reset between responses. */
    @Override
    protected void resetChartData() {
    }

    @Override
    protected MarkerView createMarker() {
        return new TemperatureReportActivity.TemperatureMarkerView(this);
    }

    @Override
    protected List createRowData(FuelChartReportData data) {
        // Builds four cells in header order. A null record still yields four cells that each hold
        // null, so the row length always matches the headers.
        ArrayList list = new ArrayList();
        list.add(new Cell(data != null ? data.getAdded() : null));
        list.add(new Cell(data != null ? data.getTemp() : null));
        list.add(new Cell(data != null ? data.getLoc() : null));
        list.add(new Cell(data != null ? data.getAddress() : null));
        return list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = this.getBinding().myToolbar;
        setUpActionBar(toolbar, getVehicleNumber() + " " + getResources().getString(R.string.temp_report));
        setupAdapter();
        showFilterDialog(false);

        // The launcher has to be registered in onCreate, before the activity starts; its results
        // go to handleExportResult.
        setActivityLauncher(registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleExportResult(this, (ActivityResult) result)
        ));
    }


    /**
     * Tooltip for a highlighted chart point; it keeps the binding to its inflated layout and fills
     * four labelled lines on each highlight.
     */
    public class TemperatureMarkerView extends MarkerView {
        private final TemperatureMarkerBinding binding;

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            FuelChartReportData data = null;
            if (e != null) {
                // The entry's x is truncated to an int and used as an index into getReportData, so
                // x must be the record's position: x = 3.0 reads element 3. With a null entry,
                // data stays null and every line shows "null" after its label.
                data = (FuelChartReportData) TemperatureReportActivity
                        .this.getReportData().get(((int)e.getX()));
            }

            TemperatureMarkerBinding binding = this.binding;
            TextView textView = binding.temperatureText;
            String label = this.getResources().getString(R.string.temperature);
            // A missing record makes this line read the label, a colon, then "null ℃".
            Object[] temperatureArgs = new Object[]{label, (data != null ? data.getTemp() : null) + " \u2103"};
            String format = "%s: %s";
            String text = String.format(format, Arrays.copyOf(temperatureArgs, temperatureArgs.length));
            textView.setText((CharSequence)text);
            textView = binding.locationText;
            format = "%s: %s";
            Object[] args = new Object[]{this.getResources().getString(R.string.location), data != null ? data.getLoc() : null};
            text = String.format(format, Arrays.copyOf(args, args.length));
            textView.setText((CharSequence)text);
            textView = binding.timeText;
            format = "%s: %s";
            args = new Object[]{this.getResources().getString(R.string.time), data != null ? data.getAdded() : null};
            text = String.format(format, Arrays.copyOf(args, args.length));
            textView.setText((CharSequence)text);
            TextView addressView = binding.addressText;
            format = "%s: %s";
            args = new Object[]{this.getResources().getString(R.string.address), data != null ? data.getAddress() : null};
            text = String.format(format, Arrays.copyOf(args, args.length));
            addressView.setText((CharSequence)text);
            // Called after the texts change because the base MarkerView measures and lays out the
            // view here.
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Centres the marker over the point and lifts it by its height plus 15 px. Width 101
            // and height 40 give (-50, -55), since integer division drops the half.
            MPPointF offset = new MPPointF((float)(-(this.getWidth() / 2)), (float) -this.getHeight() - 15F);
            return offset;
        }

        public TemperatureMarkerView(Context context) {
            super(context, R.layout.temperature_line_marker_layout);
            // MarkerView has already inflated the layout into this view; the binding takes that copy.
            final TemperatureMarkerBinding binding = TemperatureMarkerBinding.bind(getChildAt(0));
            this.binding = binding;
        }
    }
}
