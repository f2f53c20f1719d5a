/*
 * Hooks SimDetailAddActivity into Hilt's activity component. A context-available listener added in
 * the constructor runs inject() a single time, and inject() casts this to SimDetailAddActivity and
 * passes it to the component's injector. The ActivityComponentManager is built on first request
 * using double-checked locking and serves generatedComponent(). ViewModelProvider(this) gets
 * Hilt's activity factory layered over the default one.
 */
package com.renlavel.gps.tracker.simtrack;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import simtrackdi.SimDetailAddActivityInjector;

public abstract class SimDetailBaseActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile so the first, unlocked null check sees a completely constructed manager.
     */
    private volatile ActivityComponentManager component;
    private final Object lock = new Object();
    /**
     * Guards inject() for the life of the activity, since it is never cleared.
     */
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can be created. The listener therefore
     * exists before onCreate.
     */
    SimDetailBaseActivity() {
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
     * Runs at most once, under the lock in getComponentManager. It is overridable to return
     * another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before calling the injector, so later calls are skipped even if this injection
            // throws.
            injected = true;
            ((SimDetailAddActivityInjector) generatedComponent()).inject(
                    ((SimDetailAddActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds view models it knows how to inject and hands the rest to the
        // inherited default factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
