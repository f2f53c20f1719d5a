package com.renlavel.gps.tracker.subscription;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

import subscription.SubscriptionExpiredReportComponent;

/**
 * Injects through SubscriptionExpiredReportComponent. The checked cast in injectActivity throws
 * ClassCastException unless the runtime class is SubscriptionExpiredReport.
 */
public abstract class HiltSubscriptionExpiredReport extends BaseActivity implements
        jc.c_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a second callback from w0 does nothing.
     */
    private boolean injected = false;

    HiltSubscriptionExpiredReport() {
        registerContextListener();
    }

    /**
     * Registers a listener that injects this activity once its context is available.
     */
    private void registerContextListener() {
        w0((Context context) -> injectActivity());
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((SubscriptionExpiredReportComponent) q())
                    .inject(((SubscriptionExpiredReport) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view model factory layered over the superclass default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking on a volatile field: only one manager is ever created, even if
        // several threads ask at once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
