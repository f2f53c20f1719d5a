/*
 * Connects this activity to Hilt injection. The constructor registers a context-available
 * listener, and that listener calls inject() once, so SettingsActivity receives its dependencies
 * from the activity component. The component manager is created lazily under a lock and backs
 * generatedComponent(). The default ViewModel factory is wrapped by Hilt's activity factory. The
 * concrete subclass has to be SettingsActivity, because inject() casts this to that type.
 */
package com.renlavel.gps.tracker.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import settingsdi.SettingsActivityInjector;

public abstract class SettingsBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so the unlocked null check in getComponentManager sees a fully built manager
     * written by another thread.
     */
    private volatile ActivityComponentManager component;
    private final Object lock = new Object();
    /**
     * Never reset, so any later callback after the first injection does nothing.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it. The listener is registered
     * here so it is in place before onCreate runs.
     */
    SettingsBaseActivity() {
        registerInjectCallback();
    }

    private void registerInjectCallback() {
        // Injects the activity once its context becomes available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Called at most once per activity, inside the lock in getComponentManager. A subclass may
     * override it to supply another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector call, so a later or re-entrant call is skipped
            // even if injection throws.
            injected = true;
            ((SettingsActivityInjector) generatedComponent()).inject(
                    ((SettingsActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
