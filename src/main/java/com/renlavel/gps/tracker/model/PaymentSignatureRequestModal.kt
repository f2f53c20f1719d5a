package com.renlavel.gps.tracker.model

/**
 * Razorpay payment result to verify on the server: order, account, payment id and signature.
 */
data class PaymentSignatureRequestModal(
    var orderId: String? = null,
    var accountId: String? = null,
    var razorpayPaymentId: String? = null,
    var razorpaySignature: String? = null,
)
