/*
 * Adds Hilt field injection to a fragment built on ReportFilterFragment2; at runtime the instance
 * must be a ReportMenuFragment, the type it casts itself to. On attach it builds a component-aware
 * ContextWrapper around the host context, then injects once. The component comes from a
 * FragmentComponentManager created on first demand and is cast to ItemSelectionListener.
 * getContext, the layout inflater and the default ViewModel factory all go through that wrapper or
 * component, so anything created from this fragment can reach Hilt bindings.
 */
package app.listing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.ReportFilterFragment2;

import com.lantetro.gps.tracker.ReportMenuFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDialogFragment
        extends ReportFilterFragment2
        implements GeneratedComponentManager<Object> {

    // Cached ContextWrapper for injection
    private ContextWrapper componentContext;

    // When set, getContext() keeps returning the wrapper even without a base context
    private boolean disableGetContext;

    // Lazily initialized in getComponentManager()
    private volatile FragmentComponentManager componentManager;

    /**
     * Lock for the double-checked creation of componentManager; because that field is volatile, a
     * manager built on one thread is visible to others.
     */
    private final Object componentLock = new Object();

    /**
     * Set to true before the injector runs, so a later attach on the same instance skips
     * injection.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only on the first call and keeps it; the fix flag is read from the same
     * base context at that moment.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // On the first attach the wrapper is still null, so the check passes. A reattach to a
        // different activity fails it, because the cached wrapper is tied to the old host.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // This overload has no activity check. If both overloads run during one attach, the null
        // test on the wrapper and the injected flag make the second call do nothing new.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /** Returns the component manager, creating it on first use. */
    public final FragmentComponentManager getComponentManager() {
        // The unlocked read skips synchronisation once the manager exists; the re-read under the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the {@link FragmentComponentManager}. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment through the generated component, only once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast to ReportMenuFragment is checked, so injection throws ClassCastException if
            // this instance is any other subclass.
            ItemSelectionListener itemSelectionListener = (ItemSelectionListener) generatedComponent();
            ReportMenuFragment fragment = (ReportMenuFragment) UnsafeCasts.unsafeCast(this);
            itemSelectionListener.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Once the base context is gone this returns null, unless the fix flag is disabled; in
        // that case the cached wrapper keeps being returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so that ViewModels requested through this fragment can be built
        // by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware wrapper, so views inflated by this fragment
        // can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
