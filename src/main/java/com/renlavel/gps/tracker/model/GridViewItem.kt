package com.renlavel.gps.tracker.model

/**
 * One vault grid tile: image URL, title and view type (1 image, 2 add button).
 */
data class GridViewItem(
    var imageUrl: String? = null,
    var title: String? = null,
    var viewType: Int = 0,
)
