/*
 * Despite the name, this declares only member injection: its implementer sets the report screen's
 * injected fields.
 */
package app.subscription;

import com.renlavel.gps.tracker.subscription.SubscriptionExpiredReport;

/**
 * Single inject method receiving the SubscriptionExpiredReport to populate.
 */
public interface SubscriptionListener {
    public void inject(SubscriptionExpiredReport subscriptionExpiredReport);
}
