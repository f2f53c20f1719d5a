/*
 * Base activity for e-lock reports: it loads rows for a date range, draws them as a table with a
 * separate serial-number column, and exports the loaded rows to Excel or PDF. The filter dialog
 * sends its range through onFilterComplete to applyDateRange, which stores it and calls
 * loadDistance. observeViewModel turns each distanceReport state into the loading animation, the
 * table or the no-data panel, and keeps reportData in step with what was loaded. A download click
 * records the format and builds fileName before createFile. The save result comes back through
 * activityLauncher to handleSaveResult, which passes that name, the URI and the rows to the
 * exporter. The header and table scroll views mirror each other's position.
 */
package app.branoza

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.binding.ElockTableRowBinding
import app.binding.ReportBinding2
import app.binding.SnoTextBinding
import app.ui.RouteFilterDialog
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ELockReportResponseModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.FormatUtils
import com.renlavel.gps.tracker.util.ReportExporter
import java.util.Random

abstract class ELockReportBaseActivity : BaseActivity(), RouteFilterDialog.OnFilterCompleteListener {

    /**
     * lateinit and read in onCreate, so it must be assigned before that line runs, otherwise
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReportBinding2

    lateinit var viewModel: ReportViewModel

    private var fileName = ""
    private lateinit var tableLayout: LinearLayout

    private var vehicleName: String? = null
    private var ouid: String? = null
    private var pendingExtension: ReportExtension? = null

    var filterShown: Boolean = false

    /**
     * Private; its only observer in this class is registered in observeViewModel.
     */
    private val filterResult = MutableLiveData<Boolean>()
    private var fileSaver: ReportExporter? = null

    private lateinit var cellLayoutParams: LinearLayout.LayoutParams
    /**
     * Replaced on every successful load, including by an empty list or null, and checked before
     * any download.
     */
    private var reportData: List<ELockReportResponseModel>? = null


    private var dateRange: String? = null


    // --- Table rendering ---

    private fun renderTable(list: List<ELockReportResponseModel>) {
        // Both columns are cleared first so the row count and the serial numbers match the new
        // list instead of adding to the old one.
        tableLayout.removeAllViews()
        binding.serialNumberLayout.removeAllViews()

        list.forEachIndexed { index, reportItem ->
            val rowBinding = ElockTableRowBinding.bind(
                LayoutInflater.from(this)
                    .inflate(R.layout.elock_table_layout, null, false)
            )
            rowBinding.vehicleName = vehicleName
            rowBinding.model = reportItem

            // Each serial cell gets the same fixed table_height so the serial column lines up with
            // the rows beside it.
            val rowHeight = resources.getDimensionPixelSize(R.dimen.table_height)
            val serialBinding = SnoTextBinding.inflate(
                LayoutInflater.from(this), null, false
            )
            // Numbers start at 1: the third item, index 2, shows "3".
            serialBinding.snoText.text = (index + 1).toString()
            serialBinding.snoText.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, rowHeight
            )
            binding.serialNumberLayout.addView(serialBinding.root)
            tableLayout.addView(rowBinding.root)
        }
    }

    private fun saveExcelFile() {
        fileName =
            vehicleName + dateRange + "-" + getString(R.string.eLock_report) + Random().nextInt() + getPreferredIdentifier()
        createFile(fileName, AppConstants.instance.excelMimeType)
    }

    private fun savePdfFile() {
        fileName =
            vehicleName + dateRange + "-" + getString(R.string.eLock_report) + Random().nextInt() + "." + getString(
                R.string.pdf
            )
        createFile(fileName, AppConstants.instance.pdfSubtype)
    }

    private fun bindScrollListeners() {
        // Mirror each scroll view's position onto the other.
        binding.headerScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldX, oldY ->
            syncTableScroll(v, scrollX, scrollY, oldX, oldY)
        }
        binding.tableScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldX, oldY ->
            syncHeaderScroll(v, scrollX, scrollY, oldX, oldY)
        }
    }

    /**
     * scrollTo on the table fires its listener, which scrolls the header to the position it
     * already holds; View.scrollTo does nothing when the position is unchanged, so the echo stops
     * there.
     */
    private fun syncTableScroll(v: View, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {

        binding.tableScrollView.scrollTo(scrollX, scrollY)
    }

    private fun syncHeaderScroll(v: View, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {

        binding.headerScrollView.scrollTo(scrollX, scrollY)
    }

    private fun observeViewModel() {
        // LOADING shows the animation, SUCCESS and ERROR hide it, and any other state is ignored.
        viewModel.distanceReport.observe(this) { state ->
            when (state.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val reportList = (state.apiResponseModel as ApiResponseModel<*>?)?.data as List<ELockReportResponseModel>?
                    AppLogger.INSTANCE.logInfo("response====================${reportList}")

                    // Empty result: show the "no data" panel instead of the table.
                    if (reportList?.isEmpty() == true) {
                        binding.serialNumberLayout.visibility = View.GONE
                        binding.headerLayout.visibility = View.GONE
                        binding.columnHeader.root.visibility = View.GONE
                        binding.table.visibility = View.GONE
                        binding.noDataLayout.root.visibility = View.VISIBLE
                        // Nothing shown, nothing to save: the rows of an earlier result go too.
                        reportData = reportList
                        return@observe
                    }
                    // A null list also reaches here: the table views are shown, renderTable is
                    // skipped so earlier rows stay on screen, and reportData becomes null, so
                    // downloads show the no-data toast.
                    binding.serialNumberLayout.visibility = View.VISIBLE
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.columnHeader.root.visibility = View.VISIBLE
                    binding.table.visibility = View.VISIBLE
                    binding.noDataLayout.root.visibility = View.GONE
                    reportList?.let { renderTable(it) }

                    // populate saving file
                    reportData = reportList
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(state.apiErrorModel?.exception)
                }

                else -> {}
            }
        }


        // Whatever Boolean the dialog posts becomes filterShown; false lets showFilterDialog open
        // a dialog again.
        filterResult.observe(this) {

            filterShown = it
        }

    }


    private fun handleSaveResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Exports only on RESULT_OK with a URI, passing a mutable copy of the rows;
            // reportData!! relies on the menu check having seen non-empty data.
            when (pendingExtension) {
                ReportExtension.excel -> result.data?.data?.let {
                    fileSaver?.exportELockExcel(
                        fileName,
                        it,
                        reportData!!.toMutableList(),
                        dateRange.toString()
                    )
                }

                ReportExtension.pdf -> result.data?.data?.let {
                    fileSaver?.writeELockReport(
                        fileName,
                        it,
                        reportData!!.toMutableList(),
                        dateRange.toString()
                    )
                }

                else -> {}
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Does nothing while filterShown is true, so repeated calls open at most one dialog until
     * filterResult resets the flag.
     */
    fun showFilterDialog(isRestricted: Boolean = false) {

        if (!filterShown) {
            filterShown = true
            RouteFilterDialog(filterResult, vehicleName, isRestricted)
                .also { it.isCancelable = false }.show(supportFragmentManager, "reportFilter")

        }
    }


    fun applyDateRange(dateRange: String?) {

        // Stored for later file names and exports, where a null range becomes the text "null".
        this.dateRange = dateRange

        val searchDTO = ReportRequestData()

        val ouids = ArrayList<String>()

        // A null vehicle id sends an empty id list, not a list holding null.
        ouid?.let { ouids.add(it) }

        searchDTO.ouids = ouids
        searchDTO.dateRange = dateRange

        viewModel.loadDistance(searchDTO)


    }


    override fun onFilterComplete(filterObject: RouteFilterObject?) {

        applyDateRange(filterObject?.dateRange)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs binding already assigned, either by BaseActivity's onCreate or by a subclass
        // before it calls this one.
        tableLayout = binding.table

        ouid = intent.getStringExtra(AppConstants.vehicleIdExtra)
        vehicleName = intent.getStringExtra(AppConstants.vehicleNoExtra)

        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
        // Example: 100 dp by 50 dp with a 1 px margin on each side.
        cellLayoutParams = LinearLayout.LayoutParams(
            FormatUtils.helper.dpToPx(this, 100f),
            FormatUtils.helper.dpToPx(this, 50f)
        ).apply { setMargins(1, 1, 1, 1) }

        fileSaver = ReportExporter(this, vehicleName)
        // set observer

        observeViewModel()
        bindScrollListeners()

        // Registered in onCreate because result launchers must be registered before the activity
        // starts, or registration throws IllegalStateException.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleSaveResult(it)
            }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.report_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.download_excel -> {

                pendingExtension = ReportExtension.excel
                // pendingExtension changes even when the toast is shown and no file is created.
                if (!reportData.isNullOrEmpty()) {
                    saveExcelFile()
                } else {
                    Toast.makeText(this, resources.getString(R.string.No_data_found), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.download_pdf -> {

                pendingExtension = ReportExtension.pdf

                if (!reportData.isNullOrEmpty()) {
                    savePdfFile()
                } else {
                    Toast.makeText(this, resources.getString(R.string.No_data_found), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Handled items still return whatever the superclass returns.
        return super.onOptionsItemSelected(item)
    }
}
