package com.renlavel.gps.tracker.map

import android.app.Activity
import android.view.View
import b4.h_2
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import app.binding.RouteInfoBinding
import z3.c_2

class RouteInfoWindowAdapter(private val context: Activity) : c_2.b_2 {
    /**
     * This view is inflated once, and every call rebinds it, so only the latest marker's data is
     * shown.
     */
    private val view: View = context.layoutInflater.inflate(R.layout.route_marker_window, null)
    private var binding: RouteInfoBinding = RouteInfoBinding.bind(view)

    private fun bindRouteData(marker: h_2) {
        // The cast throws ClassCastException unless c() holds a VehicleCoordinate.
        val coordinate = marker.c() as VehicleCoordinate
        val speed = coordinate.speed
        val helper = UnitLabels.helper

        binding.routeInfoSpeed.text = speed.toString() + " " + helper.getSpeedLabel(context)
        binding.routeInfoDistance.text =
            DateTimeUtils.formatNumber(coordinate.totalDistance) + " " + helper.getDistanceLabel(context)
        binding.routeInfoDuration.text = DateTimeUtils.formatDaysHoursMinutesSeconds(coordinate.totalDuration)

        // Only the 12-hour setting reformats the time. Otherwise added is shown as received.
        if (PrefUtils.Companion.isTwelveHourTimeFormat) {
            val formatDateTime = DateTimeUtils.convertDateTime(coordinate.added)
            binding.routeInfoTime.text = formatDateTime
        } else binding.routeInfoTime.text = coordinate.added

        binding.routeInfoAddress.text = coordinate.address
    }

    override fun p(marker: h_2): View? {
        bindRouteData(marker)
        return binding.root
    }

    override fun w(marker: h_2): View? {
        // Unlike p, this binds nothing and returns null.
        return null
    }
}
