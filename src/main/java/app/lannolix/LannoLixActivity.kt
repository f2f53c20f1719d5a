/*
 * Shows a distance summary for a date range as a numbered table and a horizontal bar chart, and
 * lets the user export it as a spreadsheet or PDF. A date range from applyDayFilter or onRestart
 * goes into loadReport, which asks the view model for the km history. The observer in
 * observeViewModel then sorts the returned rows, rebuilds the table cells and redraws the chart.
 * The search text narrows filteredData, and the sort menu re-sorts the rows. The checked sort menu
 * item is shared state: both comparators read it, so the menu must exist before any sort changes
 * the order.
 */
package app.lannolix

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.subscription.TableViewAdapter
import com.lantetro.gps.tracker.TbLiteDayWiseKmActivity
import app.base2.BaseActivity
import app.binding.GroupLannoLixBinding
import analytics.dashboard.IntValueFormatter
import com.evuegpstracking.gps.R
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renlavel.gps.tracker.enums.DayEnum
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.lannoLix.LannoLixViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RowHeader
import com.renlavel.gps.tracker.util.AnalyticsTracker
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter
import com.renlavel.gps.tracker.util.UnitLabels
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Random

abstract class LannoLixActivity : BaseActivity() {
    /**
     * Mirrors loadingLiveData through the observer set in observeViewModel.
     */
    var loading: Boolean = false
    lateinit var viewModel: LannoLixViewModel
    private lateinit var myCalendar: Calendar
    /**
     * After a successful load, vehicleList, distanceList and filteredData all refer to the same
     * list object, so each sort reorders the rows that every one of them sees.
     */
    var vehicleList: MutableList<Map<String,String>>? = null
    var distanceList: MutableList<Map<String,String>>? = null
    var filteredData: List<Map<String,String>>? = null
    private var exporter: ReportExporter? = null
    /**
     * Holds the name chosen at download time, so handleExportResult can reuse it when the document
     * result returns.
     */
    private var fileName: String = ""
    var vehicleFilter: String? = null // if not null, expect only one vehicle to be requested from backend
        private set
    private var vehicleMap: Map<String, String>? = null
    private var selectedVehicles: List<String>? = null
    private var reportRequest = ReportRequestData()
    private var reportExtension: ReportExtension? = null
    lateinit var searchDate: String
    var adapter: TableViewAdapter? = null
    lateinit var barChart : HorizontalBarChart
    var sortKmItem: MenuItem? = null
        private set
    var sortVehicleItem: MenuItem? = null
        private set
    /**
     * These three lists are cleared and refilled by rebuildTable and handed to the adapter
     * together, so their sizes must stay in step.
     */
    private var columnHeaders: MutableList<ColumnHeader>? = null
    private var rowHeaders: MutableList<RowHeader>? = null
    private var row: MutableList<Any>? = null
    private var cells: MutableList<MutableList<Cell>>? = null
    /**
     * Despite the name, this ends up as the key count of the first row, TotalKm included, and is
     * passed to both exporters.
     */
    private var rowCount: Int = 0
    val loadingLiveData = MutableLiveData<Boolean>()

    lateinit var binding: GroupLannoLixBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(LannoLixViewModel::class.java)
        myCalendar = Calendar.getInstance()
        // Read before the exporter is built, because the exporter is constructed with this value.
        vehicleFilter = intent.getStringExtra(AppConstants.vehicleNoExtra)
        vehicleMap = PrefUtils.Companion.getKeysAndOuids()
        columnHeaders = ArrayList()
        rowHeaders = ArrayList()
        cells = ArrayList()
        row = ArrayList()
        val today = DateTimeUtils.INSTANCE.currentDate
        // Starts with a today-to-today range, so an export or reload before any filter still has a
        // valid range.
        searchDate = DateTimeUtils.INSTANCE.buildDateRange(today, today)
        exporter = ReportExporter(this, vehicleFilter)
        this.observeViewModel()

        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so this stays in onCreate.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleExportResult(it)
        }

    }

    private fun observeViewModel() {
        viewModel.historyResult.observe(this) {
            when (it.state) {
                // The loading animation stays visible until a SUCCESS or ERROR state arrives.
                State.LOADING ->                     //Update ui - Loading
                    loadingAnimation.show()
                State.SUCCESS -> {
                    AnalyticsTracker.INSTANCE.logKmPage()
                    loadingAnimation.hide()
                    // A null response or a null or empty data list takes the else branch below: a
                    // toast plus the no-record view.
                    val resource = it.apiResponseModel as ApiResponseModel<*>?
                    val data = resource?.data as List<*>?
                    if (data != null && data.size > 0) {
                        binding.noRecordFound.root.visibility = View.GONE
                        vehicleList = data as MutableList<Map<String, String>>?
                        distanceList = data as MutableList<Map<String, String>>?
                        filteredData = data as MutableList<Map<String, String>>

                        vehicleList?.let { list ->
                            Collections.sort(list, DescendingComparator())
                            rebuildTable()
                        }

                        distanceList?.let { list ->
                            Collections.sort(list, AscendingComparator())
                            // The chart is drawn from the ascending order.
                            drawChart(list)
                        }
                    } else {
                        Toast.makeText(this,resources.getString(R.string.No_data_found),Toast.LENGTH_LONG).show()
                        binding.noRecordFound.root.visibility = View.VISIBLE
                    }
                }
                State.ERROR -> {
                    //show error on UI
                    loadingAnimation.hide()
                    // Error display is left to handleApiError with the exception, which may be
                    // null.
                    handleApiError(it.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        //Loading Live data
        loadingLiveData.observe(this) { loading = it }
    }

    private fun handleExportResult(activityResult: ActivityResult) {
        // The format comes from reportExtension, which onOptionsItemSelected sets before starting
        // the download.
        when (reportExtension) {
            ReportExtension.excel -> {
                // A missing result URI, as happens when the file picker is cancelled, or a null
                // vehicleList means nothing is written.
                activityResult.data?.data?.let {
                    vehicleList?.let { it1 ->
                        exporter?.exportDistanceReport(
                            fileName,
                            it,
                            it1,
                            searchDate,
                            rowCount
                        )
                    }
                }
            }
            ReportExtension.pdf -> {
                activityResult.data?.data
                    ?.let {
                        vehicleList?.let { it1 -> exporter?.exportDistancePdf(fileName, it, it1, searchDate, rowCount) }
                    }
            }
            else -> {}
        }
    }

    /**
     * Setup the search view in actionbar, register change listener and
     * hide/show the custom action view when the search is expanded or closed
     */
    private  fun setupSearchView(searchView: SearchView){
        searchView.setOnCloseListener {
            binding.groupSummaryActionCustom.visibility = View.VISIBLE
            // Returning false keeps SearchView's default close behavior of clearing the text and
            // collapsing.
            false
        }
        searchView.setOnSearchClickListener {
            binding.groupSummaryActionCustom.visibility = View.GONE
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false lets SearchView handle a submit in its default way; filtering
                // already happens on every change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filter the vehicle rows locally
                filterVehicles(newText)
                // Returning true marks the change as handled, after the rows have been filtered.
                return true
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.km_summary_menu, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        val sortItem = menu.findItem(R.id.sort_action)

        // Kept in fields because both comparators read their checked state.
        sortKmItem = menu.findItem(R.id.sort_action).subMenu?.findItem(R.id.sort_km)

        sortVehicleItem =
            menu.findItem(R.id.sort_action).subMenu?.findItem(R.id.sort_vehicleNo)

        // Maximum width in pixels, so the expanded search field can span most of the action bar.
        searchView.maxWidth = 1000

        // A single-vehicle report has nothing to search or sort, so both actions are hidden.
        if (vehicleFilter != null) {
            searchItem.isVisible = false
            sortItem?.isVisible = false
        }

        setupSearchView(searchView)
        return true

    }

    /**
     * Clear any report filter unless it is meant to persist
     */
    override fun onDestroy() {
        // The selected ouids are cleared here only when the filter is not set to persist, so a
        // persisted filter survives the screen closing.
        if (!PrefUtils.Companion.isReportFilterPersist()) {
            PrefUtils.Companion.removeSelectedOuidsForFilterReport()
        }
        super.onDestroy()
    }

    /**
     * Handles the home, download and sort actions of the km summary menu
     *
     * @param item
     * @return always true
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.download_excel -> {
                reportExtension =
                    ReportExtension.excel
                downloadExcel()
                return true
            }
            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                downloadPdf()
                return true
            }

            R.id.sort_km -> {
                // The checked state is set before sorting because the comparators decide by it;
                // this branch and the vehicle-number branch differ only in which item is checked.
                sortKmItem?.isChecked = true
                sortVehicleItem?.isChecked = false
                if (vehicleList != null && vehicleList?.size != 0) {
                    vehicleList?.let {
                        Collections.sort(it, DescendingComparator())
                        rebuildTable()
                    }
                    distanceList?.let {
                        Collections.sort(it, AscendingComparator())
                        drawChart(it)
                    }
                }
                return true
            }
            R.id.sort_vehicleNo -> {
                sortVehicleItem?.isChecked = true
                sortKmItem?.isChecked = false
                if (vehicleList != null && vehicleList?.size != 0) {
                    vehicleList?.let {
                        Collections.sort(it, DescendingComparator())
                        rebuildTable()
                    }
                    distanceList?.let {
                        Collections.sort(it, AscendingComparator())
                        drawChart(it)
                    }
                }
                return true
            }
            else -> return true
        }
    }


    private fun buildDistanceSeries(list: List<Map<String,String>>): ArrayList<BarEntry> {

        Log.d("Listsize", "" + list.size)

        val series: ArrayList<BarEntry> =
            ArrayList()

        for (i in list.indices) {
            // Only the TotalDistance value of each row becomes a bar, with the row index as x. The
            // chart listener turns a tapped x back into the same row index. A non-numeric value
            // makes toFloat throw.
            for ((key) in list[i]) {
                if (key == "TotalDistance") {
                    series.add(
                        BarEntry(
                            i.toFloat(),
                            list[i].getValue(key).toFloat()
                        )
                    )
                }
            }
        }
        return series
    }

    private fun downloadExcel() {
        // Random().nextInt() may be negative, which puts a minus sign into the name; the suffix
        // comes from getPreferredIdentifier.
        fileName = searchDate + resources.getString(R.string.distance_report) + Random().nextInt() + getPreferredIdentifier()
        createFile(fileName, AppConstants.instance.excelMimeType)
    }

    private fun downloadPdf() {
        fileName = searchDate + resources.getString(R.string.distance_report) + Random().nextInt() + ".pdf"
        createFile(fileName, AppConstants.instance.pdfSubtype)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads with the last range, so returning to the screen shows current figures for the
        // same period.
        loadReport(searchDate)
    }

    /**
     * Apply any of the predefined filters
     *
     * @param predefinedRange One of the possible date ranges
     */
    fun applyDayFilter(predefinedRange: DayEnum?) {
        var fromDate = ""
        var toDate = ""
        // A fresh calendar is taken each time, so day or month shifts from an earlier call do not
        // build up.
        myCalendar = Calendar.getInstance()
        // handle the predefined date ranges
        when (predefinedRange) {
            DayEnum.TODAY -> {
                // A null or unlisted range leaves both dates empty, and those empty strings are
                // still passed to buildDateRange.
                toDate = DateTimeUtils.INSTANCE.getDateFormat().format(myCalendar.time)
                fromDate = toDate
            }
            DayEnum.YESTERDAY -> {
                myCalendar.add(Calendar.DATE, -1)
                toDate = DateTimeUtils.INSTANCE.getDateFormat().format(myCalendar.time)
                fromDate = toDate
            }
            DayEnum.WEEK -> {
                // Today and the six days before it make a seven-day inclusive range.
                toDate = DateTimeUtils.INSTANCE.getDateFormat().format(myCalendar.time)

                myCalendar.add(Calendar.DATE, -6)
                fromDate = DateTimeUtils.INSTANCE.getDateFormat().format(myCalendar.time)
            }
            DayEnum.THIS_MONTH -> {
                // The end date is formatted before the day is moved to 1, so it stays today.
                toDate = DateTimeUtils.INSTANCE.getDateFormat().format(myCalendar.time)
                myCalendar[Calendar.DAY_OF_MONTH] = 1
                fromDate = DateTimeUtils.INSTANCE.getDateFormat().format(myCalendar.time)
            }
            DayEnum.LAST_MONTH -> {
                // The calendar moves back one month and then to day 1 for the start. It then moves
                // to that month's actual last day, 28 to 31, for the end.
                myCalendar.add(Calendar.MONTH, -1)
                myCalendar[Calendar.DAY_OF_MONTH] = 1
                fromDate = DateTimeUtils.INSTANCE.getDateFormat().format(myCalendar.time)
                myCalendar[Calendar.DAY_OF_MONTH] = myCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                toDate = DateTimeUtils.INSTANCE.getDateFormat().format(myCalendar.time)
            }
            else -> {
            }
        }
        searchDate = DateTimeUtils.INSTANCE.buildDateRange(fromDate, toDate)
        loadReport(searchDate)
    }

    /**
     * Requests the km history of the selected vehicles for the given date range
     *
     * @param dateRange
     */
    fun loadReport(dateRange: String?) {
        // With a vehicle filter, only the map key equal to it is requested. If the key is absent
        // from vehicleMap, an empty vehicle list is sent.
        if (vehicleFilter != null) {
            val vehicleNumbers: MutableSet<String> =
                HashSet()
            vehicleMap?.let {
                for ((key) in it) {
                    if (key == vehicleFilter) {
                        vehicleNumbers.add(key)
                    }
                }
            }
            selectedVehicles = ArrayList(vehicleNumbers)
        } else {
            // Without a filter, every key in vehicleMap is requested.
            selectedVehicles = ArrayList(vehicleMap?.keys)
        }
        val request = ReportRequestData()
        request.dateRange = dateRange

        request.vehicleList = selectedVehicles
        loadingAnimation.show()
        viewModel.loadKmHistory(request)

    }

    private fun drawChart(list: List<Map<String,String>>) {
        val scale: Float = resources.displayMetrics.density

        if (list.size < 3) {
            // The density converts dp to pixels, and adding 0.5 rounds: at density 2.0, 60 dp
            // gives 120.5, stored as 120 px. Fewer than three rows get the short chart.
            barChart.layoutParams.height = (60 * scale + 0.5f).toInt()
        } else {
            barChart.layoutParams.height = (170 * scale + 0.5f).toInt()
        }
        barChart.setDoubleTapToZoomEnabled(false)
        val xAxisLabels: MutableList<String> =
            ArrayList()

        for (i in list.indices) {
            for ((key) in list[i]) {
                if (key == "Vehicle") {
                    // Labels are added in row order, so label i matches bar i from
                    // buildDistanceSeries, as long as every row has both keys.
                    xAxisLabels.add(list[i].getValue(key))
                }
            }
        }

        val barDataSet: BarDataSet =
            BarDataSet(
                buildDistanceSeries(list),
                "km Covered"
            )

        // With two colors, MPAndroidChart alternates them from bar to bar.
        barDataSet.setColors(ContextCompat.getColor(this, R.color.chart_color_1), ContextCompat.getColor(this, R.color.chart_color_2))
        // Alpha 0 makes the highlight overlay invisible, so a tapped bar does not change color
        // while it opens the detail screen.
        barDataSet.setHighLightAlpha(0)

        val data: BarData =
            BarData(barDataSet)
        data.setBarWidth(0.5f)

        val leftAxis: YAxis = barChart.axisLeft
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setEnabled(false)

        leftAxis.setAxisMinimum(0f)

        val rightAxis: AxisBase = barChart.axisRight
        rightAxis.setDrawAxisLine(true)
        rightAxis.setDrawGridLines(true)

        rightAxis.setAxisMinimum(0f)

        val xAxis: XAxis = barChart.xAxis
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setGranularity(1f)
        xAxis.setTextSize(12f)

        xAxis.setValueFormatter(IndexAxisValueFormatter(xAxisLabels))
        // Whole-number labels on the right axis, which a horizontal bar chart shows along the
        // value direction.
        barChart.getAxisRight().setValueFormatter(IntValueFormatter())
        val description: Description =
            Description()
        description.setText(UnitLabels.getDistanceLabel(this))

        barChart.data = data
        barChart.description = description
        barChart.setExtraOffsets(10f, 10f, 40f, 5f)
        barChart.setDrawBarShadow(false)
        barChart.setScaleMinima(0f, 0f)
        barChart.fitScreen()

        // The listener is given this same list, so a tapped bar index maps back to the row that
        // produced it.
        barChart.setOnChartValueSelectedListener(ChartValueListener(list))
        barChart.setDrawGridBackground(false)
        // These calls come after the data is set, which MPAndroidChart needs. At most six bars
        // show at once, and more can be scrolled to.
        barChart.setVisibleXRangeMinimum(1f)
        barChart.setVisibleXRangeMaximum(6f)
        barChart.legend.setEnabled(false)

        barChart.animateY(1000)
        barChart.invalidate()
    }

    private fun rebuildTable() {
        rowCount = 0
        columnHeaders?.clear()
        rowHeaders?.clear()
        cells?.clear()
        // Row headers are numbered from 1 in the order of filteredData.
        var i = 1

        // Column Headers
        vehicleList?.firstOrNull()?.let { buildColumnHeaders(it) }
        // Actual Data
        if (filteredData != null) {
            for (map in filteredData!!) {

                val buffer: MutableList<Cell> =
                    java.util.ArrayList()
                for ((key, value) in map) {
                    // TotalKm is left out of both cells and headers, so each row's cells line up
                    // with the headers as long as all rows share key order.
                    if (key != "TotalKm") {
                        buffer.add(Cell(value))
                    }
                }
                cells?.add(buffer)
                rowHeaders?.add(RowHeader("" + i))
                i += 1
            }
        }
        adapter?.setAllItems(columnHeaders, rowHeaders, cells)
    }

    /**
     * Build a set of column headers from hashmap
     *
     * @param data
     */
    fun buildColumnHeaders(data: Map<String,String>) {
        for ((key) in data) {
            // Every key counts toward rowCount, TotalKm included: keys Vehicle, TotalDistance,
            // TotalKm and Mileage give three headers and a rowCount of 4.
            if (key != "TotalKm") {
                // The distance header gets the unit label appended, and the Vehicle key gets the
                // localized vehicle heading.
                if (key == "TotalDistance") {
                    // put km unit
                    columnHeaders?.add(ColumnHeader(
                        resources.getString(R.string.group_summary_distance) + " (" + UnitLabels.getDistanceLabel(
                            this
                        ) + ")"
                    ))
                } else if (key != "Vehicle") {
                    columnHeaders?.add(ColumnHeader(key))
                } else {
                    columnHeaders?.add(ColumnHeader(resources.getString(R.string.vehicle)))
                }
            }
            rowCount += 1
        }
    }

    fun filterVehicles(query: String?) {
        // A null or empty query restores the full vehicleList.
        val emptyQuery = TextUtils.isEmpty(query)
        if (emptyQuery) {
            filteredData = vehicleList
        } else {
            val filtered: MutableList<Map<String,String>> =
                ArrayList()
            vehicleList?.let { data ->
                for (row in data) {
                    for ((_, value) in row) {
                        // A row matches when any of its values contains the query, ignoring case:
                        // a query "ka0" matches a value "KA01AB1234". The break stops a row being
                        // added once per matching value.
                        if (value.lowercase(Locale.getDefault()).contains(query.toString(), true)) {
                            filtered.add(row)
                            break
                        }
                    }

                }
            }

            filteredData = filtered
        }
        // Both the table and the chart are rebuilt from filteredData. With no match, every data
        // view is hidden and the no-record view is shown instead.
        if (filteredData != null && filteredData!!.isNotEmpty()) {
            this.binding.tableView.visibility = View.VISIBLE
            this.binding.hzntlBarChartView.visibility = View.VISIBLE
            this.binding.tvDate.visibility = View.VISIBLE
            this.binding.noRecordFound.root.visibility = View.GONE
            rebuildTable()
            this.filteredData?.let { drawChart(it) }
        } else {
            this.binding.hzntlBarChartView.visibility = View.GONE
            this.binding.tableView.visibility = View.GONE
            this.binding.tvDate.visibility = View.GONE
            this.binding.noRecordFound.root.visibility = View.VISIBLE
        }

    }

    /**
     * Sorts rows in descending order, by distance or by vehicle number depending on the checked sort item
     */
    inner class DescendingComparator : Comparator<Map<String, String>?> {
        override fun compare(o1: Map<String, String>?, o2: Map<String, String>?): Int {
            // Until the menu is created there are no sort items, and every pair compares equal.
            // Collections.sort is stable, so the row order then stays the same.
            if (sortVehicleItem == null) return 0

            var result = 0
            if (sortKmItem != null && sortKmItem!!.isChecked) {
                // The key count of the first row bounds the scan. TotalDistance is compared only
                // when both maps hold it at the same key position.
                val columnCount = vehicleList?.firstOrNull()?.size
                for (k in 0 until columnCount!!) {
                    if (o1?.keys?.elementAt(k)?.equals("TotalDistance") == true) {
                        if (o2?.keys?.elementAt(k)?.equals("TotalDistance") == true) {
                            // TotalDistance is parsed as a number (e.g. "12.5"), as the chart does.
                            // The result is descending: 120 comes before 45.
                            if (o2!!.values.elementAt(k).toFloat() > o1!!.values.elementAt(k).toString().toFloat()) {
                                result = 1
                            } else if (o2.values.elementAt(k).toFloat() < o1.values.elementAt(k).toString().toFloat()) {
                                result = -1
                            }
                            return result
                        }
                    }
                }
            }
            if (sortVehicleItem != null && sortVehicleItem!!.isChecked) {
                // Compares the value of each map's first entry as a string, o2 against o1, so the
                // order is descending. Strings compare character by character, so "KA10" sorts
                // before "KA02".
                return o2!!.entries.elementAt(0).value.compareTo(o1?.entries?.elementAt(0)?.value.toString())
            }
            return 0
        }
    }

    /**
     * Sorts rows in ascending order, by distance or by vehicle number depending on the checked sort item
     */
    inner class AscendingComparator : Comparator<Map<String, String>?> {
        override fun compare(o1: Map<String, String>?, o2: Map<String, String>?): Int {
            if (sortVehicleItem == null) return 0

            var result = 0
            if (sortKmItem != null && sortKmItem!!.isChecked) {
                val columnCount = vehicleList?.firstOrNull()?.size
                for (j in 0 until columnCount!!) {
                    if (o1?.keys?.elementAt(j)?.equals("TotalDistance") == true) {
                        if (o2?.keys?.elementAt(j)?.equals("TotalDistance") == true) {
                            // o1 against o2 gives ascending order: 45 before 120.
                            if (o1!!.values.elementAt(j).toFloat() > o2!!.values.elementAt(j).toString().toFloat()) {
                                result = 1
                            } else if (o1.values.elementAt(j).toFloat() < o2.values.elementAt(j).toString().toFloat()) {
                                result = -1
                            }
                            return result
                        }
                    }
                }
            }
            if (sortVehicleItem != null && sortVehicleItem!!.isChecked) {
                // The first entry's value of o1 is compared with that of o2 as a string, giving
                // ascending order, the reverse of DescendingComparator.
                return o1!!.entries.elementAt(0).value.compareTo(o2?.entries?.elementAt(0)?.value.toString())
            }

            return 0
        }
    }
    inner class ChartValueListener(private val distancelist: List<Map<String, String>>) : OnChartValueSelectedListener {
        override fun onNothingSelected() {}
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            if (h != null) {
                // Highlight x is the row index used as the bar's x in buildDistanceSeries,
                // truncated to Int to pick the row.
                val index = h.x.toInt()
                getSnapshoot(distancelist[index])
            }
        }
    }
    /** A bar opens that vehicle's day-wise km over the same range, in the TbLite app its own screen. */
    private fun getSnapshoot(hashMap: Map<String, String>?) {
        // A row without a Vehicle value opens nothing.
        val vehicleNo = hashMap?.get("Vehicle") ?: return
        val intent = Intent(this, TbLiteDayWiseKmActivity::class.java)
        intent.putExtra(AppConstants.vehicleNoExtra, vehicleNo)
        intent.putExtra(AppConstants.instance.dateRangeKey, searchDate)
        // Mileage is passed as a double, with 0.0 when the key is missing or its value is not a
        // number.
        intent.putExtra("mileage", hashMap["Mileage"]?.toDoubleOrNull() ?: 0.0)
        startActivity(intent)
    }

}
