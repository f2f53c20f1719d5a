/*
 * Four enquiry subjects; since the constant's name is what gets sent, renaming a constant changes
 * the sent value.
 */
package com.renlavel.gps.tracker.enums

/**
 * What an enquiry is about. The spinner of the enquiry dialog lists these names, and the chosen
 * name is sent as the enquiry type.
 */
enum class EnquiryTypes {
    NEW_DEVICE,
    RENEWAL,
    PRICING,
    OTHER
}
