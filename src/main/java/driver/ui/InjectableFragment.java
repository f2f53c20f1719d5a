/*
 * Hooks the driver list fragment into Hilt: on attach it wraps the host context in a component
 * context and injects the fragment once through the generated component. The component manager
 * behind generatedComponent is created lazily under a lock. The wrapped context is what getContext
 * returns and what the layout inflater is cloned into.
 */
package driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends DriverListFragment implements GeneratedComponentManager {

    private ContextWrapper componentContext;
    private boolean contextFixNeeded;
    /**
     * Guards injectOnce and stays true for the fragment's lifetime, so re-attaching never injects
     * again.
     */
    private boolean injected = false;


    // Creates the Hilt context wrapper once, from the base context.
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // getContext returns null for a missing base context only while this flag is false.
            contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedContext = componentContext;
        // Fails with the given message if the fragment is attached to a different activity than
        // the one its wrapped context belongs to.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both onAttach overloads call this because either or both may run; the injected flag
        // stops a second injection.
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }


    private final Object componentLock = new Object();

    // Component manager of this fragment, created lazily.
    private volatile FragmentComponentManager componentManager;

    /**
     * Returns the component manager, creating it once.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The volatile field lets readers skip the lock once set, and the second check stops
            // two threads from each creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the wrapped context, or {@code null} when there is no base context
     * and {@code contextFixNeeded} is false.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFixNeeded) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment once through the generated component.
     */
    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so a call made during injection does not inject again; the
            // generated component must implement DriverFragmentInjector for the cast to succeed.
            injected = true;
            ((DriverFragmentInjector) generatedComponent())
                    .inject(
                            (DriverListFragment2) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested here go through Hilt's factory, which
        // falls back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component context rather than the plain host
        // context.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
