/*
 * Connects the history location screen to dependency injection: inject casts this to
 * HistoryLocationActivity and hands it to the HistoryLocationActivityInjector obtained from
 * generatedComponent. The concrete screen class must therefore be HistoryLocationActivity, or the
 * cast throws a ClassCastException.
 */
package com.renlavel.gps.tracker.historyLocation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import app.historylocation.HistoryLocationActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for the history location activity. The component is created lazily, and
 * inject runs once per instance when a context is available.
 */
public abstract class HistoryLocationActivityBase extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void registerOnContextAvailableListener() {
        // Registered from the constructor so injection happens as soon as the activity's context
        // is available, before subclass code that runs after super.onCreate can read injected
        // fields.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        HistoryLocationActivityBase.this.inject();
                    }
                });
    }

    HistoryLocationActivityBase() {
        registerOnContextAvailableListener();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        // Overridable so that a subclass can supply a different manager; it is called at most
        // once, from inside the lock in componentManager.
        return new ActivityComponentManager(this);
    }

    // Member injection runs only once per activity instance.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((HistoryLocationActivityInjector) generatedComponent()).inject((HistoryLocationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Each call goes through the same cached manager, so injection and the ViewModel factory
        // draw on one shared source for the component.
        return this.componentManager().generatedComponent();
    }

}
