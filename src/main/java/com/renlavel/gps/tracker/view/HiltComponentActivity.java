/*
 * Hilt base activity for ParkingViolationActivity screens. It builds one ActivityComponentManager
 * lazily. When the activity's context first becomes available, it casts the generated component to
 * ParkingViolationInjector and injects this activity into it. It also wraps the default ViewModel
 * factory with Hilt's activity factory.
 */
package com.renlavel.gps.tracker.view;

import app.ui.ParkingViolationInjector;
import app.ui.ParkingViolationActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltComponentActivity extends ParkingViolationActivity implements GeneratedComponentManager {
    /**
     * Built lazily by getComponentManager; volatile so the unlocked first null check sees a
     * manager that another thread has already published.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    // Injects dependencies once a context is attached
    private void registerContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNecessary();
            }
        });
    }

    HiltComponentActivity() {
        // Registered in the constructor so injection runs as soon as the context-available
        // callback fires.
        registerContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) this.componentManager = this.createComponentManager();
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNecessary() {
        // The flag makes injection run at most once, even if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((ParkingViolationInjector) this.generatedComponent()).inject((ParkingVoilationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt-aware ViewModels get Hilt's factory while others
        // fall back to the default one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
