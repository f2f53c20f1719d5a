package com.renlavel.gps.tracker.vault;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import common.VaultActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import jc.e_2;

/**
 * Hilt base for VaultActivity. The constructor hands w0 a callback that runs inject().
 */
public abstract class HiltVaultBaseActivity extends AbstractVaultActivity implements jc.c_2 {

    private final Object componentLock = new Object();

    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    private void registerInjector() {
        w0(new c.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked locking on a volatile field creates exactly one component manager, even under
     * concurrent calls.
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

    protected void inject() {
        // The flag turns repeated callbacks into no-ops, so injection runs at most once per
        // instance.
        if (!injected) {
            // The flag is set before injecting, so a failed injection is not retried. The cast
            // means only VaultActivity instances can be injected here.
            injected = true;
            ((VaultActivityInjector) q()).injectVaultActivity((VaultActivity) e_2.a(this));
        }
    }

    @Override
    public final Object q() {
        return getComponentManager().generatedComponent();
    }

    HiltVaultBaseActivity() {
        registerInjector();
    }
}
