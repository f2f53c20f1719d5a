/*
 * Carries the tapped vehicle's data, which is nullable, so the implementer must handle a call that
 * brings no vehicle.
 */
package app.listener

import com.renlavel.gps.tracker.model.VehicleData

/**
 * A row of the vehicle list was tapped (VehicleListAdapter); the host shows that vehicle's actions.
 */
interface VehicleActionListener {
    fun onVehicleDataUpdated(vehicle: VehicleData?)
}
