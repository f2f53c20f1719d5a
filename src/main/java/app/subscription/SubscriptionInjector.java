/*
 * Member-injection contract for the subscription screen; its implementer sets that activity's
 * injected fields.
 */
package app.subscription;

import com.renlavel.gps.tracker.subscription.SubscriptionActivity;

/**
 * Single inject method receiving the SubscriptionActivity to populate.
 */
public interface SubscriptionInjector {
    public void inject(SubscriptionActivity subscriptionActivity);
}
