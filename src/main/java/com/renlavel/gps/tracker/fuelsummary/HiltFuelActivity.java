/*
 * Does the same dependency injection as HiltBaseActivity, but for FuelSummaryActivity. A listener
 * registered in the constructor calls injectOnce when the context becomes available. injectOnce
 * casts the component from the lazily created ActivityComponentManager to FuelSummaryActivity's
 * injector. generatedComponent exposes that component, and view models are built through the
 * activity factory that DefaultViewModelFactories returns.
 */
package com.renlavel.gps.tracker.fuelsummary;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import com.renlavel.gps.tracker.adapter.FuelSummaryActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFuelActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Declared volatile for the double-checked creation in getComponentManager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();
    /**
     * Keeps injection to at most one run per instance.
     */
    private boolean injected = false;

    private void registerInjector() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectOnce();
                    }
                });
    }

    /**
     * The first check avoids locking after creation; the check inside the lock prevents a second
     * manager being built.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Only a FuelSummaryActivity can pass the cast below; any other subclass throws
     * ClassCastException.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FuelSummaryActivity_GeneratedInjector) generatedComponent()).inject((FuelSummaryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The listener must exist before the context is attached, so it is registered while the
     * activity is being constructed.
     */
    HiltFuelActivity() {
        registerInjector();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
