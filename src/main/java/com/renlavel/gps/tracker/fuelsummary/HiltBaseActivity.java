/*
 * Injects dependencies into DayWiseFuelSummaryReportActivity once the activity's context becomes
 * available. The constructor registers a context listener that calls injectOnce. injectOnce takes
 * the component from a lazily built ActivityComponentManager and casts it to the activity's
 * injector. generatedComponent hands out the same component. The default view model factory is
 * also routed through the activity factory that DefaultViewModelFactories returns.
 */
package com.renlavel.gps.tracker.fuelsummary;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import com.renlavel.gps.tracker.adapter.DayWiseFuelSummaryReportActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Declared volatile so the double-checked lock in getComponentManager never exposes a partly
     * built manager to another thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();
    /**
     * Stops a second context event from injecting again.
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
     * The unlocked check skips locking once the manager exists. The second check inside the lock
     * stops two threads from each building a manager.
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
     * Casts this to DayWiseFuelSummaryReportActivity, so a subclass of any other type fails here
     * with ClassCastException. The flag is set before inject runs.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((DayWiseFuelSummaryReportActivity_GeneratedInjector) generatedComponent())
                    .inject((DayWiseFuelSummaryReportActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Registering in the constructor puts the listener in place before the context becomes
     * available during onCreate.
     */
    HiltBaseActivity() {
        registerInjector();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's view model factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
