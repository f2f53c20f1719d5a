/*
 * Displays a vehicle's expiring coins as a table whose serial-number column comes from a separate
 * adapter kept in step with the data adapter. onCreate sets the view model, starts a fetch and
 * registers the save-file launcher. Responses reach the observer in loadData, which either shows
 * the empty view or fills the headers and both adapters. The latest rows are held in reportData so
 * the Excel or PDF export in the launcher callback writes what is on screen, under the file name
 * the download methods stored as the search query.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.report

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.branoza.ExpiringCoinReportAdapter
import app.branoza.SummaryAdapter
import app.ui.RouteFilterDialog
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.SearchDTO
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppConstants
import java.util.Random

/**
 * Shows the coin expiry report as a table with a serial-number column beside it. Data arrives only
 * through the LiveData observed in loadData; the report, fuel and filter callbacks do nothing
 * here.
 */
class ExpiringCoinReportActivity : HiltExpiringCoinReportActivity(), RouteFilterDialog.OnFilterCompleteListener {

    /**
     * Assigned in setupViews. The success branch in loadData uses it without a null check, so
     * setupViews has to run before any response is delivered.
     */
    private lateinit var snAdapter: SummaryAdapter

    private var dataAdapter: ExpiringCoinReportAdapter? = null

    /**
     * Null until the first response arrives. showList sets it to the rows and hideContentShowEmpty
     * sets it to an empty list; both exports read it.
     */
    private var reportData: List<ExpiringCoinReportDto>? = null

    override fun loadReport(data: ReportRequestData?) {

    }

    override fun onFuelReportRequest(data: FuelReportRequestData?) {

    }

    override fun setupViews() {
        dataAdapter = ExpiringCoinReportAdapter(this, getVehicleId())
        snAdapter = SummaryAdapter(this)
        val binding = getBinding()
        binding.recyclerView.setSnoAdapter(snAdapter)
        getBinding().recyclerView.setDataAdapter(dataAdapter)
    }

    override fun loadData() {
        val observable = getViewModel()
            .placeSearch

        observable.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // The payload is untyped, so it is cast twice. A null model, null data or an
                    // empty list all lead to the empty view.
                    val data = (response.apiResponseModel as ApiResponseModel<*>?)?.data as List<ExpiringCoinReportDto>?
                    if (data.isNullOrEmpty()) {
                        hideContentShowEmpty()
                    } else {
                        setupHeaders()
                        showList(data)
                    }
                    // Both adapters are refreshed after either branch, so the lists cleared by
                    // hideContentShowEmpty are redrawn as well.
                    dataAdapter?.notifyDataSetChanged()
                    snAdapter.notifyDataSetChanged()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    // A null apiErrorModel passes a null exception on. The loading indicator is
                    // hidden first in either case.
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        val resultLiveData = getResultLiveData()

        // Results from the filter screen are passed to setFiltered as they arrive.
        resultLiveData.observe(this) {
            setFiltered(it)
        }


    }

    /**
     * Clearing both adapters and the exported rows stops rows from an earlier response staying
     * visible under the empty view or being saved.
     */
    private fun hideContentShowEmpty() {
        reportData = ArrayList()
        // Hide S.No. card
        getBinding().recyclerView.rlSNo.visibility = View.GONE

        // Hide headers
        getBinding().recyclerView.headerContainer.visibility = View.GONE
        // Show empty view
        getBinding().noRecordFound.root.visibility = View.VISIBLE

        // Clear data
        dataAdapter?.setReports(ArrayList())
        snAdapter.setSummaries(ArrayList<Any>())
    }

    /** Asks for the vehicle's expiring coins again (the filter button's fresh fetch). */
    override fun fetchReport(pdf: Boolean) {
        val searchDTO = SearchDTO()
        val list1 = ArrayList<String>()
        // The list has one entry when getReportTitle returns a value and is empty otherwise.
        getReportTitle()?.let { list1.add(it) }
        searchDTO.ouids = list1
        getViewModel().searchPlaces(searchDTO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be set before fetchReport, which reads it through getViewModel.
        setViewModel(ViewModelProvider(this)[ReportViewModel::class.java])
        val binding = getBinding()
        val toolbar = binding.tl.myToolbar
        setUpActionBar(toolbar, getString(R.string.coin_expiry_report))
        fetchReport(false)
        // Registered inside onCreate because the Activity Result API requires registration before
        // the activity is started.
        activityLauncher = (this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    when (getReportExtension()) {
                        ReportExtension.excel -> {
                            // reportData is assigned only once a response arrives, so an export
                            // made before then writes no rows.
                            result.data?.data?.also { uri ->
                                getDownloadHelper()?.exportExpiringCoinExcel(
                                    getSearchQuery(),
                                    uri,
                                    reportData.orEmpty(),
                                    getDateRange().orEmpty()
                                )
                            }
                        }

                        ReportExtension.pdf -> {
                            result.data?.data?.also { uri ->
                                getDownloadHelper()?.exportExpiringCoinPdf(
                                    getSearchQuery(),
                                    uri,
                                    reportData.orEmpty(),
                                    getDateRange().orEmpty()
                                )
                            }
                        }

                        else -> {}
                    }
                }

                else -> {
                    // Any result other than OK, such as backing out of the save dialog, only shows
                    // a toast and writes nothing.
                    Toast.makeText(
                        this,
                        resources.getString(R.string.save_file_first),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })
    }


    override fun downloadExcel() {
        // For example, vehicle 12, range R1, title Coin Expiry and random 345 give 12R1-Coin
        // Expiry345 followed by the preferred identifier. nextInt can be negative, which adds a
        // second '-'.
        val fileName = getVehicleId() + getDateRange().orEmpty() + "-" +
                this.getString(R.string.coin_expiry_report) + Random().nextInt() + getPreferredIdentifier()
        // Stored so the launcher callback in onCreate can pass the same name to the export helper
        // through getSearchQuery.
        setSearchQuery(fileName)
        createFile(fileName, AppConstants.instance.excelMimeType)
    }

    override fun downloadPdf() {
        // Named the same way as in downloadExcel, but ending in '.' plus the pdf string instead of
        // the preferred identifier.
        val fileName = getVehicleId() + getDateRange().orEmpty() + "-" +
                this.getString(R.string.coin_expiry_report) + Random().nextInt() + "." + getString(R.string.pdf)
        setSearchQuery(fileName)
        createFile(fileName, AppConstants.instance.pdfSubtype)
    }


    override fun onFilterComplete(filterObject: RouteFilterObject?) {

    }

    private fun setupHeaders() {
        val headers = ArrayList<String>()
        headers.add(getString(R.string.coin_no))
        headers.add(getString(R.string.expiring_on))
        headers.add(getString(R.string.added_on))
        // Widths pair with headers by index: 100 for the coin number and 150 each for the two
        // dates.
        val widths = listOf(100, 150, 150)
        getBinding().recyclerView.populateHeaders(headers, widths)
    }

    private fun showList(reports: List<ExpiringCoinReportDto>) {
        getBinding().recyclerView.rlSNo.visibility = View.VISIBLE
        getBinding().noRecordFound.root.visibility = View.GONE
        this.reportData = reports
        dataAdapter?.setReports(reports)
        // Both adapters receive the same list, so each serial-number row lines up with its data
        // row.
        snAdapter.setSummaries(reports)
    }
}
