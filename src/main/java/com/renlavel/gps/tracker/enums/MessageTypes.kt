/*
 * Five announcement content kinds, identified only by their constant names.
 */
package com.renlavel.gps.tracker.enums

/**
 * What an announcement shows: text, an image, a payment request, other content, or a payment
 * receipt.
 */
enum class MessageTypes {
    TEXT, IMAGE, RAZORPAY_MODE, OTHER_MODE, PAYMENT_SUCCESS
}
