/*
 * Maps a nullable status and type to a drawable resource id. Several statuses share one icon, e.g.
 * RUNNING and STARTED both give the running icon.
 */
package app.vehiclelist

import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.enums.VehicleType

/**
 * Picks a vehicle's list and map icon: assets have their own icon, other vehicles show their state.
 */
object VehicleIconResolver {
    fun resolveIcon(status: VehicleStatus?, type: VehicleType?): Int {
        // The asset check comes first, so an asset gets the asset icon whatever its status, even
        // null.
        if (type == VehicleType.Asset) return R.drawable.vehicle_asset
        return when (status) {
            VehicleStatus.RUNNING, VehicleStatus.STARTED -> R.drawable.vehicle_running
            VehicleStatus.OVERSPEED -> R.drawable.vehicle_overspeed
            VehicleStatus.IDLE, VehicleStatus.AC_ON -> R.drawable.vehicle_idle
            VehicleStatus.STOPPED -> R.drawable.vehicle_stopped
            VehicleStatus.UNREACHABLE, VehicleStatus.INACTIVE -> R.drawable.vehicle_unreachable
            // The when covers every status and null with no else branch, so a new VehicleStatus
            // value will not compile until it is given an icon here.
            VehicleStatus.NEW, null -> R.drawable.vehicle_new
        }
    }
}
