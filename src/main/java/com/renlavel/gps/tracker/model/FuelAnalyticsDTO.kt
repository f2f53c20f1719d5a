package com.renlavel.gps.tracker.model

/**
 * Fuel section of the analytics dashboard: current and last fuel, comparisons, top and least vehicles and graph points.
 */
data class FuelAnalyticsDTO(
    var mCurrentFuel: Double = 0.0,
    var mLastFuel: Double = 0.0,
    var comparison: Double = 0.0,
    var mComparison: Double = 0.0,
    var topFuel: List<FuelPoint>? = null,
    var leastFuel: List<FuelPoint>? = null,
    var graphData: List<FuelPoint>? = null,
) {

    /**
     * A vehicle's fuel amount (top/least lists) or one graph point (x, yAxis).
     */
    data class FuelPoint(
        var ouid: String? = null,
        var fuel: Double? = null,
        var x: String? = null,
        var yAxis: Double? = null,
    )
}
