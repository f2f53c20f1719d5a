/*
 * Exposes mData also through getmData, a Java-style getter.
 */
package com.renlavel.gps.tracker.model

/**
 * Cell model of a table view: the shown value.
 */
data class Cell(
    val mData: Any?,
) {
    fun getmData(): Any? = mData
}
