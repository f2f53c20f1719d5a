/*
 * Attaches LockActivity to Hilt. The constructor adds a listener that calls inject once a context
 * exists. inject takes the activity component from an ActivityComponentManager that is created
 * only once and uses it to populate the LockActivity. The default view-model factory is replaced
 * by Hilt's activity factory, which wraps the inherited one.
 */
package com.renlavel.gps.tracker.lock;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.lock.LockActivityInjector;

public abstract class LockBaseActivity extends app.lock.LockBaseActivity implements GeneratedComponentManager {

    /**
     * volatile lets getComponentManager test this field outside the lock and still see a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The first caller builds the manager under componentLock. The inner null test stops a thread
     * that waited on the lock from replacing the manager.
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
     * The injected flag limits field injection to a single run per instance. The component must
     * implement LockActivityInjector and this object must be a LockActivity, or the casts throw
     * ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LockActivityInjector) generatedComponent()).inject((LockActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    LockBaseActivity() {
        registerInjector();
    }
}
