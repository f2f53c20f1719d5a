/*
 * Adds Hilt field injection to a TicketChatActivity2 whose instance must be a TicketChatActivity.
 * A context listener registered in the constructor calls injectActivity. That method gets the
 * component from a lazily built ActivityComponentManager, casts it to TicketChatListener and
 * injects this instance. The manager is built once and reused by generatedComponent and the
 * ViewModel factory. Injected members are ready only after super.onCreate has made the context
 * available.
 */
package com.renlavel.gps.tracker.support;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

import app.ticket.TicketChatActivity2;
import app.ticket.TicketChatListener;

public abstract class HiltTicketChatActivity extends TicketChatActivity2
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Assigned once inside the lock; volatile so that unlocked reads see the finished manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltTicketChatActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener((Context context) -> injectActivity());
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the inherited one, so injected ViewModels come from this
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectActivity() {
        // If the context callback repeats, the block is skipped because the flag is checked first.
        if (!injected) {
            injected = true;
            ((TicketChatListener) generatedComponent())
                    .inject((TicketChatActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
