package com.renlavel.gps.tracker.model

/**
 * Fuel prices of one city: diesel and petrol price and change, and the price date.
 */
data class FuelPriceDetailData(
    var dieselPrice: String? = null,
    var dieselChange: Double = 0.0,
    var petrolPrice: String? = null,
    var petrolChange: Double = 0.0,
    var priceDate: String? = null,
)
