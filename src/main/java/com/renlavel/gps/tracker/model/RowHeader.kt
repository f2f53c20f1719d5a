package com.renlavel.gps.tracker.model

/**
 * Row header model of a table view: the row label.
 */
data class RowHeader(
    val mData: String?,
)
