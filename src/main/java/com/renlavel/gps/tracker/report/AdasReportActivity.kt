/*
 * Shows an ADAS event report for one vehicle as a pie chart of event counts and a two-part table,
 * and exports the shown rows to Excel or PDF. loadReport tags the request and hands it to the view
 * model. loadData's observer then shows either results or an empty state. Export runs in two
 * steps. First, downloadExcel or downloadPdf stores the file name in searchQuery. Then the
 * launcher registered in onCreate writes filteredList into the picked file, or reportDataList when
 * filteredList is null.
 */
package com.renlavel.gps.tracker.report

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.AdasReportFilterFragment
import analytics.dashboard.AdasDmsPalette
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.UnitLabels
import app.branoza.SummaryAdapter
import app.branoza.VideoAnalysisAdapter
import com.evuegpstracking.gps.R
import androidx.activity.result.contract.ActivityResultContracts
import com.github.mikephil.charting.data.PieEntry

class AdasReportActivity : HiltAdasReportActivity() {

    override fun onFuelReportRequest(data: FuelReportRequestData?) {}

    override fun downloadExcel() {
        // The Excel name joins the date range, the ADAS label and the preferred identifier with no
        // extension added here, while the PDF name below adds the pdf string after a dot.
        val fileName = "$dateRange-${getString(R.string.adas)}${getPreferredIdentifier()}"
        // searchQuery carries the name to the launcher callback in onCreate, which passes it as
        // the first argument to the exporter.
        searchQuery = fileName
        createFile(fileName, AppConstants.instance.excelMimeType)
    }

    override fun downloadPdf() {
        val fileName = "$dateRange-${getString(R.string.adas)}.${getString(R.string.pdf)}"
        searchQuery = fileName
        createFile(fileName, AppConstants.instance.pdfSubtype)
    }

    override fun loadReport(data: ReportRequestData?) {
        // The request gets reportTitle as its ouid before loading; a null request goes to the view
        // model as it is.
        data?.setOuid(reportTitle)
        viewModel.loadAdasReport(data)
    }

    override fun loadData() {
        viewModel.reportList.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // A slice picked in the previous result does not apply to this one.
                    filteredList = null
                    @Suppress("UNCHECKED_CAST")
                    setReportDataList(((response.apiResponseModel as ApiResponseModel<*>?)?.data as MutableList<VideoAnalysisDataDTO>?) ?: mutableListOf())
                    if (reportDataList.isNotEmpty()) {
                        setupTableHeaders()
                        showResults()
                    } else {
                        showEmptyState()
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        // Values the filter fragment posts to resultLiveData are copied into the filtered flag
        // that fetchReport checks.
        resultLiveData.observe(this) { isLoaded -> setFiltered(isLoaded) }
    }

    override fun setupViews() {
        setAdapter(VideoAnalysisAdapter(this))
        setSummaryAdapter(SummaryAdapter(this))
        binding.recyclerView.setSnoAdapter(summaryAdapter)
        binding.recyclerView.setDataAdapter(adapter)
    }

    private lateinit var filterDialog: AdasReportFilterFragment

    override fun fetchReport(isOpenFilterView: Boolean) {
        // The flag is set before the dialog is shown, so repeated calls do not stack dialogs until
        // the flag is cleared again.
        if (!isFiltered()) {
            setFiltered(true)
            filterDialog = AdasReportFilterFragment(resultLiveData, vehicleId, isOpenFilterView)
            filterDialog.show(supportFragmentManager, "adasfilter")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpActionBar(binding.tl.myToolbar, "${resources.getString(R.string.ADAS)} $vehicleId")
        filterDialog = AdasReportFilterFragment(resultLiveData, vehicleId, false)
        filterDialog.show(supportFragmentManager, "adasfilter")

        // Writes the report into the file the user picked
        activityLauncher = (registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // reportExtension picks the exporter, and any other value writes nothing; both
                // branches also do nothing when the result carries no URI.
                when (reportExtension) {
                    ReportExtension.excel -> result.data?.data?.let { uri ->
                        downloadHelper?.exportVideoAnalysisExcel(
                            searchQuery, uri,
                            filteredList ?: reportDataList, dateRange.toString(), "Adas Report"
                        )
                    }
                    ReportExtension.pdf -> result.data?.data?.let { uri ->
                        downloadHelper?.exportVideoAnalysisPdf(
                            searchQuery,
                            resources.getString(R.string.adas_report), uri,
                            filteredList ?: reportDataList, dateRange.toString()
                        )
                    }
                    else -> {}
                }
            } else {
                // Reached for any result code other than RESULT_OK, such as a cancelled picker.
                Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Counts how often each ADAS event occurs
    private fun countAdasEvents(videoAnalytics: List<VideoAnalysisDataDTO>): Map<String, Int> {
        // Example: events A, B, A and a null give {A=2, B=1}; rows with a null event are skipped,
        // so the counts can sum to less than the row count.
        val adasEventCountMap = mutableMapOf<String, Int>()
        for (analytics in videoAnalytics) {
            analytics.adasEvent?.let { event ->
                adasEventCountMap[event] = adasEventCountMap.getOrDefault(event, 0) + 1
            }
        }
        return adasEventCountMap
    }

    private fun showResults() {
        binding.linearLayout.visibility = View.VISIBLE
        binding.recyclerView.rlSNo.visibility = View.VISIBLE
        drawPieChart(countAdasEvents(reportDataList))
        adapter.setItems(reportDataList)
        summaryAdapter.setSummaries(reportDataList)
        binding.noRecordFound.root.visibility = View.GONE
    }

    private fun drawPieChart(eventCountMap: Map<String, Int>) {
        val list = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()

        // One slice per distinct event, in first-seen order, since mutableMapOf keeps insertion
        // order.
        for ((key, value) in eventCountMap) {
            list.add(PieEntry(value.toFloat(), key))
        }

        // Colors cycle through the palette when there are more events than colors
        repeat(list.size) { index ->
            colors.add(AdasDmsPalette.INSTANCE.adasAlerts[index % AdasDmsPalette.INSTANCE.adasAlerts.size].color)
        }

        // The total is the full row count, including rows without an event, so it can exceed the
        // sum of the slices. Colors pair with slices by index; with four palette colors, the fifth
        // slice takes index 4 % 4 = 0.
        setupPieChart(binding.pieChart, colors, list, reportDataList.size, "ADAS Events")
    }

    private fun setupTableHeaders() {
        val headerNames = arrayListOf(
            getString(R.string.event_type),
            getString(R.string.location),
            "${getString(R.string.speed)}(${UnitLabels.helper.getSpeedLabel(this)})",
            getString(R.string.address),
            getString(R.string.created_On)
        )
        // Widths pair with headerNames by position, so a new column needs an entry in both lists.
        val columnWidths = mutableListOf(200, 170, 150, 270, 100)
        binding.recyclerView.populateHeaders(headerNames, columnWidths)
    }

    private fun showEmptyState() {
        binding.linearLayout.visibility = View.GONE
        binding.recyclerView.rlSNo.visibility = View.GONE
        binding.recyclerView.headerContainer.visibility = View.GONE
        // Both adapters get empty lists so rows from an earlier result do not stay on screen.
        adapter.setItems(ArrayList())
        summaryAdapter.setSummaries(ArrayList<Any>())
        binding.noRecordFound.root.visibility = View.VISIBLE
    }
}
