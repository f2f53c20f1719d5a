/*
 * Shows a per-vehicle fuel summary report for a chosen date range, and lets the user search it,
 * open one vehicle's day-wise breakdown, or export it as Excel or PDF. onCreate wires up the list,
 * the listeners and the ViewModel observer, then opens the date range dialog. onFilterComplete
 * passes the chosen range to loadReport, which builds a request from the stored vehicle ouids and
 * asks FuelSummaryViewModel to fetch it. Each SUCCESS response gets vehicle numbers and formatted
 * durations before it is handed to FuelSummaryAdapter. Exporting takes two steps: a menu choice
 * records fileName and reportExtension, and the activity result later reads both to write
 * fuelSummaryDataList to the picked URI.
 */
package com.renlavel.gps.tracker.fuelsummary

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ActivityFuelSummaryBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.filter.FilterActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelSummaryData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.DurationFormatter
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter
import app.ui.RouteFilterDialog

class FuelSummaryActivity : HiltFuelActivity(), RouteFilterDialog.OnFilterCompleteListener, View.OnClickListener,
    FuelSummaryAdapter.OnItemClickListener {

    lateinit var binding: ActivityFuelSummaryBinding
    lateinit var viewModel: FuelSummaryViewModel
    var adapter: FuelSummaryAdapter? = null
        private set
    private var dateRange: String? = null
    private var ouids: List<String?>? = null
    private var dateRangeDialog: RouteFilterDialog? = null
    /**
     * Maps vehicle number to ouid; it is read from PrefUtils in onCreate and searched by value to
     * label each response row.
     */
    lateinit var keysAndvalues: Map<String, String>
    /**
     * Stops a second date dialog from opening on top of the first; it is set true when a dialog
     * opens and then overwritten by whatever the dialog posts to dialogLiveData.
     */
    var isDialogShowing: Boolean = false
    private val dialogLiveData = MutableLiveData<Boolean>()
    private var fileName: String? = null
    private var reportExtension: ReportExtension? = null
    private var reportSaver: ReportExporter? = null
    /**
     * Holds the last successful result, which exports write out, so an export needs an earlier
     * SUCCESS to have assigned it.
     */
    lateinit var fuelSummaryDataList: List<FuelSummaryData>

    private fun downloadExcel() {
        // The name is kept in the field because handleFileResult passes the same name to the
        // exporter once the user has picked a location.
        fileName = "${dateRange}-fuel summary Report${getPreferredIdentifier()}"
        createFile(fileName!!, AppConstants.instance.excelMimeType)
    }

    private fun downloadPdf() {
        fileName = "${dateRange}-fuel summary Report.pdf"
        createFile(fileName!!, AppConstants.instance.pdfSubtype)
    }

    private fun initListeners() {
        binding.btnDateRange.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        adapter = FuelSummaryAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.getResponseLiveData().observe(this) { model ->
            when (model.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // The response data is cast unchecked to a list, and a null model or null data
                    // gives an empty list, so the adapter is cleared rather than left showing
                    // stale rows.
                    fuelSummaryDataList =
                        (model.apiResponseModel as ApiResponseModel<*>?)?.data as List<FuelSummaryData>? ?: listOf()
                    fuelSummaryDataList.forEach { fuelSummary ->
                        for ((key, value) in keysAndvalues) {
                            if (value == fuelSummary.ouid) {
                                fuelSummary.vehicleNo = key
                            }
                        }
                        // Raw engine and movement times become display strings for the summary row
                        // and for each nested day, because the adapter binds only eTime and mTime.
                        fuelSummary.eTime = DurationFormatter.INSTANCE.formatHoursMinutes(fuelSummary.engineTime)
                        fuelSummary.mTime = DurationFormatter.INSTANCE.formatHoursMinutes(fuelSummary.movementTime)
                        fuelSummary.dayWiseFuelSummary?.forEach { summary ->

                            summary.eTime = DurationFormatter.INSTANCE.formatHoursMinutes(summary.engineTime)
                            summary.mTime = DurationFormatter.INSTANCE.formatHoursMinutes(summary.movementTime)
                        }
                    }
                    adapter?.setItems(fuelSummaryDataList)
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(model.apiErrorModel?.exception)
                }
            }
        }

        // Whatever the dialog posts is copied into isDialogShowing, so that once false arrives
        // showDateRangePicker can open a dialog again.
        dialogLiveData.observe(this) { isShowing ->
            this@FuelSummaryActivity.isDialogShowing = isShowing
        }
    }

    private fun handleFileResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri: Uri? = result.data?.data
            // reportExtension was set in onOptionsItemSelected just before createFile; a null
            // extension or a null URI exports nothing.
            when (reportExtension) {
                ReportExtension.excel -> uri?.let {
                    reportSaver?.exportFuelSummaryReport(
                        fileName.toString(),
                        it,
                        fuelSummaryDataList,
                        dateRange.toString()
                    )
                }

                ReportExtension.pdf -> uri?.let {
                    reportSaver?.exportFuelSummaryPdf(
                        fileName.toString(),
                        it,
                        fuelSummaryDataList,
                        dateRange.toString()
                    )
                }
                else -> {
                }
            }
        } else {
            // A cancelled picker only shows a toast; fileName and reportExtension stay set until
            // the next menu choice.
            Toast.makeText(this, "Please save file first", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupSearchView(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke reruns the adapter's vehicle number filter; submitting adds
                // nothing, since filtering already happened on change.
                adapter?.filter?.filter(newText)
                return true
            }
        })
    }

    private fun showDateRangePicker(showDatePicker: Boolean = false) {
        // The guard drops repeat requests while a dialog is already up, such as a second tap on
        // the date range button.
        if (!isDialogShowing) {
            isDialogShowing = true
            dateRangeDialog = RouteFilterDialog(dialogLiveData, "Select Date Range", showDatePicker)
            dateRangeDialog?.show(supportFragmentManager, "select Date Range")
        }
    }

    fun loadReport(dateRange: String?) {
        // A saved filter selection takes priority; otherwise every known vehicle's ouid is
        // requested. Either way a new ArrayList copy goes into the request.
        ouids = if (PrefUtils.Companion.selectedOuidsForFilterReport != null) {
            PrefUtils.Companion.selectedOuidsForFilterReport?.let { ArrayList(it) }
        } else {
            ArrayList(PrefUtils.Companion.keysAndOuids.values)
        }
        val requestModel = ReportRequestData()
        requestModel.dateRange = dateRange
        requestModel.ouids = ouids as ArrayList<String>
        loadingAnimation.show()
        viewModel.fetchReport(requestModel)
    }

    override fun onFilterComplete(data: RouteFilterObject?) {
        // A null filter object gives a null date range, which is still passed on to loadReport.
        dateRange = data?.dateRange
        loadReport(dateRange)
    }

    override fun onItemClick(data: FuelSummaryData) {
        val intent = Intent(this, DayWiseFuelSummaryReportActivity::class.java)
        intent.putExtra(AppConstants.vehicleIdExtra, data.ouid)
        intent.putExtra(AppConstants.vehicleNoExtra, data.vehicleNo)
        // The same date range is forwarded so the day-wise screen covers the period shown here.
        intent.putExtra(AppConstants.instance.searchingDateKey, dateRange)
        startActivity(intent)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The button asks for the dialog variant with the date picker, while the automatic
            // call from onCreate passes false.
            R.id.btn_date_range -> showDateRangePicker(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFuelSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar(binding.tl.myToolbar, "Fuel Summary")
        keysAndvalues = PrefUtils.Companion.keysAndOuids
        viewModel = ViewModelProvider(this)[FuelSummaryViewModel::class.java]
        setupRecyclerView()
        initListeners()
        observeViewModel()
        reportSaver = ReportExporter(this, "")
        // Opens the date range dialog at once; no report is requested until the user completes it.
        showDateRangePicker()
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it runs in onCreate; its callback sends every file picker result to
        // handleFileResult.
        activityLauncher = (registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFileResult(
                result
            )
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.travel_summary_menu, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        setupSearchView(searchView)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The result of super is ignored and true is returned for every item, so every selection
        // counts as handled here.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.download_excel -> {
                reportExtension = ReportExtension.excel
                downloadExcel()
            }
            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                downloadPdf()
            }
            R.id.action_filter -> {
                val intent = Intent(this, FilterActivity::class.java)
                intent.putExtra("activity", "report")
                startActivity(intent)
            }
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }
}
