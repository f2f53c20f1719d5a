package com.renlavel.gps.tracker.map

import android.app.Activity
import android.view.View
import b4.h_2
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import app.binding.LiveMarkerWindowBinding
import z3.c_2

class VehicleInfoWindowAdapter(private val context: Activity) : c_2.b_2 {
    /**
     * One view is inflated up front and rebound on every call, so p and w return the same instance
     * showing the latest marker's data.
     */
    private var binding: LiveMarkerWindowBinding =
        LiveMarkerWindowBinding.bind(context.layoutInflater.inflate(R.layout.live_marker_window, null))

    private fun bindVehicleData(marker: h_2) {
        // The cast throws ClassCastException unless c() holds a VehicleData.
        val data = marker.c() as VehicleData

        binding.state.text = data.state

        AppLogger.INSTANCE.logError("===========since====" + data.elapsedTime)
        binding.since.text = DateTimeUtils.getTimeAgo(data.since, context, data.transporterTz)
        binding.vehicleNo.text = data.vehicleNo
        binding.speed.text = data.speed + " " + UnitLabels.helper.getSpeedLabel(context)

        if (PrefUtils.Companion.isTwelveHourTimeFormat) {
            val formatDateTime = DateTimeUtils.convertDateTime(data.lastUpdated)
            binding.lastUpdated.text = formatDateTime
        } else {
            binding.lastUpdated.text = data.lastUpdated
        }

        // A null or empty address hides the row rather than leaving an empty gap.
        if (data.address != null && data.address.isNotEmpty()) {
            binding.address.visibility = View.VISIBLE
            binding.address.text = data.address
        } else {
            binding.address.visibility = View.GONE
        }
    }

    override fun p(marker: h_2): View? {
        bindVehicleData(marker)
        return binding.root
    }

    override fun w(marker: h_2): View? {
        bindVehicleData(marker)
        return binding.root
    }
}
