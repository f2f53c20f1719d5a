package com.renlavel.gps.tracker.model

/**
 * Enquiry form: comment and enquiry type.
 */
data class EnquiryData(
    var comment: String? = null,
    var enquiryType: String? = null,
)
