package com.renlavel.gps.tracker.lock;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hilt.ContextUnwrapper;
import hilt.GeneratedComponentManager;

import hiltlifecycle.ViewModelFactories;

import app.lock.LockActivityInjector;
import lockui.LockControlActivity;

/**
 * Base for the lock screen: creates its component on first use and injects the concrete
 * LockActivity once, when a context becomes available.
 */
public abstract class LockBaseActivity extends LockControlActivity implements GeneratedComponentManager {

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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models with injected dependencies can be created.
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag keeps injection to a single run. The cast assumes this instance is a LockActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LockActivityInjector) generatedComponent()).injectLockActivity((LockActivity) ContextUnwrapper.cast(this));
        }
    }

    /**
     * Registered in the constructor so fields are injected before code after super.onCreate runs.
     */
    LockBaseActivity() {
        registerInjector();
    }
}
