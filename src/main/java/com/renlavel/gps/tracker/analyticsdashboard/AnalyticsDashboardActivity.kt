/*
 * Shows the analytics dashboard: distance, duration, fuel use, fuel fill and fuel theft panels,
 * each with ranked lists and a bar chart, and driving-behaviour, ADAS and DMS panels with ranked
 * lists and pie charts. A single observer on the view model's LiveData drives everything. A
 * loading state shows the spinner. A success state hands the dashboard DTO to each layout, fills
 * the lists and charts through the bind methods, and last runs bindSections, which hides panels
 * the stored authorities do not allow. The bar-chart binders share one pattern: list index as x,
 * DTO value as y, label from the item's x. The pie binders pair a fixed-order list of counts with
 * a palette list of the same order.
 */
package com.renlavel.gps.tracker.analyticsdashboard

import analytics.dashboard.AdasDmsPalette
import analytics.dashboard.DistanceValueFormatter
import analytics.dashboard.DurationValueFormatter
import analytics.dashboard.FuelValueFormatter
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import com.evuegpstracking.gps.R
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.AnalyticsDashboardDTO
import com.renlavel.gps.tracker.model.DistanceDTO
import com.renlavel.gps.tracker.model.DurationDTO
import com.renlavel.gps.tracker.model.GraphListData
import com.renlavel.gps.tracker.model.VehicleEventDTO
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.FormatUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels

class AnalyticsDashboardActivity : HiltAnalyticsDashboardActivity() {

    /**
     * Read once when the activity is created. It is nullable, and every check below compares with
     * true, so a null set hides every authority-gated panel.
     */
    private val authorities = PrefUtils.Companion.authorities
    /**
     * Shared by every LegendEntry built in the three pie-chart binders.
     */
    private  val dashEffect = DashPathEffect(floatArrayOf(1f, 2f, 3f, 4f, 5f), 3f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All dashboard data reaches the screen through the observers registered here, not through
        // the intent or the saved state.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to this activity's lifecycle, so the callback runs only while it is started and is
        // dropped when it is destroyed. A fresh success result rebinds every panel.
        analyticsViewModel.analyticsData.observe(this) { dashboardResponse ->
            when (dashboardResponse.state) {
                // States other than LOADING, SUCCESS and ERROR fall into the empty else branch and
                // leave the screen unchanged.
                State.LOADING -> loadingAnimation.show()

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val data = dashboardResponse.apiResponseModel?.data as AnalyticsDashboardDTO

                    // The layouts receive the raw DTOs first. The bind calls below then fill their
                    // lists and charts, and bindSections runs last so its GONE settings are
                    // applied after binding.
                    binding.mileageLayout.setData(data.distanceDTO)
                    binding.durationLayout.setData(data.durationDTO)
                    binding.driverLayout.setData(data.drivingBehaviourDTO)
                    binding.adasDmsLayout.setData( data.dmsAndAdasEventDTO)
                    binding.fuelConsumeLayout.setData(data.fuelConsumeDTO )
                    binding.fuelFillLayout.setFuelAnalytics(data.fuelFillDTO )
                    binding.fuelEjectLayout.setFuelAnalytics(data.fuelTheftDTO )
                    bindDistance(data.distanceDTO)
                    bindDuration(data.durationDTO)
                    bindFuelConsume(data)
                    bindFuelFill(data)
                    bindFuelTheft(data)
                    bindSections(data)
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    // The exception may be null when the error model or its exception is absent.
                    // It is passed on as is.
                    handleApiError(dashboardResponse.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // Forwards each emitted flag straight to setFilterDialogShown; no dashboard data is
        // touched here.
        routeFilterData.observe(this) { isFilterDialogShowing ->
            setFilterDialogShown(isFilterDialogShowing)
        }
    }

    private fun bindDistance(distanceDTO: DistanceDTO?) {
        // One list is reused for both rankings. Each entry pairs the name found for the ouid with
        // the distance, a space and the distance unit label.
        val list = arrayListOf<GraphListData>()

        distanceDTO?.top5Distance?.forEach {
            list.add(
                GraphListData(
                    findKeyByValue(it.ouid),
                    it.distance.toString() + " " + UnitLabels.helper.getDistanceLabel(this)
                )
            )
        }
        populateGraphList(binding.mileageLayout.longestDistanceLayout, R.drawable.long_distance_icon, list)
        // Emptied so the shortest-distance list starts from nothing instead of appending to the
        // longest-distance entries.
        list.clear()
        distanceDTO?.least5Distance?.forEach {
            list.add(
                GraphListData(
                    findKeyByValue(it.ouid),
                    it.distance.toString() + " " + UnitLabels.helper.getDistanceLabel(this)
                )
            )
        }
        populateGraphList(binding.mileageLayout.shortestDistanceLayout, R.drawable.short_distance_icon, list)
        val values = arrayListOf<BarEntry>()
        val labels = arrayListOf<String>()
        // Each point's list position becomes its bar's x value. For example, points (x="Mon",
        // y=12.5) and (x="Tue", y=null) give bars (0, 12.5) and (1, 0) with labels ["Mon", "Tue"].
        distanceDTO?.graphData?.forEachIndexed { index, data ->
            values.add(BarEntry(index.toFloat(), data.y?.toFloat() ?: 0f))
            labels.add(data.x.toString())
        }
        // IndexAxisValueFormatter maps an x value of 0, 1, … back to labels[0], labels[1], …, so
        // labels must be added in the same order as values.
        val axisFormatter = IndexAxisValueFormatter(labels)
        setupBarChart(binding.mileageLayout.barchart, values, axisFormatter, DistanceValueFormatter(this))
    }

    private fun bindDuration(durationDTO: DurationDTO?) {
        val list = arrayListOf<GraphListData>()
        durationDTO?.top5Durations?.forEach {
            // A null duration is shown as zero, formatted as short hours and minutes.
            list.add(GraphListData(findKeyByValue(it.ouid), DateTimeUtils.INSTANCE.formatHoursMinutesShort(it.duration ?: 0L)))
        }
        populateGraphList(binding.durationLayout.longestDurationLayout, R.drawable.long_duration_icon, list)
        list.clear()
        durationDTO?.least5Durations?.forEach {
            list.add(GraphListData(findKeyByValue(it.ouid), DateTimeUtils.INSTANCE.formatHoursMinutesShort(it.duration ?: 0L)))
        }
        populateGraphList(binding.durationLayout.shortestDurationLayout, R.drawable.short_duration_icon, list)
        val values = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        // A null yaxis becomes a zero-height bar, so bars stay aligned with their labels.
        durationDTO?.graphData?.forEachIndexed { i, item ->
            values.add(BarEntry(i.toFloat(), (item.yaxis ?: 0L).toFloat()))
            labels.add(item.x.toString())
        }
        setupBarChart(binding.durationLayout.durationBarchart, values, IndexAxisValueFormatter(labels), DurationValueFormatter())
    }
    private fun bindFuelConsume(data: AnalyticsDashboardDTO) {
        val list = ArrayList<GraphListData>()
        // The top ranking goes into list and the least ranking into list1, so clearing list does
        // not affect the least entries.
        val list1 = ArrayList<GraphListData>()
        data.fuelConsumeDTO?.topFuel?.forEach { item ->
            list.add(GraphListData(findKeyByValue(item.ouid),
                FormatUtils.helper.formatTwoDecimals(item.fuel) + " " + UnitLabels.helper.getVolumeLabel(this)))
        }
        populateGraphList(binding.fuelConsumeLayout.topLayout, R.drawable.highest_fuel_con_icon, list)
        list.clear()
        data.fuelConsumeDTO?.leastFuel?.forEach { item ->
            list1.add(GraphListData(findKeyByValue(item.ouid),
                FormatUtils.helper.formatTwoDecimals(item.fuel) + " " + UnitLabels.helper.getVolumeLabel(this)))
        }
        populateGraphList(binding.fuelConsumeLayout.leastLayout, R.drawable.fuel_leak_icon, list1)
        list1.clear()
        val values = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        // Fuel graph values are doubles; a null yAxis becomes 0.0 before conversion to float.
        data.fuelConsumeDTO?.graphData?.forEachIndexed { index, item ->
            values.add(BarEntry(index.toFloat(), (item.yAxis ?: 0.0).toFloat()))
            labels.add(item.x.toString())
        }
        setupBarChart(binding.fuelConsumeLayout.barchart, values, IndexAxisValueFormatter(labels), FuelValueFormatter(this))
    }

    private fun bindFuelFill(data: AnalyticsDashboardDTO) {
        val list = ArrayList<GraphListData>()
        val list1 = ArrayList<GraphListData>()
        // Each fuel amount is formatted to two decimals and followed by a space and the volume
        // unit label.
        data.fuelFillDTO?.topFuel?.forEach { item ->
            list.add(GraphListData(findKeyByValue(item.ouid),
                FormatUtils.helper.formatTwoDecimals(item.fuel) + " " + UnitLabels.helper.getVolumeLabel(this)))
        }
        populateGraphList(binding.fuelFillLayout.topLayout, R.drawable.highest_fuel_con_icon, list)

        data.fuelFillDTO?.leastFuel?.forEach { item ->
            list1.add(GraphListData(findKeyByValue(item.ouid),
                FormatUtils.helper.formatTwoDecimals(item.fuel) + " " + UnitLabels.helper.getVolumeLabel(this)))
        }
        populateGraphList(binding.fuelFillLayout.leastLayout, R.drawable.fuel_leak_icon, list1)

        val values = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        data.fuelFillDTO?.graphData?.forEachIndexed { index, item ->
            values.add(BarEntry(index.toFloat(), (item.yAxis ?: 0.0).toFloat()))
            labels.add(item.x.toString())
        }
        // The fill chart uses the same FuelValueFormatter as the consumption chart.
        setupBarChart(binding.fuelFillLayout.fuelFillChart, values, IndexAxisValueFormatter(labels), FuelValueFormatter(this))
        list.clear()
        list1.clear()
    }

    private fun bindFuelTheft(data: AnalyticsDashboardDTO) {
        val list = ArrayList<GraphListData>()
        val list1 = ArrayList<GraphListData>()
        val values = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        // When fuelTheftDTO is null, neither ranking list is populated and values and labels stay
        // empty.
        data.fuelTheftDTO?.let {
            it.topFuel?.forEach { item ->
                list.add(GraphListData(findKeyByValue(item.ouid),
                    FormatUtils.helper.formatTwoDecimals(item.fuel) + " " + UnitLabels.helper.getVolumeLabel(this)))
            }
            populateGraphList(binding.fuelEjectLayout.topLayout, R.drawable.highest_fuel_con_icon, list)

            it.leastFuel?.forEach { item ->
                list1.add(GraphListData(findKeyByValue(item.ouid),
                    FormatUtils.helper.formatTwoDecimals(item.fuel) + " " + UnitLabels.helper.getVolumeLabel(this)))
            }
            populateGraphList(binding.fuelEjectLayout.leastLayout, R.drawable.fuel_leak_icon, list1)

            it.graphData?.forEachIndexed { index, item ->
                values.add(BarEntry(index.toFloat(), (item.yAxis ?: 0.0).toFloat()))
                labels.add(item.x.toString())
            }
        }
        // Runs even when fuelTheftDTO is null, so the theft chart is then set up with no bars and
        // no labels.
        setupBarChart(binding.fuelEjectLayout.fuelEjectChart, values, IndexAxisValueFormatter(labels), FuelValueFormatter(this))
        list.clear()
        list1.clear()
    }

    // Shows or hides each dashboard section depending on the user's authorities.
    private fun bindSections(data: AnalyticsDashboardDTO) {
        // The ADAS/DMS panel needs both the DMS and the ADAS report authority. If either is
        // missing, the whole container is hidden and neither pie chart is built.
        if (authorities?.contains(Authorities.DMS_REPORT_AUTHORITY.toString()) == true &&
            authorities?.contains(Authorities.ADAS_REPORT_AUTHORITY.toString()) == true
        ) {
            bindAdasDms(data)
            bindDmsChart(data.dmsAndAdasEventDTO)
        } else {
            binding.adasDmsLayout.container.visibility = View.GONE
        }

        // Driving behaviour depends on the single violation-report authority.
        if (authorities?.contains(Authorities.DB_VIOLATION_REPORT_AUTHORITY.toString()) == true) {
            bindDrivingBehaviour(data.drivingBehaviourDTO)
        } else {
            binding.driverLayout.container.visibility = View.GONE
        }

        // Either fuel authority is enough to show all three fuel panels; without both, all three
        // are hidden together.
        if (authorities?.contains(Authorities.FUEL_CREATE_AUTHORITY.toString()) == true ||
            authorities?.contains(Authorities.FUEL_VIEW_AUTHORITY.toString()) == true
        ) {
            bindFuelPanels(data, binding.fuelConsumeLayout.root)
            bindFuelPanels(data, binding.fuelFillLayout.root)
            bindFuelPanels(data, binding.fuelEjectLayout.root)
        } else {
            binding.fuelConsumeLayout.root.visibility = View.GONE
            binding.fuelFillLayout.root.visibility = View.GONE
            binding.fuelEjectLayout.root.visibility = View.GONE
        }
    }

    /**
     * With non-null data, all three fuel binders run whichever section is passed. The section is
     * used only to hide it when data is null.
     */
    private fun bindFuelPanels(data: AnalyticsDashboardDTO?, section: View) {
        if (data != null) {
            bindFuelConsume(data)
            bindFuelFill(data)
            bindFuelTheft(data)
        } else {
            section.visibility = View.GONE
        }
    }

    private fun bindAdasDms(data: AnalyticsDashboardDTO) {
        val adasEntries = ArrayList<PieEntry>()
        val adasColors = ArrayList<Int>()
        val adasLegend = ArrayList<LegendEntry>()
        val list = ArrayList<GraphListData>()

        // Each efficiency ranking row shows the ouid's resolved name next to the plain event
        // count.
        data.dmsAndAdasEventDTO?.top5Efficient?.forEach { item ->
            list.add(GraphListData(findKeyByValue(item.ouid), item.totalEventCount.toString()))
        }
        populateGraphList(binding.adasDmsLayout.topLayout, R.drawable.most_eff_icon, list)

        // Cleared so the least-efficient list does not append to the most-efficient entries.
        list.clear()
        data.dmsAndAdasEventDTO?.least5Efficient?.forEach { item ->
            list.add(GraphListData(findKeyByValue(item.ouid), item.totalEventCount.toString()))
        }
        populateGraphList(binding.adasDmsLayout.leastLayout, R.drawable.least_eff_icon, list)

        // Event counts in the same order as the palette categories.
        val adasEvents = data.dmsAndAdasEventDTO?.adasEvents
        // Listed in the same order as AdasDmsPalette.INSTANCE.adasWarnings, which the loop below indexes
        // into.
        val values = adasEvents?.let {
            listOf(
                it.ldwRight, it.ldwLeft, it.safeDistanceAlarm, it.frontVehicleStart,
                it.forwardProximity, it.forwardCollision, it.pedestrianCollision,
                it.lowVisiblity, it.cameraBlocking, it.errorCode
            )
        }

        // AdasDmsPalette.INSTANCE.adasWarnings must have no more entries than the ten counts listed above,
        // and entry i must describe the same category as count i. When adasEvents is null, values
        // is null and every count reads as 0.
        AdasDmsPalette.INSTANCE.adasWarnings.forEachIndexed { i, cat ->
            val v = values?.get(i) ?: 0
            // Only positive counts become slices, and a colour is added only with a slice, so
            // adasColors stays index-aligned with adasEntries. For example, ldwRight=3 and
            // ldwLeft=0 give one slice of 3 in the first category's colour.
            if (v > 0) {
                adasEntries.add(PieEntry(v.toFloat(), cat.title))
                adasColors.add(cat.color)
            }
            // Every category gets a legend entry, including those with a zero count, so the legend
            // always lists the full palette.
            adasLegend.add(LegendEntry(cat.title, Legend.LegendForm.CIRCLE, 10f, 10f, dashEffect, cat.color))
        }

        // The total comes from the DTO rather than from summing the slices and may be null.
        setupPieChart(binding.adasDmsLayout.adasChart, adasColors, adasLegend, adasEntries,
            data.dmsAndAdasEventDTO?.totalAdasEvents)
    }

    private fun bindDmsChart(dmsAndAdasEventDTO: VehicleEventDTO?) {
        val dmsEntries = ArrayList<PieEntry>()
        val dmsLegend = ArrayList<LegendEntry>()
        val dmsColor = ArrayList<Int>()

        // When dmsEvents is null, values is null, every count reads as 0, and the chart gets no
        // slices but a full legend.
        val dmsEvents = dmsAndAdasEventDTO?.dmsEvents
        // Listed in the same order as AdasDmsPalette.INSTANCE.adasAlerts.
        val values = dmsEvents?.let {
            listOf(
                it.drowsiness, it.distraction, it.yawning, it.phone,
                it.smoking, it.driverAbsence, it.cameraBlocking
            )
        }

        // adasAlerts must have no more entries than the seven counts above, and entry i must match
        // count i. A null individual count is treated as 0.
        AdasDmsPalette.INSTANCE.adasAlerts.forEachIndexed { i, cat ->
            val v = values?.get(i) ?: 0
            if (v > 0) {
                dmsEntries.add(PieEntry(v.toFloat(), cat.title))
                dmsColor.add(cat.color)
            }
            dmsLegend.add(LegendEntry(cat.title, Legend.LegendForm.CIRCLE, 10f, 10f, dashEffect, cat.color))
        }

        setupPieChart(binding.adasDmsLayout.dmsChart, dmsColor, dmsLegend, dmsEntries,
            dmsAndAdasEventDTO?.totalDmsEvents)
    }

    /**
     * Builds the driving-behaviour rankings and the pie chart the same way bindAdasDms does, from
     * the violation counts in data.
     */
    private fun bindDrivingBehaviour(data: VehicleEventDTO?) {
        val list = mutableListOf<GraphListData>()
        val dbEntries = ArrayList<PieEntry>()
        val dbColor = ArrayList<Int>()
        val dbLegend = ArrayList<LegendEntry>()

        data?.top5Efficient?.forEach { item ->
            list.add(GraphListData(findKeyByValue(item.ouid), item.totalEventCount.toString()))
        }
        populateGraphList(binding.driverLayout.mostEfficientLayout, R.drawable.most_eff_icon, list)

        list.clear()
        data?.least5Efficient?.forEach { item ->
            list.add(GraphListData(findKeyByValue(item.ouid), item.totalEventCount.toString()))
        }
        populateGraphList(binding.driverLayout.leastEfficientLayout, R.drawable.least_eff_icon, list)

        // When data or its violation events are null, values is null and every harsh-event count
        // reads as 0.
        val violationEvents = data?.drivingViolationEvents
        // Listed in the same order as AdasDmsPalette.INSTANCE.harshEvents.
        val values = violationEvents?.let {
            listOf(it.harshAcceleration, it.harshBraking, it.harshCornering, it.overSpeed)
        }

        // harshEvents must have no more entries than these four counts, in the same order:
        // acceleration, braking, cornering, over-speed.
        AdasDmsPalette.INSTANCE.harshEvents.forEachIndexed { i, cat ->
            val v = values?.get(i) ?: 0
            if (v > 0) {
                dbEntries.add(PieEntry(v.toFloat(), cat.title))
                dbColor.add(cat.color)
            }
            dbLegend.add(LegendEntry(cat.title, Legend.LegendForm.CIRCLE, 10f, 10f, dashEffect, cat.color))
        }

        // The violation total is passed straight from the DTO, possibly null.
        setupPieChart(binding.driverLayout.drivingBehaviourChart, dbColor, dbLegend, dbEntries,
            data?.totalDBViolationEvents)
    }
}
