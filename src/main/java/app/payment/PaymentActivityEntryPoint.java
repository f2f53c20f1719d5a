/*
 * Member-injection contract for the payment screen; its implementer sets that activity's injected
 * fields.
 */
package app.payment;

import com.renlavel.gps.tracker.payment.PaymentActivity;

/**
 * Single inject method receiving the PaymentActivity to populate.
 */
public interface PaymentActivityEntryPoint {
    public void inject(PaymentActivity paymentActivity);
}
