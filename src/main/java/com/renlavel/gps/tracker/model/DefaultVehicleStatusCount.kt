/*
 * Holds one counter per vehicle state. doStateCount zeroes every counter, then adds each vehicle
 * to total and to the counter for its mapped state.
 */
package com.renlavel.gps.tracker.model

import com.renlavel.gps.tracker.enums.VehicleStatus

/**
 * Vehicle status counts shown on the list's status tiles; doStateCount recounts them from a list.
 */
class DefaultVehicleStatusCount {
    var total = 0
    var running = 0
    var stop = 0
    var idle = 0
    var overspeed = 0
    var inactive = 0
    var noData = 0
    var unr = 0

    fun doStateCount(vehicles: ArrayList<VehicleData>?) {
        total = 0; running = 0; stop = 0; idle = 0; overspeed = 0; inactive = 0; noData = 0; unr = 0
        // A null list leaves all counts at zero. An unmapped state counts only toward total, so
        // the parts can sum to less: running, stopped and unknown give total 3, running 1, stop 1.
        vehicles?.forEach {
            total++
            when (VehicleStatus.getByUiValue(it.state)) {
                VehicleStatus.RUNNING -> running++
                VehicleStatus.STOPPED -> stop++
                VehicleStatus.IDLE -> idle++
                VehicleStatus.OVERSPEED -> overspeed++
                VehicleStatus.INACTIVE -> inactive++
                VehicleStatus.NEW -> noData++
                VehicleStatus.UNREACHABLE -> unr++
                else -> {}
            }
        }
    }
}
