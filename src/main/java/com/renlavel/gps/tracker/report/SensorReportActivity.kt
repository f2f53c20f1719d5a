/*
 * Shows a vehicle's sensor report as a table fed by two adapters: SummaryAdapter for the summary
 * column and SensorDataAdapter for the data grid. It can also export the loaded rows to Excel or
 * PDF. onCreate creates the ReportViewModel and opens SensorReportFilterFragment. A chosen filter
 * reaches onFilterApplied, which asks the view model to load, and the observer set in loadData
 * then shows either the rows or an empty state. isFiltered, updated through resultLiveData, stops
 * the filter dialog from opening twice.
 */
package com.renlavel.gps.tracker.report

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.branoza.SensorDataAdapter
import app.branoza.SummaryAdapter
import app.ui.SensorReportFilterFragment
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportFilterObject
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.SensorReportData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.util.AppConstants
import java.util.ArrayList
import java.util.Random

class SensorReportActivity : SensorReportBase(), SensorReportFilterFragment.ReportFilterListener {
    private var dataAdapter: SensorDataAdapter? = null
    private lateinit var snAdapter: SummaryAdapter

    /**
     * Holds the rows from the latest successful load, or an empty list after an empty one.
     * handleExportResult reads it and expects it to be non-null by the time an export returns.
     */
    private var reportList: List<SensorReportData>? = null

    private fun showReport(reports: List<SensorReportData>) {
        // Shows the table again and hides the empty view that showEmptyState may have turned on.
        binding.recyclerView.rlSNo.visibility = View.VISIBLE
        binding.noRecordFound.root.visibility = View.GONE
        reportList = reports
        dataAdapter?.setData(reports)
        snAdapter.setSummaries(reports)
    }

    private fun onFilterClick(v: View) {
        // Passes true, unlike the first call in onCreate. It still does nothing while a filter
        // dialog is already open.
        fetchReport(true)
    }

    private fun handleExportResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            // reportExtension picks the exporter. The file name that downloadExcel or downloadPdf
            // saved in searchQuery is passed along with the picked Uri and the current rows.
            when (reportExtension) {
                ReportExtension.excel -> {
                    // If the result carries no Uri, the export is skipped without any message.
                    result.data?.data?.let { it ->
                        downloadHelper?.exportSensorReport(searchQuery, it, reportList!!, dateRange.toString())
                    }
                }
                ReportExtension.pdf -> {
                    result.data?.data?.let { it ->
                        downloadHelper?.exportSensorReportPdf(searchQuery, it, reportList!!, dateRange.toString())
                    }
                }
                else -> {}
            }
        } else {
            // Any result other than RESULT_OK only shows a toast, and nothing is written.
            Toast.makeText(this, resources.getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupHeaderColumns() {
        val headers: MutableList<String> = ArrayList()
        headers.add(getString(R.string.type))
        headers.add(getString(R.string.medium))
        headers.add(getString(R.string.created_by))
        headers.add(getString(R.string.location))
        headers.add(getString(R.string.added))
        headers.add(getString(R.string.address))

        // Widths pair with headers by index, so both lists must keep the same order and the same
        // length of six.
        val widths = arrayOf(100, 100, 100, 170, 100, 270)
        val widthsList = listOf(*widths)
        binding.recyclerView.populateHeaders(headers, widthsList)
    }

    /**
     * Clearing both adapters and the exported rows stops rows from an earlier load staying on
     * screen or being saved.
     */
    private fun showEmptyState() {
        // Set to an empty list rather than null, so an export after an empty load does not find
        // reportList null.
        reportList = ArrayList()
        binding.recyclerView.rlSNo.visibility = View.GONE
        binding.recyclerView.headerContainer.visibility = View.GONE
        binding.noRecordFound.root.visibility = View.VISIBLE
        dataAdapter?.setData(ArrayList())
        snAdapter.setSummaries(ArrayList<Any>())
    }

    override fun downloadExcel() {
        // The name joins vehicleId, the date range, "-", the report title, a random Int and the
        // preferred identifier. The random Int may be negative, for example -42, which adds a
        // second hyphen.
        val fileName = (vehicleId
                + dateRange
                + "-"
                + getString(R.string.sensor_report)
                + Random().nextInt()
                + getPreferredIdentifier())
        // searchQuery carries the name into handleExportResult, which passes it to the export
        // helper.
        searchQuery = fileName
        createFile(fileName, AppConstants.instance.excelMimeType)
    }

    override fun downloadPdf() {
        // Uses the same naming as downloadExcel, except that "." and the pdf string from resources
        // replace the preferred identifier.
        val fileName = vehicleId + dateRange + "-" + getString(R.string.sensor_report) + Random().nextInt() + "." + getString(R.string.pdf)
        searchQuery = fileName
        createFile(fileName, AppConstants.instance.pdfSubtype)
    }

    override fun onReportRequest(data: ReportRequestData?) {
    }

    override fun loadReport(reportRequest: ReportRequestData?) {
    }

    override fun onFilterApplied(filter: ReportFilterObject?) {
        // dateRange is stored before loading, so file names and exported output use the filtered
        // range.
        dateRange = filter?.dateRange
        viewModel.loadGeofenceReport(reportTitle, filter?.dateRange, filter?.reportTypes)
    }

    override fun loadData() {
        // The activity is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.geofenceReport.observe(this) { response: ViewModelsResponse<Any> ->
            when (response.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val apiResponseModel = response.apiResponseModel
                    // An unchecked cast of the payload; a null model or null data leads to the
                    // empty state.
                    val reportList = (apiResponseModel as ApiResponseModel<*>?)?.data as List<SensorReportData>?
                    if (reportList.isNullOrEmpty()) {
                        showEmptyState()
                    } else {
                        setupHeaderColumns()
                        showReport(reportList)
                    }
                    // Both adapters are notified after either branch, so the table redraws after
                    // empty loads as well.
                    dataAdapter?.notifyDataSetChanged()
                    snAdapter.notifyDataSetChanged()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        }
        // The filter fragment receives resultLiveData. Whatever Boolean it posts becomes
        // isFiltered, and that is what lets fetchReport open the dialog again.
        resultLiveData.observe(this, Observer { result: Boolean? -> isFiltered = result!! })
    }

    override fun onFuelReportRequest(data: FuelReportRequestData?) {
    }

    override fun setupViews() {
        dataAdapter = SensorDataAdapter(this, vehicleId)
        snAdapter = SummaryAdapter(this)
        binding.recyclerView.setSnoAdapter(snAdapter)
        binding.recyclerView.setDataAdapter(dataAdapter)
    }

    override fun fetchReport(fetchFromServer: Boolean) {
        // Prevents stacked dialogs: isFiltered stays true until resultLiveData posts false.
        if (!isFiltered) {
            isFiltered = true
            val filterFragment =
                SensorReportFilterFragment(
                    resultLiveData,
                    vehicleId,
                    fetchFromServer
                )
            // Not cancelable, so a back press or an outside touch does not close the dialog.
            filterFragment.isCancelable = false
            filterFragment.show(supportFragmentManager, "fragment_edit_name")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before fetchReport opens the dialog, so onFilterApplied has a view model
        // to call.
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        val toolbar = binding.tl.myToolbar
        setUpActionBar(toolbar, getString(R.string.sensor_report)  + " " + vehicleId)
        fetchReport(false)
        binding.fab.setOnClickListener { v -> onFilterClick(v) }

        // Registered in onCreate because activity result launchers must be registered before the
        // activity starts. handleExportResult receives the file the user picked.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                handleExportResult(result)
            }

    }
}
