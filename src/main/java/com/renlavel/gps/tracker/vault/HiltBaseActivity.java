/*
 * Sets up Hilt injection for VaultImageUploadActivity on top of ImageUploadBaseActivity. The
 * constructor registers a context-available listener, so inject runs once the activity receives
 * its context, and the injected flag limits it to one run. The component manager is created lazily
 * with double-checked locking on a volatile field, so concurrent first callers share one instance.
 * View models from the default factory go through Hilt's activity factory, which wraps the
 * superclass factory.
 */
package com.renlavel.gps.tracker.vault;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import common.ImageUploadBaseActivity;
import common.VaultImageUploadActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseActivity extends ImageUploadBaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Guards only the first creation of componentManager. Later reads see the volatile field and
     * skip the lock.
     */
    private final Object componentLock = new Object();

    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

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

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated call does nothing. The cast assumes
            // the runtime class is VaultImageUploadActivity.
            injected = true;
            ((VaultImageUploadActivityInjector) generatedComponent()).inject((VaultImageUploadActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    HiltBaseActivity() {
        // Registering from the constructor puts the listener in place before the activity gets its
        // context.
        registerInjector();
    }
}
