package com.renlavel.gps.tracker.model

/**
 * Vehicle status counts shown on the map screen; callers only create it.
 */
class DefaultVehicleStatusCount
