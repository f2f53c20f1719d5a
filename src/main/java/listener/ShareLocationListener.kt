/*
 * One callback carries every share input: duration, vehicle number, drivers, location text, track
 * id and coordinates, all of them nullable.
 */
package listener

import com.renlavel.gps.tracker.model.DriverData

/**
 * Shares a vehicle's location, as a fixed point or as a live link valid for the given seconds.
 */
interface ShareLocationListener {
    fun shareLocation(duration: Long, vehicleNo: String?, drivers: List<DriverData?>?, location: String?, trackId: String?, latitude: Double?, longitude: Double?)
}
