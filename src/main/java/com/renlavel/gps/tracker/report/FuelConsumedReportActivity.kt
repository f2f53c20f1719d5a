/*
 * Shows one vehicle's fuel consumption report as a table for a date range the user picks in a
 * filter dialog. onCreate builds the layout, toolbar and table adapter, opens the filter and
 * starts observing the view model. When the dialog reports a range, requestFuelReport asks the
 * view model for data, and the observer turns each returned record into one row of seventeen cells
 * under matching column headers. Exports pick a file name and call createFile, and the launcher
 * from registerFilePicker hands the chosen location and the last loaded reportData to the
 * exporter. isFilterShown stops a second dialog from opening and afterwards follows whatever
 * loadingState emits.
 */
package com.renlavel.gps.tracker.report

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import app.binding.ReportBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.FuelConsumptionReportDTO
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.RowHeader
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.UnitLabels
import app.ui.RouteFilterDialog
import app.branoza.CellAdapter
import java.util.ArrayList
import java.util.Locale
import java.util.Random

class FuelConsumedReportActivity : FuelConsumedReportBase(),
    RouteFilterDialog.OnFilterCompleteListener {
    lateinit var binding: ReportBinding

    /**
     * Seventeen headers are added, in the same order as the cells built in observeViewModel,
     * because header i labels cell i of every row; adding, removing or moving one here needs the
     * same change there. Unit labels from UnitLabels are appended in parentheses.
     */
    private fun addColumnHeaders() {
        columnHeaders.add(ColumnHeader(getString(R.string.date)))
        val unitLabelHelper = UnitLabels.helper
        columnHeaders.add(ColumnHeader("${getString(R.string.initial_fuel)} (${unitLabelHelper.getVolumeLabel(this)})"))
        columnHeaders.add(ColumnHeader("${getString(R.string.final_fuel)} (${unitLabelHelper.getVolumeLabel(this)})"))
        columnHeaders.add(ColumnHeader("${getString(R.string.distance)} (${unitLabelHelper.getDistanceLabel(this)})"))
        columnHeaders.add(ColumnHeader(getString(R.string.engine_hrs)))
        columnHeaders.add(ColumnHeader(getString(R.string.engine_hrs_motion)))
        columnHeaders.add(ColumnHeader(getString(R.string.engine_hrs_idle)))
        columnHeaders.add(
            ColumnHeader(
                "${getString(R.string.fuel_consumed)} (${unitLabelHelper.getVolumeLabel(this)})"
            )
        )
        columnHeaders.add(
            ColumnHeader(
                "${getString(R.string.consumed_in_motion)} (${unitLabelHelper.getVolumeLabel(this)})"
            )
        )
        columnHeaders.add(
            ColumnHeader(
                "${getString(R.string.fuel_in_idle)} (${unitLabelHelper.getVolumeLabel(this)})"
            )
        )
        columnHeaders.add(ColumnHeader("${getString(R.string.total_fuel_filled)} (${unitLabelHelper.getVolumeLabel(this)})"))
        columnHeaders.add(ColumnHeader(getString(R.string.total_fillings)))
        columnHeaders.add(ColumnHeader("${getString(R.string.fuel_theft)} (${unitLabelHelper.getVolumeLabel(this)})"))
        columnHeaders.add(ColumnHeader(getString(R.string.total_thefts)))
        columnHeaders.add(ColumnHeader(getString(R.string.average)))
        columnHeaders.add(ColumnHeader("${getString(R.string.avg_speed)} (${unitLabelHelper.getSpeedLabel(this)})"))
        columnHeaders.add(ColumnHeader("${getString(R.string.max_speed)} (${unitLabelHelper.getSpeedLabel(this)})"))
    }

    /**
     * The launcher fires after createFile opens the file picker. On RESULT_OK with no returned uri
     * nothing happens, and any other result code shows a toast. Export uses fileName and
     * reportData as they stand at callback time, so it writes whatever the latest successful
     * response left.
     */
    override fun registerFilePicker() {
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the excel and pdf extensions are handled, and any other value is ignored
                // silently.
                when (reportExtension) {
                    ReportExtension.excel -> {
                        val uri = result.data?.data
                        uri?.let {
                            reportExporter?.saveExcel(
                                fileName, it, reportData, reportId.toString()
                            )
                        }
                    }

                    ReportExtension.pdf -> {
                        val uri = result.data?.data
                        uri?.let {
                            reportExporter?.savePdf(
                                fileName, it, reportData, reportId.toString()
                            )
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.fuelConsumptionResponse.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    @Suppress("UNCHECKED_CAST")
                    val responseData: ApiResponseModel<List<FuelConsumptionReportDTO>>? =
                        response.apiResponseModel as ApiResponseModel<List<FuelConsumptionReportDTO>>?
                    reportData = responseData?.data ?: listOf()
                    if (reportData.isNotEmpty()) {
                        binding.noDataLayout.root.visibility = View.GONE
                        // Clearing before rebuilding keeps a second filter run from stacking
                        // headers and rows onto the first. If rowHeaders or rows is null, the
                        // column headers are still rebuilt but no rows are added.
                        columnHeaders.clear()
                        rowHeaders?.clear()
                        rows?.clear()

                        addColumnHeaders()
                        // Row labels count from 1, so three records get "1", "2" and "3"; the
                        // post-increment below uses the current value, then advances it.
                        var rowIndex = 1
                        reportData.forEach { value: FuelConsumptionReportDTO ->
                            rows?.add(arrayListOf(
                                Cell(value.added),
                                Cell("%.2f".format(Locale.US, value.initialFuel)),
                                Cell("%.2f".format(Locale.US, value.finalFuel)),
                                Cell("%.2f".format(Locale.US, value.distance)),
                                Cell(
                                    DateTimeUtils.INSTANCE.formatHoursMinutesSecondsShort(
                                        value.runningDuration + value.idleDuration
                                    )
                                ),
                                Cell(DateTimeUtils.INSTANCE.formatHoursMinutesSecondsShort(value.runningDuration)),
                                Cell(DateTimeUtils.INSTANCE.formatHoursMinutesSecondsShort(value.idleDuration)),
                                Cell("%.2f".format(Locale.US, value.fuelConsume)),
                                Cell("%.2f".format(Locale.US, value.runningFuelConsumption)),
                                Cell("%.2f".format(Locale.US, value.idleFuelConsumption)),
                                Cell("%.2f".format(Locale.US, value.fuelFilled)),
                                Cell(value.fuelFillCount),
                                Cell("%.2f".format(Locale.US, value.fuelTheft)),
                                Cell(value.fuelEjectCount),
                                if (value.fuelConsume == 0.0) Cell(0) else Cell(
                                    "%.2f".format(
                                        Locale.US, (value.distance / value.fuelConsume)
                                    )
                                ),
                                Cell(
                                    "%.2f".format(
                                        Locale.US, value.averageSpeed
                                    ).toDouble().toInt()
                                ),
                                Cell(
                                    "%.2f".format(
                                        Locale.US, value.maxSpeed
                                    ).toDouble().toInt()
                                )
                            ))
                            rowHeaders?.add(RowHeader((rowIndex++).toString()))
                        }
                        adapter.setItems(columnHeaders, rowHeaders, rows)
                    } else {
                        // Empty lists replace the old content, so a range with no data doesn't
                        // leave the previous table on screen.
                        adapter.setItems(ArrayList(), ArrayList(), ArrayList())
                        binding.noDataLayout.root.visibility = View.VISIBLE
                    }
                    // Refresh runs in both branches so the table shows the new items or the
                    // cleared state.
                    adapter.refresh()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    // A null apiErrorModel passes null on to handleApiError.
                    val apiError = response.apiErrorModel
                    handleApiError(apiError?.exception)
                }

                else -> {}
            }
        }
        // The dialog receives loadingState, and each value it emits overwrites isFilterShown,
        // which reopens the guard in showDateRangeFilter.
        this.loadingState.observe(this) { isShown: Boolean ->
            isFilterShown = isShown
        }
    }

    /**
     * A null filter object sends a null date range to both setDateRange and requestFuelReport.
     */
    override fun onFilterComplete(`object`: RouteFilterObject?) {
        this.setDateRange(`object`?.dateRange)
        this.requestFuelReport(`object`?.dateRange)
    }

    override fun exportExcel() {
        // The name joins vehicleNo, reportId, a hyphen, the report label, a random int and
        // getPreferredIdentifier(). nextInt may be negative, which adds a second minus sign.
        val fileName: String =
            (vehicleNo + reportId + "-" + resources.getString(R.string.fuel_consumption) + Random().nextInt() + getPreferredIdentifier())
        // Stored because the launcher callback reads fileName after the picker returns.
        this.fileName = fileName
        createFile(fileName, AppConstants.instance.excelMimeType)
    }

    override fun exportPdf() {
        // Unlike the Excel name, this has no hyphen after reportId and ends with "." plus the pdf
        // string resource.
        val fileName: String =
            (vehicleNo + reportId + resources.getString(R.string.fuel_consumption) + Random().nextInt() + "." + getString(
                R.string.pdf
            ))
        this.fileName = fileName
        createFile(fileName, AppConstants.instance.pdfSubtype)
    }

    /**
     * Back navigation finishes the activity rather than going through the up-navigation stack.
     */
    fun setupToolbar(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.back_action)
        toolbar.setNavigationOnClickListener { v: View? -> finish() }
    }

    /**
     * The binding must be inflated and set as content before its toolbar, table and button are
     * used. The adapter is given the activity before it is attached to tableView. The filter opens
     * with show false on launch and with true from the filter button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ReportBinding.inflate(
            layoutInflater
        )
        binding = b
        val c = binding
        setContentView(c.root)
        setupToolbar(
            c.tl.myToolbar,
            vehicleNo + " " + resources.getString(R.string.fuel_consumption)
        )
        setupTableView(c.tableView)

        setTableAdapter(CellAdapter(this))
        adapter.setActivity(this)
        tableView?.setAdapter(adapter)

        showDateRangeFilter()

        observeViewModel()

        c.filterButton.setOnClickListener { v: View? ->
            showDateRangeFilter(true)
        }
    }

    // show the filter
    private fun showDateRangeFilter(show: Boolean = false) {
        // The guard keeps a second dialog from opening while isFilterShown is true. It is set
        // before show, so a repeated tap in the same frame is ignored.
        if (!this.isFilterShown) {
            this.isFilterShown = true
            this.filterDialog = RouteFilterDialog(this.loadingState, this.vehicleNo, show)
            // Not cancelable, so the user cannot close it by tapping outside or pressing back.
            this.filterDialog?.setCancelable(false)
            this.filterDialog?.show(this.supportFragmentManager, "date range filter view")
        }
    }

    /**
     * The request carries ouid and the selected range, which may be null.
     */
    fun requestFuelReport(selectedDateRange: String?) {
        val requestData = FuelReportRequestData()
        requestData.setOuid(this.ouid)
        requestData.setDateRange(selectedDateRange)
        viewModel.fetchFuelConsumptionReport(requestData)
        // Shown right away. The observer shows it again on LOADING and hides it on SUCCESS or
        // ERROR.
        loadingAnimation.show()
    }
}
