// Stand-in for Razorpay's checkout (com.razorpay), a billing service that can't take payments
// here. open() answers the activity, if it listens for results, with a cancelled payment; only a
// test's own call to answerNextOpenAsPaid makes the next open() answer paid, with the payment id
// and signature the test gives (the server still verifies them).
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String[] paidAnswer;
    private String keyId;

    /**
     * Does nothing here; the library preloads its checkout resources ahead of open().
     */
    public static void preload(Context context) {
    }

    /** For tests only: the next open() answers paid with this payment id and signature. */
    public static synchronized void answerNextOpenAsPaid(String paymentId, String signature) {
        paidAnswer = new String[] {paymentId, signature};
    }

    private static synchronized String[] takePaidAnswer() {
        String[] answer = paidAnswer;
        paidAnswer = null;
        return answer;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultWithDataListener)) return;
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        String orderId = options.optString("order_id", null);
        String[] paid = takePaidAnswer();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid != null && keyId != null) {
                listener.onPaymentSuccess(paid[0], new PaymentData(orderId, paid[0], paid[1]));
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\","
                        + "\"description\":\"Payment processing cancelled by user\"}}", new PaymentData(orderId, null, null));
            }
        });
    }
}
