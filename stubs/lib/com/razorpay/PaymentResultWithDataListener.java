// Stand-in for Razorpay's PaymentResultWithDataListener (com.razorpay, a billing service): how a
// checkout reports its answer to the activity that opened it.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
