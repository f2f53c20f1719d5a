/*
 * Serves as a Hilt-managed fragment base that injects a StateFilterFragment through
 * FragmentInjector. It creates its component manager lazily under a lock, builds a context wrapper
 * on attach and then injects once. It hands the wrapper out through getContext and the layout
 * inflater, and it wraps the default ViewModel factory with Hilt's fragment factory.
 */
package app.fuel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FuelHiltFragmentAlt extends FuelPriceFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private boolean hasCustomContext;
    /**
     * The volatile field pairs with the lock in getComponentManager, so at most one manager is
     * created and every thread sees it fully built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Only the first call creates the wrapper, using whatever host context exists then. It also
     * stores whether the get-context fix flag is disabled, which getContext consults after detach.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects this fragment's dependencies only on the first attach.
    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // Marked before the inject call and never cleared, so both onAttach overloads and any
        // later re-attach inject at most once.
        this.injected = true;
        ((FragmentInjector) generatedComponent()).inject((StateFilterFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // since ensureContextWrapper keeps the first wrapper rather than replacing it.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // With no host context, this returns null, except when the fix flag was found disabled;
        // then the wrapper created earlier is still returned.
        if (super.getContext() == null && !this.hasCustomContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper tied to this fragment, so views inflated through
        // it can resolve the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
