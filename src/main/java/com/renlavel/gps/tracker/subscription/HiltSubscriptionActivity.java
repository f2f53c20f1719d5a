package com.renlavel.gps.tracker.subscription;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

import subscription.SubscriptionActivityComponent;
import app.subscription.SubscriptionReportActivity;

/**
 * Injects SubscriptionActivity through SubscriptionActivityComponent; the constructor passes
 * injectActivity as a callback to w0 before any subclass code runs.
 */
public abstract class HiltSubscriptionActivity extends SubscriptionReportActivity implements jc.c_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a repeated callback never injects the same instance twice.
     */
    private boolean injected = false;

    HiltSubscriptionActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        w0((Context context) -> injectActivity());
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be supplied, keeping the superclass
        // factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking: the volatile field publishes the manager created under the lock,
        // so at most one manager is created per activity.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((SubscriptionActivityComponent) q())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
