package com.renlavel.gps.tracker.model

/**
 * Vault documents of one vehicle: its ouid, a document's title and image URL, and the stored items.
 */
data class Vault(
    var ouid: String? = null,
    var title: String? = null,
    var imageUrl: String? = null,
    var items: List<GridViewItem>? = null,
)
