/*
 * Adds Hilt field injection to a SubscriptionReportActivity. The constructor registers a
 * context-available listener, and when that listener fires, injectActivity gets the generated
 * component from a lazily built ActivityComponentManager, casts it to SubscriptionInjector and
 * injects this instance. The manager is created once and then shared by generatedComponent,
 * injection and the ViewModel factory. Injection waits for the context, so subclasses must call
 * super.onCreate before they use injected members.
 */
package com.renlavel.gps.tracker.subscription;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.subscription.SubscriptionInjector;
import app.subscription.SubscriptionReportActivity;

/**
 * Injects SubscriptionActivity through SubscriptionActivityComponent; the constructor passes
 * injectActivity as a callback to addOnContextAvailableListener before any subclass code runs.
 */
public abstract class HiltSubscriptionActivity extends SubscriptionReportActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager assigned inside the lock is seen fully built by threads that read
     * it without locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltSubscriptionActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener((Context context) -> injectActivity());
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt can create injected ViewModels, with the inherited
        // factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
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

    protected void injectActivity() {
        if (!injected) {
            // Set before the inject call, so a repeated context callback is a no-op and an inject
            // that throws is not retried.
            injected = true;
            ((SubscriptionInjector) generatedComponent())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
