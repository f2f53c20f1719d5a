/*
 * Supplies Google Maps info window contents for route markers by filling one prebuilt layout from
 * the VehicleCoordinate stored in the marker's tag. The map calls getInfoWindow first. Because
 * that returns null, the map falls back to getInfoContents, which rebinds the shared view and
 * shows it inside the default window frame.
 */
package com.renlavel.gps.tracker.map

import android.app.Activity
import android.view.View
import com.google.android.gms.maps.model.Marker
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import app.binding.RouteInfoBinding
import com.google.android.gms.maps.GoogleMap

class RouteInfoWindowAdapter(private val context: Activity) : GoogleMap.InfoWindowAdapter {
    /**
     * Inflated once with no parent and reused for every marker, so each bind overwrites the
     * previous marker's text.
     */
    private val view: View = context.layoutInflater.inflate(R.layout.route_marker_window, null)
    private var binding: RouteInfoBinding = RouteInfoBinding.bind(view)

    private fun bindRouteData(marker: Marker) {
        // The cast throws ClassCastException unless the tag holds a VehicleCoordinate.
        val coordinate = marker.tag as VehicleCoordinate
        val speed = coordinate.speed
        val helper = UnitLabels.helper

        binding.routeInfoSpeed.text = speed.toString() + " " + helper.getSpeedLabel(context)
        binding.routeInfoDistance.text =
            DateTimeUtils.INSTANCE.formatNumber(coordinate.totalDistance) + " " + helper.getDistanceLabel(context)
        binding.routeInfoDuration.text = DateTimeUtils.INSTANCE.formatDaysHoursMinutesSeconds(coordinate.totalDuration)

        // The time goes through convertDateTime when the twelve-hour preference is set; otherwise
        // the raw added string is shown unchanged.
        if (PrefUtils.isTwelveHourTimeFormat()) {
            val formatDateTime = DateTimeUtils.convertDateTime(coordinate.added)
            binding.routeInfoTime.text = formatDateTime
        } else binding.routeInfoTime.text = coordinate.added

        binding.routeInfoAddress.text = coordinate.address
    }

    override fun getInfoContents(marker: Marker): View? {
        bindRouteData(marker)
        return binding.root
    }

    override fun getInfoWindow(marker: Marker): View? {
        // Unlike getInfoContents, this binds nothing and returns null.
        return null
    }
}
