/*
 * Loads, sorts, shows and exports a geofence visit report for one vehicle. The filter dialog or
 * requestReport sends a request through ReportViewModel, and observeViewModel takes the first
 * response item's geofence models, sorts them and puts them in the RecyclerView adapter. The sort
 * submenu's checked item decides the order used by GeofenceSortComparator. An export choice
 * records its type and file name before the inherited createFile runs, and handleActivityResult
 * then writes the models in that format. The filterSelection LiveData shared with the dialog keeps
 * filterShown up to date so that only one dialog opens at a time.
 */
package app.branoza

import app.base2.BaseActivity
import app.binding.ReportBinding4
import app.ui.RouteFilterDialog
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.GeofenceReportModel
import com.renlavel.gps.tracker.model.PoiReportResponseModel
import com.renlavel.gps.tracker.model.PoiRequestModel
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter
import java.util.Collections
import java.util.Comparator
import java.util.Random

abstract class GeofenceReportBaseActivity : BaseActivity(), RouteFilterDialog.OnFilterCompleteListener {
    lateinit var viewModel: ReportViewModel
    /**
     * Set from the first response item and re-sorted in place by the sort menu; export and sorting
     * both read it.
     */
    var geofenceReportModels: List<GeofenceReportModel>? = null
    var reportAdapter: GeofenceReportAdapter? = null
        private set
    /**
     * Read from PrefUtils and looked up by vehicleId; the value it gives is the id sent in report
     * requests.
     */
    private var vehicleNames: Map<String?, String?>? = null
    var dateRange: String? = null
        private set
    private var rowsHolder: List<String?>? = null
    var vehicleId: String? = null
        private set
    lateinit var binding: ReportBinding4
    /**
     * Both items are captured in onCreateOptionsMenu; until the menu exists the comparator returns
     * 0 for every pair.
     */
    var sortArrivalMenuItem: MenuItem? = null
        private set
    var sortNameMenuItem: MenuItem? = null
        private set
    /**
     * Guards showEditDialog and is reset through filterSelection when the dialog posts a value.
     */
    var filterShown = false
    private val filterSelection = MutableLiveData<Boolean>()
    private var extension: ReportExtension? = null
    private var fileName = ""
    private var exporter: ReportExporter? = null
    /**
     * The dialog's chosen range starts a new request; a null filter object sends a null range.
     */
    override fun onFilterComplete(filterObj: RouteFilterObject?) {
        requestReport(filterObj?.dateRange)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportAdapter = GeofenceReportAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel = ViewModelProvider(this).get(
            ReportViewModel::class.java
        )
        vehicleNames = PrefUtils.Companion.getKeysAndOuids()
        dateRange = intent.getStringExtra(AppConstants.instance.dateRangeKey)
        // vehicleId comes from the vehicle number extra and is used as the key into vehicleNames.
        vehicleId = intent.getStringExtra(AppConstants.vehicleNoExtra)
        rowsHolder = ArrayList()
        (rowsHolder as ArrayList<String?>).add(vehicleNames?.get(vehicleId))
        exporter = ReportExporter(this, vehicleId)
        observeViewModel()
        // Registered in onCreate because AndroidX requires launchers to be registered before the
        // activity reaches STARTED.
        activityLauncher = registerForActivityResult(StartActivityForResult(),
            { result: ActivityResult ->
                handleActivityResult(
                    result
                )
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.geofence_report_menu, menu)
        // Both items come from the sort_action submenu; if it has no submenu they stay null and
        // sorting has no effect.
        sortArrivalMenuItem =
            menu.findItem(R.id.sort_action).subMenu?.findItem(R.id.sort_arrival_time)
        sortNameMenuItem = menu.findItem(R.id.sort_action).subMenu?.findItem(R.id.sort_poi_name)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Handles the option menu selections.
     * @param item The selected menu item.
     * @return `true` when there is nothing to sort, otherwise the result of the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_excel -> {
                this.extension = ReportExtension.excel
                // Export is refused with a "no data" toast when nothing has loaded, so the result
                // handler always has models to write.
                if (geofenceReportModels == null || geofenceReportModels!!.size == 0) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.No_data_found),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    exportExcel()
                }
            }

            R.id.download_pdf -> {
                this.extension = ReportExtension.pdf
                if (geofenceReportModels == null || geofenceReportModels!!.size == 0) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.No_data_found),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    exportPdf()
                }
            }

            // The checked states are flipped before sorting because GeofenceSortComparator reads
            // them on every comparison.
            R.id.sort_arrival_time -> {
                sortArrivalMenuItem?.isChecked = true
                sortNameMenuItem?.isChecked = false
                // An empty or unloaded list returns true here and skips the superclass call.
                if (geofenceReportModels == null || geofenceReportModels!!.size == 0) {
                    return true
                }
                // Collections.sort reorders the list in place, and the same list is then handed
                // back to the adapter.
                geofenceReportModels?.let { Collections.sort(it, GeofenceSortComparator()) }
                reportAdapter?.setReports(geofenceReportModels)
            }

            R.id.sort_poi_name -> {
                sortNameMenuItem?.isChecked = true
                sortArrivalMenuItem?.isChecked = false
                if (geofenceReportModels == null || geofenceReportModels!!.size == 0) {
                    return true
                }
                geofenceReportModels?.let { Collections.sort(it, GeofenceSortComparator()) }
                reportAdapter?.setReports(geofenceReportModels)
            }
        }
        // Export and sort choices that get this far fall through to the superclass for the return
        // value.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Observes changes in view model data, handling loading, success, and error states.
     */
    private fun observeViewModel() {
        viewModel.poiList.observe(
            this, ObserverAdapter<ViewModelsResponse<Any>> { response ->
                when (response.state) {
                    State.LOADING -> loadingAnimation.show()
                    State.SUCCESS -> {
                        loadingAnimation.hide()
                        // A missing response model or data gives an empty list, which leads to the
                        // "no data" toast.
                        val models =
                            (response.apiResponseModel as ApiResponseModel<*>?)?.data as MutableList<PoiReportResponseModel?>? ?: mutableListOf()
                        if (models.size > 0) {
                            // Only the first response item is used; any later items are ignored.
                            val model = models[0]
                            geofenceReportModels = model?.geoFenceReportModels
                            geofenceReportModels?.let { Collections.sort(it, GeofenceSortComparator()) }
                            reportAdapter?.setReports(geofenceReportModels)
                            // The adapter is attached here, on the first successful load, rather
                            // than in onCreate.
                            binding.recyclerView.adapter = reportAdapter
                            reportAdapter?.notifyDataSetChanged()
                        } else {
                            Toast.makeText(
                                this@GeofenceReportBaseActivity,
                                resources.getString(R.string.No_data_found),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    State.ERROR -> {
                        loadingAnimation.hide()
                        // The exception is passed to the inherited handleApiError, which receives
                        // null when there is no error model.
                        handleApiError(response.apiErrorModel?.exception)
                    }

                    else -> {}
                }
            })

        // The dialog posts to this LiveData, which lets showEditDialog open a dialog again later.
        filterSelection.observe(this, ObserverAdapter { aBoolean: Boolean -> filterShown = aBoolean })
    }


    /**
     * Handles the result of launching an activity for a result.
     * @param result The result of the activity launched.
     */
    private fun handleActivityResult(
        result: ActivityResult
    ) {
        // A cancelled or failed file activity writes nothing and shows the save_file_first
        // message.
        if (result.resultCode == RESULT_OK) {
            when (extension) {
                ReportExtension.excel -> {
                    val resultIntent = result.data
                    if (resultIntent != null) {
                        val fileUri = resultIntent.data
                        if (fileUri != null) {
                            // The "" + dateRange concatenation heads the export with the range as
                            // text, which is "null" when no range is set.
                            exporter?.exportGeofenceReport(
                                fileName,
                                fileUri,
                                geofenceReportModels?.toList() as List<GeofenceReportModel>,
                                "" + dateRange
                            )
                        }
                    }
                }

                ReportExtension.pdf -> {
                    val resultIntent = result.data
                    if (resultIntent != null) {
                        val fileUri = resultIntent.data
                        if (fileUri != null) {
                            exporter?.exportGeofenceReportPdf(
                                fileName,
                                fileUri,
                                geofenceReportModels?.toList() as List<GeofenceReportModel>,
                                "" + dateRange
                            )
                        }
                    }
                }

                else -> {}
            }
        } else {
            Toast.makeText(
                this,
                getString(R.string.save_file_first),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Exports the geofence report as an Excel file.
     */
    private fun exportExcel() {
        // With vehicleId "V1", dateRange "R", label "G" and nextInt() returning 42, the name
        // starts "V1R-G42" before the preferred identifier.
        fileName =
            (vehicleId + dateRange
                    + "-" + getString(R.string.geofence_report) + Random().nextInt()
                    + getPreferredIdentifier())
        createFile(
            fileName, AppConstants.instance.excelMimeType
        )
    }

    /**
     * Exports the geofence report as a PDF file.
     */
    private fun exportPdf() {
        // Unlike the Excel name, this one ends with a literal ".pdf".
        fileName =
            (vehicleId + dateRange
                    + "-" + getString(R.string.geofence_report) + Random().nextInt() + ".pdf")
        createFile(fileName, AppConstants.instance.pdfSubtype)
    }

    /**
     * Display the filter dialog for filtering geofence reports, unless it is already shown.
     *
     * @param fromLandMarkReport Passed on to the filter dialog.
     */
    fun showEditDialog(fromLandMarkReport: Boolean = false) {
        // The flag is set before the dialog is shown, so a second call made before the dialog
        // posts a value does nothing.
        if (!filterShown) {
            filterShown = true
            val filterDialog =
                RouteFilterDialog(filterSelection, vehicleId, fromLandMarkReport)
            // A non-cancelable DialogFragment cannot be dismissed with back or an outside tap, so
            // the dialog has to close itself.
            filterDialog.isCancelable = false
            filterDialog.show(supportFragmentManager, "reportFilter")
        }
    }

    /**
     * Request a geofence report with the specified date range.
     *
     * @param dateRange String representing the date range for the geofence report.
     */
    fun requestReport(dateRange: String?) {
        // Asks for a VEHICLE-type report whose single id is the value vehicleNames maps to this
        // vehicleId.
        val model = PoiRequestModel()
        model.dateRange = dateRange
        model.type = "VEHICLE"
        // The range is stored so that exports and loadGeofence use the range of the last request.
        this.dateRange = dateRange
        val data = ArrayList<String?>()
        data.add(vehicleNames?.get(vehicleId))
        val ids = data.toList() as List<String>
        model.ids = ids
        Log.d("RequestModelData", model.toString())
        loadingAnimation.show()
        viewModel.loadPois(model)
    }

    /** The geofence the screen was opened for (extra "geofenceId"); without one the filter opens. */
    fun getGeofenceId(): String? = intent.getStringExtra("geofenceId")

    /** Requests the report of one geofence over the date range the screen was opened with. */
    fun loadGeofence(geofenceId: String?) {
        loadingAnimation.show()
        // listOfNotNull turns a null geofence id into an empty id list rather than a list holding
        // null.
        viewModel.loadPois(PoiRequestModel(dateRange, "GEOFENCE", listOfNotNull(geofenceId)))
    }

    /**
     * Sorts geofence reports by arrival time or by name, depending on the checked sort menu item.
     */
    inner class GeofenceSortComparator : Comparator<GeofenceReportModel?> {
        /**
         * Called on every comparison, so changing a checked state between sorts changes the order
         * the next sort produces.
         */
        override fun compare(p1: GeofenceReportModel?, p2: GeofenceReportModel?): Int {
            if (sortArrivalMenuItem == null || sortNameMenuItem == null) return 0
            if (sortArrivalMenuItem != null && sortArrivalMenuItem!!.isChecked) {
                // compareValues orders two parsed in-times and puts a null parse result first.
                return compareValues(DateTimeUtils.INSTANCE.parseDateTimeSeconds(p1?.inTime), DateTimeUtils.INSTANCE.parseDateTimeSeconds(p2?.inTime))
            } else if (sortNameMenuItem != null && sortNameMenuItem!!.isChecked) {
                // Names go through toString, so a null model or name compares as the text "null".
                return p1?.name.toString().compareTo(p2?.name.toString())
            }
            return 0
        }
    }
}
