package com.renlavel.gps.tracker.model

/**
 * Reverse-geocoding answer: the resolved address text.
 */
data class AddressResponseModel(
    var addressFromResponse: String? = null,
)
