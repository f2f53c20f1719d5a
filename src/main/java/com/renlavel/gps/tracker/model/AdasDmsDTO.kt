package com.renlavel.gps.tracker.model

/**
 * Chart category: its title and colour.
 */
data class AdasDmsDTO(
    val title: String?,
    val color: Int,
)
