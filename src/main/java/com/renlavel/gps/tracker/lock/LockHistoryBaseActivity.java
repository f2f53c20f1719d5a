package com.renlavel.gps.tracker.lock;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hilt.ContextUnwrapper;
import hilt.GeneratedComponentManager;

import hiltlifecycle.ViewModelFactories;

import app.lock.LockHistoryInjector;
import lockui.LockHistoryListActivity;

/**
 * Base for the history screen: creates its component on first use and injects the concrete
 * LockHistoryActivity once, when a context becomes available.
 */
public abstract class LockHistoryBaseActivity extends LockHistoryListActivity implements GeneratedComponentManager {

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void registerInjector() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked locking: the volatile field publishes the finished manager and the lock
     * ensures only one is created.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models with injected dependencies can be created.
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag keeps injection to a single run. The cast assumes this instance is a
     * LockHistoryActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LockHistoryInjector) generatedComponent())
                    .injectLockHistory((LockHistoryActivity) ContextUnwrapper.cast(this));
        }
    }

    /**
     * Registered in the constructor so fields are injected before code after super.onCreate runs.
     */
    LockHistoryBaseActivity() {
        registerInjector();
    }
}
