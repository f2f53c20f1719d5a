package com.renlavel.gps.tracker.model

/**
 * One row of an analytics list: vehicle name and the shown value.
 */
data class GraphListData(
    var name: String? = null,
    var value: String? = null,
)
