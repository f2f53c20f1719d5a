/*
 * Base fragment that connects the vehicle list fragment to a Hilt-generated component. On attach,
 * it wraps the host context in a component-aware ContextWrapper and then injects dependencies
 * once. Afterwards, getContext and the layout inflater hand out that wrapper instead of the plain
 * context. The component manager is created lazily on first use and is shared by
 * generatedComponent and inject. The default view model factory is routed through Hilt's fragment
 * factories.
 */
package app.vehiclelist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends VehicleMapFragment implements GeneratedComponentManager<Object> {
	/**
	 * Created on first need by ensureComponentContext and then reused. getContext returns this
	 * wrapper rather than the raw host context.
	 */
	private ContextWrapper componentContext;
	private final Object componentLock = new Object();
	private volatile FragmentComponentManager componentManager;
	/**
	 * Guards inject so that a second onAttach call does not inject a second time.
	 */
	private boolean injected = false;
	/**
	 * Holds the FragmentGetContextFix flag. When it is true, getContext keeps returning the
	 * wrapper even after the base context is gone.
	 */
	private boolean hasBaseContext;

	private void ensureComponentContext() {
		if (this.componentContext == null) {
			this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper context = this.componentContext;
		// A cached wrapper is bound to the activity it was created for. The check fails when a
		// later attach brings a different activity, as happens with a retained fragment.
		Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentContext();
		inject();
	}

	@Override
	public Context getContext() {
		// After detach, super.getContext() is null, so null is returned unless the context fix is
		// disabled.
		if (super.getContext() == null && !this.hasBaseContext) {
			return null;
		}
		ensureComponentContext();
		return this.componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Cloning the inflater with a wrapped context gives views inflated by this fragment a
		// context tied to the fragment's component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final FragmentComponentManager getComponentManager() {
		// Double-checked locking. The volatile read skips the lock once the manager is set. The
		// second check inside the lock stops two threads from each creating a manager.
		if (this.componentManager == null) {
			Object obj = this.componentLock;
			synchronized (obj) {
				if (this.componentManager == null) {
					this.componentManager = createComponentManager();
				}
			}
		}
		return this.componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	/**
	 * Runs the generated injector on this fragment cast to VehicleListFragment2, so the concrete
	 * instance must be that subclass.
	 */
	protected void inject() {
		if (!this.injected) {
			this.injected = true;
			((VehicleListFragmentInjector) generatedComponent()).inject((VehicleListFragment2) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}
