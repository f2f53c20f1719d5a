/*
 * Builds a new PaymentViewModel with its no-argument constructor on every call.
 */
package app.payment;

import com.renlavel.gps.tracker.payment.PaymentViewModel;

import javax.inject.Provider;

public abstract class PaymentViewModelProvider implements Provider {
    public static PaymentViewModel create(){
        return new PaymentViewModel();
    }
}
