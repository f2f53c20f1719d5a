package com.renlavel.gps.tracker.model

/**
 * Column header model of a table view: the header text.
 */
data class ColumnHeader(
    val mData: String?,
)
