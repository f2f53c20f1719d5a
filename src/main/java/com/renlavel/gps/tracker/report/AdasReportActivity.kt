package com.renlavel.gps.tracker.report

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.AdasReportFilterFragment
import analytics.dashboard.AdasDmsPalette
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.UnitLabels
import app.branoza.SummaryAdapter
import app.branoza.VideoAnalysisAdapter
import com.evuegpstracking.gps.R
import w1.q_2

/**
 * ADAS report screen. It loads video-analysis rows for the current ouid, shows them in a table
 * with an event pie chart, and writes Excel or PDF exports to a file the user picks.
 */
class AdasReportActivity : VideoAnalysisReportActivity() {

    override fun onFuelReportRequest(data: FuelReportRequestData?) {}

    override fun downloadExcel() {
        val fileName = "$dateRange-${getString(R.string.adas)}$preferredIdentifier"
        searchQuery = fileName
        createFile(fileName, AppConstants.excelMimeType)
    }

    override fun downloadPdf() {
        val fileName = "$dateRange-${getString(R.string.adas)}.${getString(R.string.pdf)}"
        searchQuery = fileName
        createFile(fileName, AppConstants.pdfFormat)
    }

    override fun loadReport(data: ReportRequestData?) {
        // The ouid is attached only when a request exists. A null request is still handed to the
        // view model.
        data?.setOuid(ouid)
        viewModel.loadAdasReport(data)
    }

    override fun loadData() {
        viewModel.adasReportLiveData().observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.startLoading()
                State.SUCCESS -> {
                    loadingAnimation.stopLoading()
                    @Suppress("UNCHECKED_CAST")
                    setReportDataList(response.apiResponseModel?.data as MutableList<VideoAnalysisDataDTO>)
                    if (reportDataList.isNotEmpty()) {
                        setupTableHeaders()
                        showResults()
                    } else {
                        showEmptyState()
                    }
                }
                State.ERROR -> {
                    loadingAnimation.stopLoading()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        // The filter dialog reports back through resultLiveData, which resets the flag that
        // fetchReport checks before opening another dialog.
        resultLiveData.observe(this) { isLoaded -> setFiltered(isLoaded) }
    }

    override fun setupViews() {
        setAdapter(VideoAnalysisAdapter(this))
        setSummaryAdapter(SummaryAdapter(this))
        binding.reportTable.setSnoAdapter(summaryAdapter)
        binding.reportTable.setDataAdapter(adapter)
    }

    private lateinit var filterDialog: AdasReportFilterFragment

    override fun fetchReport(isOpenFilterView: Boolean) {
        // This guard stops a second filter dialog from stacking on top of one that is still open.
        if (!isFiltered()) {
            setFiltered(true)
            filterDialog = AdasReportFilterFragment(resultLiveData, vehicleName, isOpenFilterView)
            filterDialog.show(supportFragmentManager, "adasfilter")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpActionBar(binding.tl.myToolbar, "${resources.getString(R.string.ADAS)} $vehicleName")
        // The filter dialog opens on every create with its filter view closed, so the first report
        // comes from the dialog.
        filterDialog = AdasReportFilterFragment(resultLiveData, vehicleName, false)
        filterDialog.show(supportFragmentManager, "adasfilter")

        // Writes the report into the file the user picked
        setResultLauncher(registerForActivityResult(d.d_2()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Exports use the filtered rows when a filter produced them, and all loaded rows
                // otherwise.
                when (reportExtension) {
                    ReportExtension.excel -> result.data?.data?.let { uri ->
                        reportExporter?.exportExcel(
                            reportFileName, uri,
                            filteredList ?: reportDataList, dateRange.toString(), "Adas Report"
                        )
                    }
                    ReportExtension.pdf -> result.data?.data?.let { uri ->
                        reportExporter?.exportPdf(
                            reportFileName,
                            resources.getString(R.string.adas_report), uri,
                            filteredList ?: reportDataList, dateRange.toString()
                        )
                    }
                    else -> {}
                }
            } else {
                // If the picker is cancelled, nothing is written.
                Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Counts how often each ADAS event occurs
    private fun countAdasEvents(videoAnalytics: List<VideoAnalysisDataDTO>): Map<String, Int> {
        // Rows without an event are skipped. For example, events A, A, none, B give {A=2, B=1}.
        val adasEventCountMap = mutableMapOf<String, Int>()
        for (analytics in videoAnalytics) {
            analytics.adasEvent?.let { event ->
                adasEventCountMap[event] = adasEventCountMap.getOrDefault(event, 0) + 1
            }
        }
        return adasEventCountMap
    }

    private fun showResults() {
        binding.pieChartContainer.visibility = View.VISIBLE
        binding.reportTable.rlSNo.visibility = View.VISIBLE
        drawPieChart(countAdasEvents(reportDataList))
        adapter.setItems(reportDataList)
        summaryAdapter.setSummaries(reportDataList)
        binding.noDataLayout.root.visibility = View.GONE
    }

    private fun drawPieChart(eventCountMap: Map<String, Int>) {
        val list = mutableListOf<q_2>()
        val colors = mutableListOf<Int>()

        // There is one slice per distinct event. Slices follow the order in which each event first
        // appears, because mutableMapOf keeps insertion order.
        for ((key, value) in eventCountMap) {
            list.add(q_2(value, key))
        }

        // Colors cycle through the palette when there are more events than colors
        repeat(list.size) { index ->
            colors.add(AdasDmsPalette.adasDmsList[index % AdasDmsPalette.adasDmsList.size].color)
        }

        // The total is every loaded row, including rows with no event, so it can exceed the sum of
        // the slices.
        setupPieChart(binding.dmsPieChart, colors, list, reportDataList.size, "ADAS Events")
    }

    private fun setupTableHeaders() {
        val headerNames = arrayListOf(
            getString(R.string.event_type),
            getString(R.string.location),
            "${getString(R.string.speed)}(${UnitLabels.speedUnit(this)})",
            getString(R.string.address),
            getString(R.string.created_On)
        )
        // There is one width per header, in the same order.
        val columnWidths = mutableListOf(200, 170, 150, 270, 100)
        binding.reportTable.setHeaders(headerNames, columnWidths)
    }

    private fun showEmptyState() {
        binding.pieChartContainer.visibility = View.GONE
        binding.reportTable.rlSNo.visibility = View.GONE
        binding.reportTable.headerContainer.visibility = View.GONE
        adapter.setItems(ArrayList())
        summaryAdapter.setSummaries(ArrayList())
        binding.noDataLayout.root.visibility = View.VISIBLE
    }
}
