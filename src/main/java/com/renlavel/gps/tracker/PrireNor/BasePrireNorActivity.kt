/*
 * Base screen for a vehicle travel summary report that subclasses finish by assigning binding and
 * mAdapter and implementing onReportLoaded and the click handler. onCreate loads the
 * vehicle-to-ouid map and the optional single vehicle, names the report after today's range,
 * registers the save launcher and starts observing the view model. requestReport sends the chosen
 * ouids and a date range to the view model. The observer tags each returned record with its
 * vehicle number, fills the adapter and keeps the records for export. A download menu item sets
 * the format and file name, and the launcher result reaches saveResult, which writes travelRecords
 * to the returned Uri.
 */
package com.renlavel.gps.tracker.PrireNor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.binding.ActivityPrireNorBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.filter.FilterActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.PrireNorRecord
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity
import com.renlavel.gps.tracker.tripSummary.TripSummaryActivity
import com.renlavel.gps.tracker.util.AnalyticsTracker
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.DateRangeHelper
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter
import java.util.Calendar

/**
 * Abstract because onClick from View.OnClickListener is left for subclasses; binding and mAdapter
 * are lateinit and never assigned here, so a subclass must set both before the menu is built or a
 * result arrives.
 */
abstract class BasePrireNorActivity: BaseActivity(), View.OnClickListener,
    DateRangeHelper.OnRangeChangeListener, FilterablePrireNorAdapter.Listener {
    lateinit var binding : ActivityPrireNorBinding
    lateinit var mAdapter: FilterablePrireNorAdapter
    private var calendar: Calendar? = null
    lateinit var viewModel: PrireNorViewModel
    var dateRangeHelper: DateRangeHelper? = null
        private set
    private var reportRequestData = ReportRequestData()
    /**
     * Maps vehicle number (key) to ouid (value): the observer sets a record's vehicle number from
     * the key whose value matches its ouid.
     */
    var keysAndOuids: MutableMap<String, String>? = null
        private set
    var vehicleNo: String? = null
        private set
    /**
     * Date-range string used as the file name prefix, passed to the detail screens and
     * re-requested in onRestart; onCreate starts it as today to today.
     */
    var reportName: String? = null

    private var selectedOuids: List<String?>? = null
    private var fileName: String? = null
    private var reportExtension: ReportExtension? = null
    /**
     * Last non-empty successful result, or null after an empty one; saveResult exports exactly
     * this list.
     */
    var travelRecords: List<PrireNorRecord>? = null
    private var reportExporter: ReportExporter? = null
    var filterActive = false
    val filterData = MutableLiveData<Boolean>()

    /** Title of the date-range dialog. */
    val dateRangeLabel: String
        get() = getString(R.string.select_date_range)
    private fun createExcelFile() {
        // Kept in a field because saveResult needs the name later, when the launcher returns.
        fileName = (reportName
                + "-travel summary Report" + getPreferredIdentifier())
        createFile(fileName!!, AppConstants.instance.excelMimeType)
    }

    private fun createPdfFile() {
        // A reportName of "R" gives "R-travel summary Report.pdf".
        fileName = reportName + "-travel summary Report.pdf"
        createFile(fileName!!, AppConstants.instance.pdfSubtype)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PrireNorViewModel::class.java)
        calendar = Calendar.getInstance()
        keysAndOuids = PrefUtils.Companion.getKeysAndOuids()
        // Null means every vehicle in keysAndOuids is reported and search is offered; a value
        // limits the report to that one vehicle.
        vehicleNo = intent.getStringExtra(AppConstants.vehicleNoExtra)
        val currentDate: String = DateTimeUtils.INSTANCE.currentDate
        reportName = DateTimeUtils.INSTANCE.buildDateRange(currentDate, currentDate)
        reportExporter = ReportExporter(this, vehicleNo)
        // The launcher is registered in onCreate because the Activity Result API rejects
        // registration once the activity is started; every result goes to saveResult.
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> saveResult(result) }
        observeSummary()
    }

    private fun observeSummary() {

        viewModel.result.observe(this, Observer { response->
            val state = response.state
            when (state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    AnalyticsTracker.INSTANCE.logKmPage()
                    loadingAnimation.hide()
                    // The payload is cast to a record list unchecked, so wrong element types would
                    // only fail when a record is used.
                    val apiResponseModel = response.apiResponseModel as ApiResponseModel<*>?
                    @Suppress("UNCHECKED_CAST")
                    val summaryRecords = apiResponseModel?.data as List<PrireNorRecord>?
                    if (summaryRecords != null && !summaryRecords.isEmpty()) {
                        binding.emptyLayout.root.visibility = View.GONE
                        // Attach the vehicle number whose ouid matches each record
                        for (summaryRecord in summaryRecords) {
                            // The first key whose ouid matches wins because of the break; a record
                            // with no matching ouid keeps its vehicle number unset.
                            for ((key, value) in keysAndOuids!!) {
                                if (value == summaryRecord.getOuid()) {
                                    summaryRecord.setVehicleNo(key)
                                    break
                                }
                            }
                        }
                        mAdapter.replaceItems(summaryRecords)
                        // Runs before travelRecords is reassigned, so a subclass reading
                        // travelRecords here still sees the previous result.
                        onReportLoaded()
                        // A non-empty success replaces the records that saveResult exports.
                        // An empty or null result clears them.
                        travelRecords = summaryRecords
                    } else {
                        // An empty list, not null, clears rows left from an earlier request.
                        mAdapter.replaceItems(ArrayList<PrireNorRecord>())
                        travelRecords = null
                        binding.emptyLayout.root.visibility = View.VISIBLE
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    // An error leaves the adapter rows and travelRecords as they were.
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        })
    }

    abstract fun onReportLoaded()

    /** A travel summary row: the vehicle's day-wise trip summary over the same date range. */
    override fun onTravelRecordSelected(record: PrireNorRecord) {
        val intent = Intent(this, TripSummaryActivity::class.java)
        intent.putExtra(AppConstants.vehicleNoExtra, record.getVehicleNo())
        intent.putExtra(AppConstants.vehicleIdExtra, record.getOuid())
        intent.putExtra(AppConstants.instance.dateRangeKey, reportName)
        startActivity(intent)
    }

    /** A row's stop count: the vehicle's stoppages over the date range. */
    override fun onStoppagesSelected(record: PrireNorRecord) {
        val intent = Intent(this, StopppageSummaryActivity::class.java)
        // A null stoppage list is sent as an empty ArrayList, so the receiving screen gets a list
        // either way.
        intent.putExtra(AppConstants.instance.stoppageListTitle, ArrayList(record.getStoppageReports() ?: emptyList()))
        intent.putExtra(AppConstants.instance.dateRangeKey, reportName)
        intent.putExtra(AppConstants.vehicleIdExtra, record.getOuid())
        intent.putExtra(AppConstants.vehicleNoExtra, record.getVehicleNo())
        intent.putExtra(AppConstants.vehicleTypeExtra, record.getVehicleType())
        startActivity(intent)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.travel_summary_menu, menu)
        val itemSearch = menu.findItem(R.id.action_search)
        val searchActionView = itemSearch.actionView
        val searchView = searchActionView as SearchView
        // A single-vehicle report has nothing to search, so the search item is hidden.
        if (vehicleNo != null) itemSearch.isVisible = false
        setupSearchView(searchView)
        return true
    }

    override fun onDestroy() {
        // The filter's selected ouids outlive this screen only when the persist preference is on.
        if (!PrefUtils.Companion.isReportFilterPersist()) {
            PrefUtils.Companion.removeSelectedOuidsForFilterReport()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass result is ignored; every item, handled or not, reports as consumed.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
           R.id.action_filter -> {
                val intent = Intent(this, FilterActivity::class.java)
                intent.putExtra("activity", "report")
                startActivity(intent)
            }
            R.id.download_excel -> {
                // The format must be set before the file is created because saveResult picks the
                // exporter from it when the launcher returns.
                reportExtension = ReportExtension.excel
                createExcelFile()
            }
            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                createPdfFile()
            }
            android.R.id.home -> finish()
        }
        return true
    }

    private fun saveResult(result: ActivityResult) {
        var message = "No data found to save"
        // Any non-OK result, such as a cancelled save, shows "Please save file first" and writes
        // nothing.
        if (result.resultCode == RESULT_OK) {
            val summaryRecords = travelRecords
            // No records, because nothing loaded yet or the last result was empty, gives the "No
            // data found to save" toast.
            if (summaryRecords != null) {
                // With reportExtension still null nothing is exported and no toast is shown.
                when (reportExtension) {
                    ReportExtension.excel -> {
                        // The destination Uri comes from the data of the returned intent; a
                        // missing intent or Uri falls back to the toast.
                        val excelUri = if (result.data != null) result.data!!.data else null
                        if (excelUri != null && reportExporter != null) {
                            reportExporter!!.exportPrireNorChart(
                                fileName.toString(),
                                excelUri, summaryRecords, reportName.toString()
                            )
                        } else {
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    ReportExtension.pdf -> {
                        val pdfUri = if (result.data != null) result.data!!.data else null
                        if (pdfUri != null && reportExporter != null) {
                            reportExporter!!.exportPrireNorPdf(
                                fileName.toString(),
                                pdfUri, summaryRecords, reportName.toString()
                            )
                        } else {
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {
                    }
                }
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        } else {
            message = "Please save file first"
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupSearchView(searchView: SearchView) {
        searchView.setOnCloseListener { onSearchClosed() }
        searchView.setOnSearchClickListener { view -> onSearchOpened(view) }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering already happens as the text changes.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filters on each keystroke; if the adapter gives no filter the text is ignored.
                mAdapter.getFilter()?.filter(newText)
                return true
            }
        })
    }

    private fun onSearchClosed(): Boolean {
        mAdapter.setFilterActive(false)
        // Returning false lets the SearchView still run its own close handling after the adapter
        // leaves filter mode.
        return false
    }

    private fun onSearchOpened(view: View) {
        mAdapter.setFilterActive(true)
    }

    fun initDateRangeHelper(
        activity: Activity?,
        textToday: TextView,
        textYesterday: TextView,
        textWeek: TextView?,
        textMonth: TextView?
    ) {
        // A null activity leaves dateRangeHelper null, so callers must check it before use.
        dateRangeHelper = if (activity != null) DateRangeHelper(
            activity,
            this,
            textToday,
            textYesterday,
            textWeek,
            textMonth
        ) else null
    }

    fun requestReport(dateRange: String?) {
        // Single vehicle: its ouid is looked up by vehicle number; a number missing from the map
        // sends an empty ouid list.
        if (vehicleNo != null) {
            val tempList: MutableSet<String?> = HashSet()
            if (keysAndOuids != null) {
                val ouid = keysAndOuids!![vehicleNo]
                if (ouid != null) tempList.add(ouid)
            }
            selectedOuids = ArrayList(tempList)
        } else {
            // All vehicles: every ouid in the map is sent in map order.
            val tempList: MutableList<String?> = ArrayList()
            if (keysAndOuids != null) {
                for ((key, value) in keysAndOuids!!) {
                    tempList.add(value)
                }
            }
            selectedOuids = ArrayList(tempList)
        }
        // A fresh request object is built on each call, so no ouids or range carry over from an
        // earlier call.
        val reportRequestData = ReportRequestData()
        reportRequestData.setOuids(selectedOuids)
        reportRequestData.setDateRange(dateRange)
        // Shown right away, before the view model emits LOADING, and hidden on SUCCESS or ERROR.
        loadingAnimation.show()
        viewModel.requestSummary(reportRequestData)
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from the trip, stoppage or filter screens fetches the report again for the
        // current reportName.
        requestReport(reportName)
    }
}
