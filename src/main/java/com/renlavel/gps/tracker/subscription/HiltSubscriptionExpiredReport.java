/*
 * Adds Hilt field injection to a BaseActivity whose instance must be a SubscriptionExpiredReport,
 * or the cast fails. The context listener registered in the constructor calls injectActivity,
 * which casts the generated component to SubscriptionListener and injects this instance. The
 * component comes from an ActivityComponentManager that is built once, lazily, and reused for
 * every later lookup, including the ViewModel factory.
 */
package com.renlavel.gps.tracker.subscription;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.subscription.SubscriptionListener;

public abstract class HiltSubscriptionExpiredReport extends BaseActivity implements
        GeneratedComponentManager<Object> {
    /**
     * Volatile, paired with the double-checked lock in getComponentManager, so the first manager
     * created is the only one ever published.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a second callback does nothing.
     */
    private boolean injected = false;

    HiltSubscriptionExpiredReport() {
        registerContextListener();
    }

    /**
     * Registers a listener that injects this activity once its context is available.
     */
    private void registerContextListener() {
        addOnContextAvailableListener((Context context) -> injectActivity());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Calls generatedComponent, so the first injection also forces creation of the component
     * manager.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((SubscriptionListener) generatedComponent())
                    .inject(((SubscriptionExpiredReport) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds injected ViewModels and falls back to the inherited factory for
        // the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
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
