/*
 * Base activity for driver-assignment reports: it reads the vehicle name and id from the launching
 * intent, asks the ReportViewModel for rows over a date range, and exports held rows to Excel or
 * PDF. The filter dialog's result goes through onFilterComplete into applyDateRange, which stores
 * the range and starts the search. A download menu item records the wanted format in
 * pendingExtension, builds fileName and calls createFile. The activity result returns through
 * activityLauncher to handleSaveResult, which picks the exporter from that pending format.
 * reportData is public and is not assigned in this class.
 */
package app.branoza

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.ui.RouteFilterDialog
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.SearchDTO
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.ReportExporter
import java.util.Random

abstract class DriverReportBaseActivity : BaseActivity(), RouteFilterDialog.OnFilterCompleteListener {
    /**
     * Kept between the menu click and the activity result so the exporter gets the same name that
     * was built for the file.
     */
    private var fileName = ""
    var vehicleName: String? = null
        private set
    lateinit var viewModel: ReportViewModel
    private var ouid: String? = null

    /**
     * Handed to every RouteFilterDialog this class opens; nothing in this class observes it.
     */
    val filterResult = MutableLiveData<Boolean>()

    /**
     * Stops a second filter dialog from opening; only showFilterDialog changes it here.
     */
    var filterShown: Boolean = false
    private var fileSaver: ReportExporter? = null
    /**
     * Set on each download click, before the data check, and read later when the save result
     * arrives.
     */
    private var pendingExtension: ReportExtension? = null
    var reportData: List<DriverAssignmentReportResponseModel>? = null
    private var dateRange: String? = null

    private fun saveExcelFile() {
        // Example: vehicleName "KA01" and dateRange "R" give "KA01R-", then the report title, a
        // random int and the identifier; a null name or range becomes the text "null", and a
        // negative int adds a second "-".
        fileName =
            vehicleName + dateRange + "-" + getString(R.string.driver_assignment_report) + Random().nextInt() + getPreferredIdentifier()
        createFile(fileName, AppConstants.instance.excelMimeType)
    }

    private fun savePdfFile() {
        fileName =
            vehicleName + dateRange + "-" + getString(R.string.driver_assignment_report) + Random().nextInt() + "." + getString(
                R.string.pdf
            )
        createFile(fileName, AppConstants.instance.pdfSubtype)
    }

    /**
     * Only RESULT_OK with a non-null URI exports; OK without a URI does nothing. reportData!!
     * relies on the menu check having seen non-empty data.
     */
    private fun handleSaveResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            when (pendingExtension) {
                ReportExtension.excel -> result.data?.data?.let {
                    fileSaver?.exportDriverAssignmentExcel(
                        fileName,
                        it,
                        reportData!!,
                        dateRange.toString()
                    )
                }
                ReportExtension.pdf -> result.data?.data?.let {
                    fileSaver?.exportDriverAssignmentPdf(
                        fileName,
                        it,
                        reportData!!,
                        dateRange.toString()
                    )
                }
                else -> {}
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
        }
    }


    fun applyDateRange(dateRange: String?) {


        this.dateRange = dateRange

        val searchDTO = SearchDTO()

        val ouids = ArrayList<String>()

        // A null id leaves the list empty instead of holding a null entry.
        ouid?.let { ouids.add(it) }

        searchDTO.ouids = ouids
        searchDTO.dateRange = dateRange

        viewModel.searchVehicles(searchDTO)

    }

    fun showFilterDialog(isRestricted: Boolean = false) {


        if (!filterShown) {
            filterShown = true
            RouteFilterDialog(filterResult, vehicleName, isRestricted)
                .also { it.isCancelable = false }.show(supportFragmentManager, "reportFilter")

        }
    }


    /**
     * A null filter object passes a null range, which is stored and searched as is.
     */
    override fun onFilterComplete(filterObject: RouteFilterObject?) {
        applyDateRange(filterObject?.dateRange)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vehicleName = intent.getStringExtra(AppConstants.vehicleNoExtra)
        ouid = intent.getStringExtra(AppConstants.vehicleIdExtra)

        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)

        fileSaver = ReportExporter(this, vehicleName)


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
                // Null or empty data shows a toast and creates no file, though pendingExtension
                // has already changed.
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
