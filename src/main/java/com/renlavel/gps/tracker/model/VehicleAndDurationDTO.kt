/*
 * Carries mutable per-vehicle distance, duration and count values, all nullable and defaulting to
 * null.
 */
package com.renlavel.gps.tracker.model

/**
 * tempData is JVM-transient, so Java serialization skips it, yet equals and copy still include it.
 */
data class VehicleAndDurationDTO(
    var ouid: String? = null,
    var distance: Double? = null,
    var duration: Long? = null,
    var x: String? = null,
    var y: Double? = null,
    var yaxis: Long? = null,
    var durationY: Long? = null,
    var totalEventCount: Int? = null,
    @kotlin.jvm.Transient
    var tempData: String? = null,
)
