/*
 * Shows a vehicle's fuel report as a line chart and a table, and exports it to Excel or PDF.
 * Applying a date range builds a request for the vehicle and hands it to the view model. Each
 * report row becomes seven table cells in the header order, and each chart point maps back by its
 * x value to the same row for the pop-up marker. The left axis scale and labels follow whichever
 * metric button is clickable. Export records the file name as the chart title and asks for a file,
 * and the picker's result writes the rows to the chosen URI in the format given by the report
 * extension.
 */
package com.renlavel.gps.tracker.fuel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.DownloadReportType;
import com.renlavel.gps.tracker.enums.ReportExtension;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.Cell;
import com.renlavel.gps.tracker.model.ColumnHeader;
import com.renlavel.gps.tracker.model.FuelChartReportData;
import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.ReportExporter;
import com.renlavel.gps.tracker.util.UnitLabels;

import databinding.FuelLineMarkerLayoutBinding;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kotlin.jvm.functions.Function1;

/**
 * Supplies the fuel-specific parts (headers, row cells, axis setup, marker, export names) that the
 * FuelHiltActivity chain calls into.
 */
public final class FuelChartReportActivity extends FuelHiltActivity {

    /**
     * A null axis is skipped entirely, so no bounds or formatter are set.
     */
    private final void configureChart(YAxis axis, float maximum, float minimum, int labelCount, Function1 formatter) {
        if (axis != null) {
            axis.setAxisMaximum(maximum);
            axis.setAxisMinimum(minimum);

            // A count of zero leaves the library's own label count in place; the mileage case
            // relies on this.
            if (labelCount > 0) {
                axis.setLabelCount(labelCount);
            }

            // Wraps the function so the chart library calls it for each axis label.
            axis.setValueFormatter(new ChartValueFormatter(formatter));
        }
    }

    @Override
    protected void addColumnHeaders() {
        // The column order here must match the cell order built in createRowData, or values land
        // under the wrong header.
        List headers = getColumnRows();
        if (headers != null) {
            headers.add(new ColumnHeader(getResources().getString(R.string.fuel) + " (" + getResources().getString(R.string.ltr) + ")"));
            headers.add(new ColumnHeader(getResources().getString(R.string.status)));
            headers.add(new ColumnHeader(getResources().getString(R.string.time)));
            headers.add(new ColumnHeader(getResources().getString(R.string.speed) + " (" + getResources().getString(R.string.kmh) + ")"));
            headers.add(new ColumnHeader(getResources().getString(R.string.mileage) + " (" + getResources().getString(R.string.k_m) + ")"));
            headers.add(new ColumnHeader(getResources().getString(R.string.duration)));
            headers.add(new ColumnHeader(getResources().getString(R.string.address)));
        }
    }

    @Override
    protected void exportExcel() {
        // The name is vehicle number, date range, a dash, the report title, then a random int that
        // may be negative, so it can read "...report-42" before the extension.
        String fileName = getVehicleNumber() + getDateRange() + "-" + getResources()
                .getString(R.string.fuel_chart_report) + new Random().nextInt() + AppConstants.instance.getXlsExtension();
        // The title is stored so handleExportResult can pass the same name to the exporter after
        // the file picker returns.
        setChartTitle(fileName);
        createFile(fileName, AppConstants.instance.getExcelMimeType());
    }

    @Override
    protected void exportPdf() {
        String fileName = getVehicleNumber() + getDateRange() + "-" + getResources()
                .getString(R.string.fuel_chart_report) + new Random().nextInt() + "." + getString(R.string.pdf);
        setChartTitle(fileName);
        createFile(fileName, AppConstants.instance.getPdfSubtype());
    }

    /**
     * The branches are tried in order, so if fuel and speed were both clickable, the fuel scale
     * wins.
     */
    @Override
    protected void configureAxisLeft(YAxis axis) {
        float maximum = 0.0F;
        int labelCount = 0;
        Function1 formatter = null;

        // Clickability serves as the flag for the selected metric; fuel and raw fuel share one
        // litre scale.
        if (getBinding().idFuel.isClickable() || getBinding().idrawFuel.isClickable()) {
            // Next multiple of 20 above the highest fuel value
            maximum = getMaxFuel() > 0 ?
                    (float) (getMaxFuel() + 20 - (getMaxFuel() % 20)) : 1000F;
            // The cast applies before the division, so a top value of 80 gives 4 labels, one per
            // 20 litres; with no fuel data the 1000 top gives 50.
            labelCount = (int) maximum / 20;

            // Labels print the float as is, so 20 becomes "20.0" followed by the litre unit.
            formatter = new Function1() {
                final String formatLitre(float value) {
                    return value + " " +
                            getResources().getString(R.string.ltr);

                }

                @Override
                public Object invoke(Object input) {
                    return this.formatLitre(((Number) input).floatValue());
                }
            };

        } else if (getBinding().idSpeed.isClickable()) {
            // The scale runs 0 to 200 with 40 labels, one every 5, each shown as a whole number
            // with the speed unit.
            maximum = 200F;
            labelCount = 40;

            formatter = new Function1() {
                final String formatSpeed(float value) {
                    return (int) value + " " +
                            getResources().getString(R.string.kmh);
                }

                @Override
                public Object invoke(Object input) {
                    return this.formatSpeed(((Number) input).floatValue());
                }
            };
        } else if (getBinding().idStatus.isClickable()) {
            // Status is drawn on a 0 to 50 scale, with 10 labels one per 5.
            maximum = 50F;
            labelCount = 10;

            formatter = new Function1() {
                final String formatIgnition(float value) {
                    // Only the exact ends get text, 0 as ignition off and 50 as ignition on; every
                    // other tick is blank.
                    if (value == 0.0F) {
                        String ignitionOff = FuelChartReportActivity.this.getResources().getString(R.string.ignition_off);
                        return ignitionOff;
                    } else if (value == 50.000000F) {
                        String ignitionOn = FuelChartReportActivity.this.getResources().getString(R.string.ignition_on);
                        return ignitionOn;
                    } else {
                        return "";
                    }
                }

                @Override
                public Object invoke(Object input) {
                    return this.formatIgnition(((Number) input).floatValue());
                }
            };
        } else {
            // Mileage sets no label count, so configureChart keeps the library's default count.
            if (getBinding().idMileage.isClickable()) {
                maximum = 400F;
                formatter = KmAxisFormatter.INSTANCE;
            }

        }

        // When no metric button is clickable, the formatter stays null and the axis keeps its
        // earlier settings.
        if (formatter != null) {
            this.configureChart(axis, maximum, 0.0F, labelCount, formatter);
        }

    }

    @Override
    protected void applyDateRange(String dateRange) {
        setDateRange(dateRange);
        // The range is stored on the activity as well as sent, since export file names and the
        // exporter read it later.
        FuelReportRequestData requestData = new FuelReportRequestData();
        requestData.setDateRange(dateRange);
        requestData.setOuid(getVehicleId());
        getViewModel().fetchFuelReport(requestData);
    }

    @Override
    protected MarkerView createMarker() {
        // Each highlight on the chart shows this marker, which fills itself from the report row
        // under the point.
        return new FuelLineMarkerView(this);
    }

    @Override
    protected List createRowData(FuelChartReportData reportData) {
        // Cells follow the header order: fuel, status, time, speed, mileage, duration, address.
        List cells = new ArrayList();
        cells.add(new Cell(reportData != null ? reportData.getY() : null));
        cells.add(new Cell(reportData != null ? reportData.getStatus() : null));
        // The time is converted only when the user prefers a 12-hour clock; otherwise the stored
        // text is shown unchanged.
        cells.add(
                new Cell(
                    PrefUtils.Companion.isTweleveHourTimeFormat() ?
                        DateTimeUtils.convertDateTime(reportData != null ? reportData.getAdded() : null) :
                        (reportData != null ? reportData.getAdded() : null)));
        cells.add(new Cell(reportData != null ? reportData.getSpeed() : null));
        // Locale.US fixes the decimal point, so 12.345 shows as "12.35" whatever the device
        // language.
        String mileageText = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{reportData != null ? reportData.getMileage() : null}, 1));
        cells.add(new Cell(mileageText));
        cells.add(new Cell(reportData != null ? reportData.getDuration() : null));
        String address = reportData != null ? reportData.getAddress() : null;
        // A missing address shows as "--" so the column never holds an empty cell.
        cells.add(new Cell(address != null ? address : "--"));

        return cells;
    }

    @Override
    protected void resetChartData() {
        // Clears the plotted data before a new report is drawn.
        getBinding().lineChart.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = getBinding().myToolbar;
        setUpActionBar(toolbar, getVehicleNumber() + " " + getResources().getString(R.string.fuel_chart_report));
        setupAdapter();
        showFilterDialog(false);
        getViewModel().fetchCityFuelPrices();
        // The launcher is registered here in onCreate, as AndroidX needs, and is used later when
        // an export asks for a file.
        setActivityLauncher(registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleExportResult(this, (ActivityResult) result)));
    }

    /**
     * Runs when the file picker returns and writes the report into the chosen file.
     */
    private static final void handleExportResult(FuelChartReportActivity activity, ActivityResult result) {
        // Any result other than RESULT_OK (-1) means no file was picked, so a short toast asks the
        // user to save the file first.
        if (result.getResultCode() != -1) {
            Toast.makeText(activity, activity.getResources().getString(R.string.save_file_first), 0).show();
        } else {
            ReportExtension reportExtension = activity.getReportExtension();
            if (reportExtension != null) {
                // The format chosen at export time picks the writer; with a null extension, no
                // intent data, no URI or no exporter, nothing is written.
                switch (reportExtension) {
                    case excel: {
                        Intent intent = result.getData();
                        if (intent != null) {
                            Uri uri = intent.getData();
                            if (uri != null) {
                                ArrayList reportData = activity.getReportData();
                                ReportExporter reportExporter = activity.getReportHelper();
                                if (reportExporter != null) {
                                    // The date range goes in as a string, so a null range is
                                    // written as "null".
                                    reportExporter.exportFuelChartExcel(activity.getChartTitle(), uri, reportData, String.valueOf(activity.getDateRange()));
                                }
                            }
                        }
                        break;
                    }
                    case pdf: {
                        Intent intent = result.getData();
                        if (intent != null) {
                            Uri uri = intent.getData();
                            if (uri != null) {
                                ArrayList reportData = activity.getReportData();
                                ReportExporter reportExporter = activity.getReportHelper();
                                if (reportExporter != null) {
                                    reportExporter.exportFuelChartPdf(activity.getChartTitle(), uri, reportData, String.valueOf(activity.getDateRange()));
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * Pop-up shown above a highlighted chart point, listing the time plus the fields of the
     * selected metric.
     */
    public final class FuelLineMarkerView extends MarkerView {
        private final FuelLineMarkerLayoutBinding binding;

        public FuelLineMarkerView(Context context) {
            super(context, R.layout.fuel_line_marker_layout);
            // The marker layout is inflated by the MarkerView constructor, and its first child is
            // bound to reach the text views.
            FuelLineMarkerLayoutBinding inflate =
                    FuelLineMarkerLayoutBinding.bind(getChildAt(0));
            this.binding = inflate;
        }

        /**
         * Shows fuel and fuel voltage, and also the fill or eject quantity when the row's report
         * type matches one of those types.
         */
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        private final void setFuelData(FuelChartReportData reportData) {
            // hideAllViews hides these fields before each call.
            binding.fuelView.setVisibility(View.VISIBLE);
            binding.fuelVoltageView.setVisibility(View.VISIBLE);
            binding.fuelView.setText(
                    getResources().getString(R.string.fuel) + ": " +
                        reportData.getY() + " " +
                            UnitLabels.getVolumeLabel(FuelChartReportActivity.this));

            binding.fuelVoltageView.setText(
                    getResources().getString(R.string.fuel_voltage) + ": " +
                            reportData.getFuelVoltage() + " V");
            // Null-safe equality: a null report type matches only when FUEL_FILL's own value is
            // null too.
            if (DownloadReportType.FUEL_FILL.getReport() == null
                    ? reportData.getReportTpe() == null
                    : DownloadReportType.FUEL_FILL.getReport().equals(reportData.getReportTpe())) {
                binding.fuelChangeView.setVisibility(View.VISIBLE);
                TextView fillView = binding.fuelChangeView;
                String fillLabel = getResources().getString(R.string.fuel_fill) + ": ";
                String fillQuantity = String.format("%.2f", Arrays.copyOf(new Object[]{reportData.getQuantity()}, 1));
                String fillText = fillQuantity + ' ' + UnitLabels.getVolumeLabel(FuelChartReportActivity.this);
                fillView.setText(fillLabel + fillText);
            } else {
                if (!(DownloadReportType.FUEL_EJECT.getReport() == null
                        ? reportData.getReportTpe() == null
                        : DownloadReportType.FUEL_EJECT.getReport().equals(reportData.getReportTpe()))) {
                    // Rows that are neither a fill nor an eject stop here, so the change line
                    // stays hidden.
                    return;
                }

                binding.fuelChangeView.setVisibility(View.VISIBLE);
                TextView ejectView = binding.fuelChangeView;
                String ejectLabel = getResources().getString(R.string.fuel_eject) + ": ";
                String ejectQuantity = String.format("%.2f", Arrays.copyOf(new Object[]{reportData.getQuantity()}, 1));
                String ejectText = ejectQuantity + ' ' + UnitLabels.getVolumeLabel(FuelChartReportActivity.this);
                ejectView.setText(ejectLabel + ejectText);
            }

        }

        /**
         * Mileage is shown with two decimals and the user's distance unit.
         */
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        private final void setMileageData(FuelChartReportData reportData) {
            binding.mileageView.setVisibility(View.VISIBLE);
            TextView displayText = binding.mileageView;
            String mileageText = getResources().getString(R.string.abs_mileage);
            String formattedMileage = String.format("%.2f", Arrays.copyOf(new Object[]{reportData.getMileage()}, 1));
            displayText.setText(mileageText + ": " + formattedMileage + " " + UnitLabels.getDistanceLabel(FuelChartReportActivity.this));
        }

        @SuppressLint("SetTextI18n")
        private final void setRawFuelData(FuelChartReportData reportData) {
            binding.rawFuelView.setVisibility(View.VISIBLE);
            binding.rawFuelView.setText(getResources().getString(R.string.raw_fuel) + ": " + reportData.getRawFuelQuantity() + " " + UnitLabels.getVolumeLabel(FuelChartReportActivity.this));
        }

        @SuppressLint("SetTextI18n")
        private final void setSpeedData(FuelChartReportData reportData) {
            binding.speedView.setVisibility(View.VISIBLE);
            // The speed unit is built from the distance label plus "/h".
            binding.speedView.setText(getResources().getString(R.string.speed) + ": " + reportData.getSpeed() + " " + UnitLabels.getDistanceLabel(FuelChartReportActivity.this) + "/h");
        }

        @SuppressLint("SetTextI18n")
        private final void setStatusData(FuelChartReportData reportData) {
            binding.statusView.setVisibility(View.VISIBLE);
            String status = reportData.getStatus();
            // The running status maps to "Ignition On" and stopped to "Ignition Off"; any other
            // value, including null when both UI values are set, shows "Idle".
            String statusText =
                    (status == null ? VehicleStatus.RUNNING.getUiValue() == null : status.equals(VehicleStatus.RUNNING.getUiValue())) ?
                            "Ignition On" :

                            (status == null ? VehicleStatus.STOPPED.getUiValue() == null : status.equals(VehicleStatus.STOPPED.getUiValue())) ?
                                "Ignition Off" :
                                    "Idle";

            binding.statusView.setText(getResources().getString(R.string.status) + ": " + statusText);
        }

        @SuppressLint("SetTextI18n")
        private final void setTime(FuelChartReportData reportData) {
            // The time line is shown for every metric, since refreshContent calls this before the
            // metric-specific setter.
            binding.timeView.setVisibility(View.VISIBLE);

            boolean is12HourFormat = PrefUtils.Companion.isTweleveHourTimeFormat();
            String originalText = reportData.getAdded();
            String displayText;

            if (is12HourFormat) {
                displayText = DateTimeUtils.convertDateTime(originalText);
            } else {
                displayText = originalText;
            }

            String prefix = getResources().getString(R.string.added) + ": ";
            binding.timeView.setText(prefix + displayText);
        }

        /**
         * Resets every optional line, so fields from a previously highlighted metric don't linger.
         */
        private final void hideAllViews() {
            // Hidden fields take no space, so the marker shrinks to fit the
            // visible lines.
            binding.timeView.setVisibility(View.GONE);
            binding.fuelView.setVisibility(View.GONE);
            binding.fuelVoltageView.setVisibility(View.GONE);
            binding.speedView.setVisibility(View.GONE);
            binding.statusView.setVisibility(View.GONE);
            binding.mileageView.setVisibility(View.GONE);
            binding.fuelChangeView.setVisibility(View.GONE);
            binding.rawFuelView.setVisibility(View.GONE);

        }

        @Override
        public MPPointF getOffset() {
            // Shifts the marker left by half its width and up by its full height, so it sits
            // centred just above the point.
            return new MPPointF((-this.getWidth()) / 2.0F, (-this.getHeight()) / 1.0F);
        }

        @Override
        public void refreshContent(Entry entry, Highlight highlight) {
            // The entry's x value is used as the row index, so chart points must be plotted at
            // positions 0, 1, 2 and so on, in report order.
            FuelChartReportData reportData = (FuelChartReportData) getReportData().get((int) entry.getX());


            // Hide before showing, so only the lines for the current metric stay visible.
            this.hideAllViews();
            this.setTime(reportData);

            // The first true check wins, and when no metric is selected the marker falls back to
            // fuel data.
            if (isMileageSelected()) {
                setMileageData(reportData);

            } else if (isFuelSelected()) {
                setFuelData(reportData);
            } else if (isSpeedSelected()) {
                setSpeedData(reportData);
            } else if (isStatusSelected()) {
                setStatusData(reportData);
            } else if (isRawFuelSelected()) {
                setRawFuelData(reportData);
            } else {
                setFuelData(reportData);
            }

            // The superclass call comes last, after the text is set, so the library measures the
            // marker with its final content.
            super.refreshContent(entry, highlight);
        }
    }
}
