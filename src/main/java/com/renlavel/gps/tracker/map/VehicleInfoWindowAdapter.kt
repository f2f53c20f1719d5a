/*
 * Builds the info window for live vehicle markers from the VehicleData held in each marker's tag.
 * Both adapter callbacks rebind and return the same view. Because getInfoWindow returns a non-null
 * view, the map uses it as the whole window and does not fall back to getInfoContents, so no
 * default frame is drawn around it.
 */
package com.renlavel.gps.tracker.map

import android.app.Activity
import android.view.View
import com.google.android.gms.maps.model.Marker
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import app.binding.LiveMarkerWindowBinding
import com.google.android.gms.maps.GoogleMap

class VehicleInfoWindowAdapter(private val context: Activity) : GoogleMap.InfoWindowAdapter {
    /**
     * One view is inflated up front and rebound on every call, so getInfoContents and getInfoWindow return the same instance
     * showing the latest marker's data.
     */
    private var binding: LiveMarkerWindowBinding =
        LiveMarkerWindowBinding.bind(context.layoutInflater.inflate(R.layout.live_marker_window, null))

    private fun bindVehicleData(marker: Marker) {
        // The cast throws ClassCastException unless the tag holds a VehicleData.
        val data = marker.tag as VehicleData

        binding.state.text = data.state

        // This logs elapsedTime, while the since label below is computed by getTimeAgo from
        // data.since and the transporter time zone.
        AppLogger.INSTANCE.logError("===========since====" + data.elapsedTime)
        binding.since.text = DateTimeUtils.INSTANCE.getTimeAgo(data.since, context, data.transporterTz)
        binding.vehicleNo.text = data.vehicleNo
        binding.speed.text = "${data.speed} " + UnitLabels.helper.getSpeedLabel(context)

        if (PrefUtils.isTwelveHourTimeFormat()) {
            val formatDateTime = DateTimeUtils.convertDateTime(data.lastUpdated)
            binding.lastUpdated.text = formatDateTime
        } else {
            binding.lastUpdated.text = data.lastUpdated
        }

        // A null or empty address sets the row to GONE so it takes no space. Because the view is
        // reused, resetting visibility on each bind keeps an earlier marker's address from staying
        // visible.
        if (data.address?.isNotEmpty() == true) {
            binding.address.visibility = View.VISIBLE
            binding.address.text = data.address
        } else {
            binding.address.visibility = View.GONE
        }
    }

    override fun getInfoContents(marker: Marker): View? {
        bindVehicleData(marker)
        return binding.root
    }

    override fun getInfoWindow(marker: Marker): View? {
        bindVehicleData(marker)
        return binding.root
    }
}
