/*
 * Builds a new SubscriptionViewModel with its no-argument constructor on every call, so callers
 * never share one.
 */
package app.subscription;

import com.renlavel.gps.tracker.subscription.SubscriptionViewModel;

import javax.inject.Provider;

public abstract class SubscriptionViewModelProvider implements Provider {
    public static SubscriptionViewModel create(){
        return new SubscriptionViewModel();
    }
}
