/*
 * Holds the shared state and export flow for a fuel fill/eject report screen that subclasses fill
 * with table data and row actions. onCreate reads the vehicle extras, creates the view model and
 * exporter, and registers the result launcher. A menu choice records the export type and builds a
 * file name, then hands both to the inherited createFile. When that activity returns,
 * handleActivityResult uses the recorded type to write the stored report list as Excel or PDF to
 * the returned Uri. The alias properties near the top expose the same backing fields under the
 * names the report screens use.
 */
package app.branoza

import app.base2.BaseActivity
import app.fuel.TableViewAdapter
import app.ui.RouteFilterDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.evrencoskun.tableview.TableView
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.FuelConsumptionReportDTO
import com.renlavel.gps.tracker.model.FuelFillReportData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RowHeader
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.ReportExporter
import java.util.Random

abstract class FuelFillReportActivity : BaseActivity(), TableViewAdapter.TableViewListener {
    lateinit var mColumnHeaderList: MutableList<ColumnHeader>
    lateinit var reportDataList: List<Any?>
    lateinit var fuelConsumptionReportDataList: List<Any?>
    lateinit var viewModel: ReportViewModel
    var reportItems: List<Any?>? = null
        private set
    private var pendingList: List<Any?>? = null
    var tableView: TableView? = null
    var vehicleName: String? = null
        private set
    var reportSource: String? = null
        private set
    private var requestData = ReportRequestData()
    var filterDialog: RouteFilterDialog? = null
    var reportExporter: ReportExporter? = null
        private set
    /**
     * Exposed as loadingState; this class only creates it, and any observer or poster of its
     * values is outside this file.
     */
    val filterSelection = MutableLiveData<Boolean>()
    var reportId: String? = null
    var extension: ReportExtension? = null
        private set
    /**
     * Set by exportExcel/exportPdf and read again when the picker result arrives, so both steps
     * see the same name.
     */
    var fileName = ""
    var exportInProgress = false
    var sortedRows: List<List<String>>? = null
        private set

    lateinit var adapter: TableViewAdapter

    // The names the report screens use for the members above.
    val columnHeaders get() = mColumnHeaderList
    /**
     * Unlike the lateinit fields, these lists exist from construction and can be filled before
     * onCreate runs.
     */
    val rowHeaders: MutableList<RowHeader>? = ArrayList()
    val rowData: MutableList<List<Cell>>? = ArrayList()
    val rows get() = rowData
    val tableAdapter get() = adapter
    val loadingState get() = filterSelection
    val ouid get() = reportSource
    val vehicleNo get() = vehicleName
    val reportExtension get() = extension
    @Suppress("UNCHECKED_CAST")
    val fuelReportDataList get() = reportDataList as List<FuelFillReportData?>
    @Suppress("UNCHECKED_CAST")
    var reportData: List<FuelConsumptionReportDTO>
        get() = reportDataList as List<FuelConsumptionReportDTO>
        set(value) { reportDataList = value }
    /** Whether the filter dialog is showing (the dialog reports its dismissal through loadingState). */
    var isFilterShown = false

    /**
     * Replaces the list that handleActivityResult exports.
     */
    fun setFuelReportDataList(list: MutableList<FuelFillReportData?>) { reportDataList = list }
    fun setTableAdapter(tableAdapter: TableViewAdapter) { adapter = tableAdapter }
    fun setupTableView(view: TableView?) { tableView = view }
    /**
     * Reads the flag that setLoading writes; nothing else in this class changes it.
     */
    fun isFiltered() = isFilterShown
    fun setLoading(shown: Boolean) { isFilterShown = shown }
    /** The report's date range: it names the exported file and heads the export. */
    fun setDateRange(dateRange: String?) { reportId = dateRange }

    /**
     * Forwards the tapped position; the default openItemLocation does nothing, so only subclasses
     * that override it react to taps.
     */
    override fun onItemClick(position: Int) {
        openItemLocation(position)
    }

    /** A tapped row; the fill/eject report opens its location. */
    open fun openItemLocation(position: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
        vehicleName = intent.getStringExtra(AppConstants.vehicleNoExtra)
        reportSource = intent.getStringExtra(AppConstants.vehicleIdExtra)
        // Created after the extras are read so the exporter gets the vehicle name.
        reportExporter = ReportExporter(this, vehicleName)
        reportDataList = ArrayList()
        reportItems = ArrayList()
        mColumnHeaderList = ArrayList()
        sortedRows = ArrayList()
        pendingList = ArrayList()
        fuelConsumptionReportDataList = ArrayList()
        // Called from onCreate because AndroidX requires result launchers to be registered before
        // the activity reaches STARTED.
        registerFilePicker()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fuel_fill_eject_report_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Handles option selection in the menu.
     *
     * @param item The selected menu item.
     * @return Always `true`.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each branch sets extension before exporting because handleActivityResult chooses the
        // writer from it once the file activity returns.
        when (item.itemId) {
            R.id.download_pdf -> {
                extension = ReportExtension.pdf
                exportPdf()
            }

            R.id.download_excel -> {
                extension = ReportExtension.excel
                exportExcel()
            }
        }
        return true
    }

    /**
     * Registers an activity result launcher and handles its result.
     */
    open fun registerFilePicker() {
        activityLauncher = registerForActivityResult(StartActivityForResult(),
            { result: ActivityResult ->
                handleActivityResult(
                    result
                )
            })
    }

    /**
     * Handles the result of launching an activity for a result.
     * @param result The result of the activity launched.
     */
    private fun handleActivityResult(
        result: ActivityResult
    ) {
        // Any result other than RESULT_OK writes nothing and shows the save_file_first message
        // instead.
        if (result.resultCode == RESULT_OK) {
            when (extension) {
                ReportExtension.excel -> {
                    val resultIntent = result.data
                    if (resultIntent != null) {
                        val fileUri = resultIntent.data
                        if (fileUri != null && reportExporter != null) {
                            // The "" + reportId concatenation turns the range into text, so a null
                            // range is written as "null".
                            reportExporter!!.exportFuelFillExcel(
                                fileName,
                                fileUri, reportDataList.toList() as List<FuelFillReportData>,
                                "" + reportId
                            )
                        }
                    }
                }

                ReportExtension.pdf -> {
                    val resultIntent = result.data
                    if (resultIntent != null) {
                        val fileUri = resultIntent.data
                        if (fileUri != null && reportExporter != null) {
                            reportExporter!!.exportFuelFillPdf(
                                fileName,
                                fileUri, reportDataList.toList() as List<FuelFillReportData>,
                                "" + reportId
                            )
                        }
                    }
                }

                else -> {}
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.save_file_first),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Exports the fuel fill report as an Excel file.
     */
    open fun exportExcel() {
        // With vehicleName "V1", reportId "R", label "X" and nextInt() returning -5, the name
        // starts "V1R-X-5" before the preferred identifier; the random part keeps repeated exports
        // from sharing a name, and a negative value adds a second hyphen.
        fileName =
            (vehicleName + reportId
                    + "-" + resources.getString(R.string.fuel_fill_eject) + Random().nextInt()
                    + getPreferredIdentifier())
        createFile(
            fileName, AppConstants.instance.excelMimeType
        )
    }

    /**
     * Exports the fuel fill report as a PDF file.
     */
    open fun exportPdf() {
        // Unlike the Excel name, this one ends with "." plus the pdf string resource instead of
        // getPreferredIdentifier.
        fileName =
            (vehicleName + reportId
                    + "-" + resources.getString(R.string.fuel_fill_eject) + Random().nextInt() + "."
                    + resources.getString(R.string.pdf))
        createFile(
            fileName, AppConstants.instance.pdfSubtype
        )
    }
}
