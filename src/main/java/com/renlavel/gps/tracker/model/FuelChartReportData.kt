package com.renlavel.gps.tracker.model

/**
 * One fuel/temperature chart point: fuel level, status, time, speed, mileage, duration, address, fuel fill/eject data and position.
 */
data class FuelChartReportData(
    var y: Double = 0.0,
    var status: String? = null,
    var added: String? = null,
    var speed: Float = 0f,
    var mileage: Double = 0.0,
    var duration: String? = null,
    var address: String? = null,
    var fuelVoltage: Double? = null,
    var reportTpe: String? = null,
    var quantity: Double? = null,
    var rawFuelQuantity: Double = 0.0,
    var temp: Double? = null,
    var loc: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
)
