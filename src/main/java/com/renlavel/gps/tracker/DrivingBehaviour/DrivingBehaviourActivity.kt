/*
 * Shows a vehicle's driving-behaviour report as a list and exports it to Excel or PDF. On create,
 * a non-cancellable filter dialog opens that shares resultLiveData, and every value it posts is
 * copied into isFiltered, which decides whether fetchReport may open another dialog. loadReport
 * passes the request to viewModel.loadAlerts, and loadData turns reportList states into adapter
 * rows, the loading animation and the empty-state view. The export methods set searchQuery before
 * calling createFile, and the picker callback registered in onCreate reads searchQuery,
 * reportExtension and reportDataList to write the chosen file.
 */
package com.renlavel.gps.tracker.DrivingBehaviour

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO
import com.renlavel.gps.tracker.util.AppConstants
import app.ui.DrivingBehaviourFilterFragment
import videoanalysis.DrivingBehaviourListAdapter

class DrivingBehaviourActivity : DrivingBehaviourBaseActivity() {
    /**
     * Each call in onCreate and fetchReport builds a new dialog instead of reopening the one
     * already held here.
     */
    private var editFragment: DrivingBehaviourFilterFragment? = null
    private var adapter: DrivingBehaviourListAdapter? = null

    override fun downloadExcel() {
        // The name joins the date range, a localized report label and the preferred identifier. It
        // is stored in searchQuery because the result callback in onCreate passes it to the
        // exporter.
        searchQuery = dateRange.toString() + "-" + getResources().getString(R.string.driving_behaviour_report) + getPreferredIdentifier()
        createFile(searchQuery, AppConstants.instance.excelMimeType)
    }

    override fun downloadPdf() {
        // Unlike the Excel name, this suffix is a fixed English string that already ends in .pdf.
        searchQuery = dateRange.toString() + "-driving behaviour Report.pdf"
        createFile(searchQuery, AppConstants.instance.pdfSubtype)
    }

    override fun loadReport(data: ReportRequestData?) {
        // Replaces any ouids in the request with a list that holds only reportTitle, or an empty
        // list when reportTitle is null. A null request reaches loadAlerts unchanged.
        val list = ArrayList<String>()
        if (reportTitle != null) {
            list.add(reportTitle!!)
        }
        if (data != null) {
            data.ouids = list
        }
        viewModel.loadAlerts(data)
    }

    override fun loadData() {
        viewModel.reportList.observe(this) { response ->
            when (response.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // A missing body or null data gives an empty list. toMutableList makes a copy,
                    // so reportDataList, which the exports read later, is a separate list.
                    reportDataList = (
                        (response.getApiResponseModel() as ApiResponseModel<*>?)?.getData()
                            as MutableList<VideoAnalysisDataDTO>?
                    )?.toMutableList() ?: mutableListOf()
                    if (!reportDataList.isEmpty()) {
                        adapter?.updateItems(reportDataList)
                        binding.noRecordFound.root.visibility = View.GONE
                    } else {
                        // An empty list clears rows left over from an earlier result before the
                        // no-record view is shown.
                        adapter?.updateItems(ArrayList<VideoAnalysisDataDTO>())
                        binding.noRecordFound.root.visibility = View.VISIBLE
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.getApiErrorModel()?.getException())
                }
                else -> {}
            }
        }
        // Lets the filter dialog reset isFiltered, so fetchReport can open it again once the
        // dialog posts false.
        resultLiveData.observe(this) { value -> isFiltered = value }
    }

    override fun onFuelReportRequest(data: FuelReportRequestData?) {}

    override fun setupViews() {
        adapter = DrivingBehaviourListAdapter(this)
        binding.recyclerView.rlSNo.visibility = View.GONE
        binding.recyclerView.setDataAdapter(adapter)
    }

    override fun fetchReport(refresh: Boolean) {
        // The flag is set before the dialog is shown, so repeated calls cannot stack dialogs until
        // resultLiveData posts a new value.
        if (!isFiltered) {
            isFiltered = true
            editFragment =
                DrivingBehaviourFilterFragment(resultLiveData, vehicleId, refresh).apply {
                    isCancelable = false
                }
            editFragment?.show(supportFragmentManager, "fragment_edit_name")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpActionBar(
            binding.tl.myToolbar,
            getResources().getString(R.string.driving_behaivour) + " " + vehicleId
        )
        // The filter opens at once with refresh false and cannot be dismissed with back or a touch
        // outside it.
        editFragment = DrivingBehaviourFilterFragment(resultLiveData, vehicleId, false).apply {
            isCancelable = false
        }
        editFragment?.show(supportFragmentManager, "fragment_edit_name")

        // Writes the report into the file the user picked
        activityLauncher = (
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result: ActivityResult? ->
                    if (result!!.resultCode == RESULT_OK) {
                        // Branches on the extension chosen before the picker opened, and ignores
                        // any other value. A cancelled picker shows the save_file_first toast
                        // instead.
                        when (reportExtension) {
                            ReportExtension.excel -> if (result.data != null) {
                                val uri =
                                    result.data!!.data
                                // A missing result intent or URI skips the export without any
                                // message, and the call is also skipped when downloadHelper is
                                // null.
                                if (uri != null) downloadHelper?.exportDrivingBehaviourExcel(
                                    searchQuery,
                                    uri,
                                    reportDataList,
                                    dateRange.toString()
                                )
                            }
                            ReportExtension.pdf -> if (result.data != null) {
                                val uri =
                                    result.data!!.data
                                // Passes the same searchQuery, rows and date range as the Excel
                                // branch.
                                if (uri != null) downloadHelper?.exportDrivingBehaviourPdf(
                                    searchQuery, uri, reportDataList,
                                    dateRange.toString()
                                )
                            }

                            else -> {}
                        }
                    } else Toast.makeText(
                        this,
                        getResources().getString(R.string.save_file_first),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
        )


    }
}
