/*
 * Shows one vehicle's fuel report as a line chart plus a numbered table, and leaves the axis,
 * marker, column headers, row cells, date handling and export to abstract hooks in subclasses.
 * onCreate reads the vehicle from the intent, allocates the table lists and starts observing the
 * view model. A successful report response clears those lists, calls addColumnHeaders and
 * resetChartData, redraws the chart and refills the table. The five option views (fuel, raw fuel,
 * status, speed, mileage) choose the plotted value: onClick briefly leaves only the chosen view
 * clickable, and buildChartEntries and setupChart read those clickable flags to pick the series
 * and its color.
 */
package app.fuel

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.binding.FuelChartBinding
import app.ui.RouteFilterDialog
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.renlavel.gps.tracker.enums.DownloadReportType
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.fuel.FuelViewModel
import com.renlavel.gps.tracker.model.FuelChartReportData
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.RowHeader
import com.renlavel.gps.tracker.model.VehicleFuelInfo
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.ReportExporter
import com.evuegpstracking.gps.R
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import com.github.mikephil.charting.components.MarkerView
import app.subscription.TableViewAdapter

/**
 * Subclasses supply the left axis setup, the marker, the row cells, the column headers, the date
 * range handling, the PDF and Excel export, and the chart data reset; the public getters and
 * setters below give them this class's state.
 */
@Suppress("TooManyFunctions", "kotlin:S107", "kotlin:S3776", "kotlin:S1192")
abstract class FuelChartActivity : BaseActivity(), RouteFilterDialog.OnFilterCompleteListener, View.OnClickListener {
    /**
     * Read once from the intent in onCreate; also passed to ReportExporter and to the filter
     * dialog.
     */
    private var vehicleNumber: String? = null
    /**
     * Used as the key into the price response map, so maxFuel is only found when this matches a
     * key there.
     */
    private var vehicleId: String? = null
    private var tempList: ArrayList<Any?>? = null
    lateinit var viewModel: FuelViewModel
    lateinit var reportData: ArrayList<FuelChartReportData>
    private var lineData: LineDataSet? = null
    private var rowHeaders: MutableList<RowHeader>? = null
    /**
     * Column headers, row cells and row labels are kept as parallel lists; populateTable casts
     * them to the adapter's types, so entries added by subclasses must really be ColumnHeader
     * objects and lists of Cell.
     */
    private var columnRows: MutableList<Any?>? = null
    private var rowValues: MutableList<Any?>? = null
    private var adapter: TableViewAdapter? = null
    private var dateRange: String? = null
    private var reportHelper: ReportExporter? = null
    private var reportExtension: ReportExtension? = null
    lateinit var binding: FuelChartBinding
    private var dateRangeFilter: RouteFilterDialog? = null
    /**
     * Stays 0 until a price response arrives, and also when the response has no entry for
     * vehicleId.
     */
    private var maxFuel = 0
    /**
     * The option view that is currently highlighted; a new report response replays onClick on it
     * so the chart keeps the user's choice.
     */
    private var selectedTextView: TextView? = null
    /**
     * Only one of these flags is set at a time by onClick; setupChart reads them to decide whether
     * zooming is allowed, and subclasses read them through the is...Selected getters.
     */
    private var fuelSelected = false
    private var rawFuelSelected = false
    private var speedSelected = false
    private var statusSelected = false
    private var routeSelected = false
    private var mileageSelected = false
    /**
     * Taken from the "isTemp" intent extra; when true the option row is hidden after each
     * successful load, so only the default series is shown.
     */
    private var tempReport = false
    /**
     * Guards showFilterDialog against opening a second dialog; it is set true when a dialog opens
     * and afterwards follows the values seen on filterLiveData.
     */
    private var dateFilterShown = false
    private var chartTitle: String = ""
    private val filterLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Uses the spherical law of cosines: the central angle in degrees is multiplied by 60 nautical
     * miles per degree, then by 1.1515 miles per nautical mile, then by 1.609344 km per mile.
     * Example: (0, 0) to (0, 1) gives acos(cos 1°) = 1°, then 69.09 miles, then about 111.19 km.
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Identical points return early, because floating rounding can push the cosine sum just
        // above 1, which would make acos return NaN.
        if (lat1 == lat2 && lon1 == lon2) {
            return 0.0
        }
        val theta: Double = lon1 - lon2
        var dist: Double =
            sin(toRadians(lat1)) * sin(toRadians(lat2)) + (cos(toRadians(lat1)) * cos(toRadians(lat2)) * cos(
                toRadians(theta)
            ))
        dist = toDegrees(acos(dist))
        dist = dist * 60 * 1.1515
        val kilometers = dist * 1.609344
        // Any NaN left, for example from a sum slightly outside [-1, 1], is reported as zero
        // distance and not passed on.
        return if (kilometers.isNaN()) {
            0.0
        } else kilometers
    }

    /**
     * Writes a running distance total in km into each item's mileage field, in list order. Any
     * single step longer than 10 km is treated as a GPS jump and adds nothing. Example: steps of
     * 0.5, 12 and 1 km give mileages 0, 0.5, 0.5, 1.5. A null or empty list is left untouched.
     */
    private fun calculateMileage(chartData: List<FuelChartReportData>?) {
        if (!chartData.isNullOrEmpty()) {
            // Starting from the first point means the first loop pass measures that point against
            // itself, so its mileage is always 0.
            var lastLat = chartData.get(0).latitude
            var lastLng = chartData.get(0).longitude
            var distance = 0.0

            for (data in chartData) {
                val tempDistance = calculateDistance(lastLat, lastLng, data.latitude, data.longitude)
                if (tempDistance > 10) {
                    distance += 0.0
                } else {
                    distance += tempDistance
                }
                lastLat = data.latitude
                lastLng = data.longitude

                data.mileage = distance
            }
        }
    }

    /**
     * Plain degree to radian conversion, e.g. 180 gives π; used by calculateDistance.
     */
    fun toRadians(degrees: Double): Double {
        return degrees * Math.PI / 180.0
    }

    fun toDegrees(radians: Double): Double {
        return radians * 180.0 / Math.PI
    }

    /**
     * A null filter result still calls applyDateRange, with a null range.
     */
    override fun onFilterComplete(data: RouteFilterObject?) {
        applyDateRange(data?.dateRange)
    }

    /**
     * Landscape hides the table so the chart gets the whole screen; returning to portrait shows
     * the table again.
     */
    private fun toggleOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            binding.tableView.visibility = View.GONE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.tableView.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one Entry per report item, with the item's index as x. The y value depends on which
     * option view is the only clickable one. When all five are clickable, as after onClick
     * finishes or before any option was chosen, the fuel branch wins because it is tested first.
     * Mileage is recalculated on every call so the mileage series is always current.
     */
    private fun buildChartEntries(chartData: List<FuelChartReportData>?): ArrayList<Entry> {
        val values = ArrayList<Entry>()
        // Starts at y = 0, so in status mode an item whose status is neither running nor stopped
        // repeats the previous point's y, or 0 if it is the first.
        var entry = Entry()
        calculateMileage(chartData)
        chartData?.let { it ->
            for (i in it.indices) {
                if (binding.idFuel.isClickable) {
                    entry = Entry(i.toFloat(), it.get(i).y.toFloat())
                    if (it[i].reportTpe == DownloadReportType.FUEL_FILL.report) {
                        // fuel fill icon
                        entry.icon = getDrawable(2131231130)
                    }
                    if (it[i].reportTpe == DownloadReportType.FUEL_EJECT.report) {
                        entry.icon = getDrawable(R.drawable.fuel_eject_icon)
                    }
                } else if (binding.idSpeed.isClickable) {
                    entry = Entry(i.toFloat(), it.get(i).speed)
                } else if (binding.idStatus.isClickable) {
                    // Status is drawn as a step signal: running is plotted at 50 and stopped at 0.
                    if (it.get(i).status == VehicleStatus.RUNNING.uiValue) {
                        entry = Entry(i.toFloat(), 50F)
                    } else if (it.get(i).status == VehicleStatus.STOPPED.uiValue) {
                        entry = Entry(i.toFloat(), 0F)
                    } else {
                        entry = Entry(i.toFloat(), entry.y)
                    }
                } else if (binding.idMileage.isClickable) {
                    entry = Entry(i.toFloat(), it.get(i).mileage.toFloat())
                } else if (binding.idrawFuel.isClickable) {
                    entry = Entry(i.toFloat(), it.get(i).rawFuelQuantity.toFloat())
                }
                // One entry is added for every item, so chart indices line up with the table rows
                // numbered by populateTable.
                values.add(entry)
                AppLogger.INSTANCE.logError("added===============" + it[i].added)
            }
        }
        return values
    }

    /**
     * All five options share onClick, which tells them apart by view id.
     */
    private fun setClickListeners() {
        binding.idMileage.setOnClickListener(this)
        binding.idStatus.setOnClickListener(this)
        binding.idSpeed.setOnClickListener(this)
        binding.idFuel.setOnClickListener(this)
        binding.idrawFuel.setOnClickListener(this)
    }

    @Suppress("ImplicitNullableNothingType")
    private fun observeViewModel() {
        // Each report response drives the loading animation and, on success, rebuilds both the
        // chart and the table from the new data.
        viewModel.reportState.observe(this) { response ->
            when (response.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // A null payload becomes an empty list, which shows the no-data layout instead
                    // of an exception.
                    reportData = response.apiResponseModel?.data as ArrayList<FuelChartReportData>? ?: ArrayList()
                    if (reportData.isNotEmpty()) {
                        binding.noDataLayout.root.visibility = View.GONE
                        binding.lineChart.visibility = View.VISIBLE

                        // The lists are cleared before headers and rows are added again; without
                        // this, every reload would append duplicate rows to the table.
                        rowValues?.clear()
                        columnRows?.clear()
                        rowHeaders?.clear()
                        addColumnHeaders()
                        resetChartData()

                        // Replaying onClick keeps the option the user picked; before any pick,
                        // setupChart draws the default fuel series.
                        selectedTextView?.let { onClick(it) } ?: setupChart()
                        populateTable()

                        if (tempReport) {
                            binding.chartOptionsLayout.visibility = View.GONE
                        } else {
                            binding.chartOptionsLayout.visibility = View.VISIBLE
                        }
                    } else {
                        // Empty results also empty the table, so rows from an earlier date range
                        // are not left on screen.
                        adapter?.setAllItems(ArrayList(), ArrayList(), ArrayList())
                        binding.lineChart.visibility = View.GONE
                        binding.noDataLayout.root.visibility = View.VISIBLE
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        // The price response is read as a map from vehicle id to VehicleFuelInfo; only this
        // activity's vehicle entry is used.
        viewModel.priceState.observe(this) { response ->
            when (response.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val apiResponse = response.apiResponseModel?.data as Map<String, VehicleFuelInfo>?
                    val vehicleInfo = apiResponse?.get(vehicleId)
                    setMaxFuel(vehicleInfo?.maxFuel ?: 0)
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        // showFilterDialog gives filterLiveData to the dialog, and each value on it updates
        // dateFilterShown, which decides whether the filter button can open a new dialog.
        filterLiveData.observe(this, {

            if (it) {
                setDateFilterShown(true)
            } else {
                setDateFilterShown(false)
            }
        })
    }

    /**
     * Always opens the dialog with isFromSelected set to true.
     */
    private fun onFilterButtonClick(view: View) {
        showFilterDialog(true)
    }

    fun setDateFilterShown(dateFilterShown: Boolean) {
        this.dateFilterShown = dateFilterShown
    }

    /**
     * Rebuilds the data set from reportData and colors it by the same clickable-flag order as
     * buildChartEntries, so the series and its color always match.
     */
    private fun setupChart() {
        lineData = LineDataSet(buildChartEntries(reportData), getString(R.string.fuel_consumption))

        if (binding.idFuel.isClickable) {
            lineData?.setFillColor(ContextCompat.getColor(this, R.color.fuel))
            lineData?.setCircleColor(ContextCompat.getColor(this, R.color.fuel))
            lineData?.setColor(ContextCompat.getColor(this, R.color.fuel))
        } else if (binding.idSpeed.isClickable) {
            lineData?.setFillColor(ContextCompat.getColor(this, R.color.n_card_text_normal_speed))
            lineData?.setCircleColor(ContextCompat.getColor(this, R.color.n_card_text_normal_speed))
            lineData?.setColor(ContextCompat.getColor(this, R.color.n_card_text_normal_speed))
        } else if (binding.idStatus.isClickable) {
            lineData?.setFillColor(ContextCompat.getColor(this, R.color.pink_pressed))
            lineData?.setCircleColor(ContextCompat.getColor(this, R.color.pink_pressed))
            lineData?.setColor(ContextCompat.getColor(this, R.color.pink_pressed))
        } else if (binding.idMileage.isClickable) {
            lineData?.setFillColor(ContextCompat.getColor(this, R.color.route_overspeed))
            lineData?.setCircleColor(ContextCompat.getColor(this, R.color.route_overspeed))
            lineData?.setColor(ContextCompat.getColor(this, R.color.route_overspeed))
        } else if (binding.idrawFuel.isClickable) {
            lineData?.setFillColor(ContextCompat.getColor(this, R.color.route_normal))
            lineData?.setCircleColor(ContextCompat.getColor(this, R.color.route_normal))
            lineData?.setColor(ContextCompat.getColor(this, R.color.route_normal))
        }

        // Customize line data
        if (lineData?.entryCount == 1) {
            lineData?.setDrawCircles(true)
        } else {
            lineData?.setDrawCircles(false)
        }
        // Icons are drawn so fuel fill and eject points set in buildChartEntries appear on the
        // line.
        lineData?.setDrawIcons(true)
        lineData?.setLineWidth(2f)
        lineData?.setCircleRadius(1f)
        lineData?.setDrawFilled(true)
        lineData?.setDrawCircleHole(false)
        lineData?.setDrawValues(false)
        configureAxisLeft(binding.lineChart.axisLeft)

        val axisRight = binding.lineChart.axisRight
        axisRight.setDrawGridLines(false)
        axisRight.setDrawLabels(false)

        // X labels are off because x values are only row indices; the table's row numbers and the
        // marker carry the details.
        val xAxis = binding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setXOffset(5f)
        xAxis.setDrawGridLines(false)
        xAxis.setGranularity(1f)
        xAxis.setDrawLabels(false)

        val data = LineData(lineData)
        val description = Description()
        description.text = ""

        binding.lineChart.description = description
        binding.lineChart.data = data
        binding.lineChart.legend.isEnabled = false
        // Animates the line drawing over 1000 ms on every redraw, including each option switch.
        binding.lineChart.animateX(1000)
        binding.lineChart.setTouchEnabled(true)

        // Scaling and pinch zoom are allowed only while none of the status, speed, mileage or raw
        // fuel flags is set, which covers the fuel view and the state before any option is picked.
        if (!routeSelected && !statusSelected && !speedSelected && !mileageSelected && !rawFuelSelected) {
            binding.lineChart.setScaleEnabled(true)
            binding.lineChart.setPinchZoom(true)
        } else {
            binding.lineChart.setScaleEnabled(false)
            binding.lineChart.setPinchZoom(false)
        }

        binding.lineChart.marker = createMarker()
        binding.lineChart.invalidate()
    }

    protected abstract fun configureAxisLeft(axis: YAxis)

    /**
     * Adds one row per report item, labelled 1, 2, 3 and so on, and hands all three lists to the
     * adapter. It depends on the observer clearing the lists first, and nothing reaches the table
     * while adapter is null.
     */
    private fun populateTable() {
        var rowNumber = 1
        for (fuelData in reportData) {
            if (rowValues != null) {
                // The cells come from the subclass's createRowData, so row layout must match the
                // headers that addColumnHeaders added.
                rowValues!!.add(createRowData(fuelData))
            }
            rowHeaders?.add(RowHeader("" + rowNumber))
            rowNumber++
        }
        @Suppress("UNCHECKED_CAST")
        adapter?.setAllItems(this.columnRows as List<ColumnHeader>?, this.rowHeaders, this.rowValues as List<List<Cell>>?)
    }

    protected abstract fun createRowData(fuelData: FuelChartReportData): List<Any?>

    protected abstract fun addColumnHeaders()

    fun getAdapter(): TableViewAdapter? {
        return adapter
    }

    fun getReportHelper(): ReportExporter? {
        return reportHelper
    }

    fun getChartTitle(): String {
        return chartTitle
    }

    fun getColumnRows(): MutableList<Any?>? {
        return columnRows
    }

    fun getMaxFuel(): Int {
        return maxFuel
    }

    fun getReportExtension(): ReportExtension? {
        return reportExtension
    }

    fun getDateRange(): String? {
        return dateRange
    }

    fun getVehicleNumber(): String? {
        return vehicleNumber
    }

    fun getVehicleId(): String? {
        return vehicleId
    }

    /**
     * Until this runs adapter is null, so populateTable and the empty-data branch skip the table
     * update.
     */
    fun setupAdapter() {
        adapter = TableViewAdapter(this@FuelChartActivity)
        binding.tableView.adapter = adapter
    }

    fun isFuelSelected(): Boolean {
        return fuelSelected
    }

    fun isMileageSelected(): Boolean {
        return mileageSelected
    }

    fun isRawFuelSelected(): Boolean {
        return rawFuelSelected
    }

    fun isSpeedSelected(): Boolean {
        return speedSelected
    }

    fun isStatusSelected(): Boolean {
        return statusSelected
    }

    /**
     * Switches the plotted series. It first restores the old highlight color and makes every
     * option clickable, then for the chosen id sets its flag, makes the other four unclickable so
     * buildChartEntries and setupChart take this option's branch, resets zoom, clears the chart,
     * highlights the view and redraws. Ids outside the five options only restore the old
     * highlight.
     */
    override fun onClick(v: View?) {
        if (selectedTextView != null) {
            selectedTextView!!.setTextColor(
                getColor(
                    R.color.vehicle_no_marker,
                )
            )
        }
        binding.idFuel.isClickable = true
        binding.idrawFuel.isClickable = true
        binding.idStatus.isClickable = true
        binding.idSpeed.isClickable = true
        binding.idMileage.isClickable = true
        val id = v?.id
        if (id == R.id.idFuel) {
            fuelSelected = true
            rawFuelSelected = false
            statusSelected = false
            speedSelected = false
            mileageSelected = false

            if (v?.isClickable == true) {
                binding.idrawFuel.isClickable = false
                binding.idStatus.isClickable = false
                binding.idSpeed.isClickable = false
                binding.idMileage.isClickable = false
            }

            binding.lineChart.fitScreen()
            binding.lineChart.clear()
            binding.lineChart.invalidate() // refresh
            // The view is cast to TextView, so onClick must only receive the five option text
            // views or the observer's selectedTextView.
            val textView = v as TextView
            textView.setTextColor(getColor(R.color.fuel))
            selectedTextView = textView
            setupChart()
        } else if (id == R.id.idrawFuel) {
            rawFuelSelected = true
            fuelSelected = false
            statusSelected = false
            speedSelected = false
            mileageSelected = false

            if (v?.isClickable == true) {
                binding.idFuel.isClickable = false
                binding.idStatus.isClickable = false
                binding.idSpeed.isClickable = false
                binding.idMileage.isClickable = false
            }

            // onCreate colors the fuel option without storing it in selectedTextView, so the other
            // branches reset its color here explicitly.
            binding.idFuel.setTextColor(getColor(R.color.vehicle_no_marker))
            binding.lineChart.fitScreen()
            binding.lineChart.clear()
            binding.lineChart.invalidate() // refresh
            val textView = v as TextView
            textView.setTextColor(getColor(R.color.route_normal))
            selectedTextView = textView
            setupChart()
        } else if (id == R.id.idStatus) {
            statusSelected = true
            rawFuelSelected = false
            fuelSelected = false
            speedSelected = false
            mileageSelected = false

            if (v?.isClickable == true) {
                binding.idFuel.isClickable = false
                binding.idrawFuel.isClickable = false
                binding.idSpeed.isClickable = false
                binding.idMileage.isClickable = false
            }

            binding.idFuel.setTextColor(getColor(R.color.vehicle_no_marker))
            binding.lineChart.fitScreen()
            binding.lineChart.clear()
            binding.lineChart.invalidate() // refresh
            val textView = v as TextView
            textView.setTextColor(getColor(R.color.pink_pressed))
            selectedTextView = textView
            setupChart()
        } else if (id == R.id.idSpeed) {
            speedSelected = true
            rawFuelSelected = false
            statusSelected = false
            fuelSelected = false
            mileageSelected = false

            // Disable conflicting buttons
            if (v?.isClickable == true) {
                binding.idFuel.isClickable = false
                binding.idStatus.isClickable = false
                binding.idrawFuel.isClickable = false
                binding.idMileage.isClickable = false
            }

            binding.idFuel.setTextColor(getColor(R.color.vehicle_no_marker))
            binding.lineChart.fitScreen()
            binding.lineChart.clear()
            binding.lineChart.invalidate()

            // Set text color to highlight the selected item
            val textView = v as TextView
            textView.setTextColor(getColor(R.color.n_card_text_normal_speed))
            selectedTextView = textView
            setupChart()
        } else if (id == R.id.idMileage) {
            mileageSelected = true
            rawFuelSelected = false
            statusSelected = false
            speedSelected = false
            fuelSelected = false

            if (v?.isClickable == true) {
                binding.idFuel.isClickable = false
                binding.idStatus.isClickable = false
                binding.idSpeed.isClickable = false
                binding.idrawFuel.isClickable = false
            }

            binding.idFuel.setTextColor(getColor(R.color.vehicle_no_marker))
            binding.lineChart.fitScreen()
            binding.lineChart.clear()
            binding.lineChart.invalidate() // refresh
            val textView = v as TextView
            textView.setTextColor(getColor(R.color.route_overspeed))
            selectedTextView = textView
            setupChart()
        }

        // All options are made clickable again afterwards so every button keeps responding to
        // taps. A new response therefore redraws through onClick for the highlighted option.
        binding.idFuel.isClickable = true
        binding.idrawFuel.isClickable = true
        binding.idStatus.isClickable = true
        binding.idSpeed.isClickable = true
        binding.idMileage.isClickable = true
    }

    @Suppress("SpreadOperator")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FuelChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        vehicleNumber = intent.getStringExtra(AppConstants.vehicleNoExtra)
        vehicleId = intent.getStringExtra(AppConstants.vehicleIdExtra)
        // Extras are read before ReportExporter is built, because it takes the vehicle number.
        tempReport = intent.getBooleanExtra("isTemp", false)

        reportHelper = ReportExporter(this, vehicleNumber)

        viewModel = ViewModelProvider(this)[FuelViewModel::class.java]

        tempList = ArrayList()

        // The lists are allocated before observeViewModel runs, so the first response's clear
        // calls and populateTable act on real lists and are not skipped.
        rowHeaders = ArrayList<RowHeader>()
        reportData = ArrayList<FuelChartReportData>()
        columnRows = ArrayList<Any?>()
        rowValues = ArrayList<Any?>()
        setClickListeners()
        // Fuel is highlighted by default, matching the series setupChart draws when nothing has
        // been selected yet.
        binding.idFuel.setTextColor(getColor(R.color.fuel))
        observeViewModel()
        binding.filterButton.setOnClickListener { onFilterButtonClick(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fuel_char_report_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @Suppress("ImplicitNullableNothingType")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                exportPdf()
            }

            R.id.download_excel -> {
                reportExtension = ReportExtension.excel
                exportExcel()
            }

            R.id.rotate_activity -> {
                toggleOrientation()
            }
        }
        return true
    }

    protected abstract fun createMarker(): MarkerView

    protected abstract fun applyDateRange(dateRange:String?)

    fun setChartTitle(chartTitle: String) {
        this.chartTitle = chartTitle
    }

    fun setMaxFuel(maxFuel: Int) {
        this.maxFuel = maxFuel
    }

    fun setDateRange(dateRange: String?) {
        this.dateRange = dateRange
    }

    /**
     * The flag is set before the dialog opens, so fast repeated taps open only one dialog. The
     * dialog cannot be dismissed by back press or outside touch.
     */
    fun showFilterDialog(isFromSelected: Boolean = false) {
        if (!dateFilterShown) {
            dateFilterShown = true
            dateRangeFilter = RouteFilterDialog(
                filterLiveData,
                vehicleNumber,
                isFromSelected
            )
            dateRangeFilter!!.isCancelable = false
            dateRangeFilter?.show(supportFragmentManager, "date range filter view")
        }
    }

    protected abstract fun exportPdf()

    protected abstract fun exportExcel()

    protected abstract fun resetChartData()
}
