/*
 * Always returns a SubscriptionDueFragment, whatever the JSON says. The text is stored unparsed
 * under the argument key subscriptionJson, so the fragment must read it by that name.
 */
package subscription;

import android.os.Bundle;

import app.ui.SubscriptionDueFragment;
import app.ui.SubscriptionFragment;

/**
 * Builds the subscription dialog for a subscription-check answer given as JSON.
 */
public final class SubscriptionFragmentFactory {
    public static final SubscriptionFragmentFactory FACTORY = new SubscriptionFragmentFactory();

    public SubscriptionFragment create(String subscriptionJson) {
        Bundle args = new Bundle();
        args.putString("subscriptionJson", subscriptionJson);
        SubscriptionFragment fragment = new SubscriptionDueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private SubscriptionFragmentFactory() {
    }
}
