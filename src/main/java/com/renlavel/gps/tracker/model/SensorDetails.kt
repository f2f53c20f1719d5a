package com.renlavel.gps.tracker.model

/**
 * One sensor entry of a vehicle's sensor list; no caller reads its fields.
 */
class SensorDetails
