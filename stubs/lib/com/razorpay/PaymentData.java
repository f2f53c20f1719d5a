// Stand-in for Razorpay's PaymentData (com.razorpay, a billing service): the order id, payment id
// and signature that a checkout answers with.
package com.razorpay;

/**
 * Lacks Razorpay's contact, email and raw-data getters.
 */
public class PaymentData {
    private final String orderId;
    private final String paymentId;
    private final String signature;

    PaymentData(String orderId, String paymentId, String signature) {
        this.orderId = orderId;
        this.paymentId = paymentId;
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getSignature() {
        return signature;
    }
}
