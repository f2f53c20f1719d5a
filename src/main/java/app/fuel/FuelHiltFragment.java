package app.fuel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import jc.c_2;
import jc.d_2;
import jc.e_2;

/**
 * Subclasses must be CityFuelPriceFragment, because injectOnce casts to it.
 */
public abstract class FuelHiltFragment extends BaseFuelFragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean hasCustomContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The wrapper is built once. hasCustomContext is captured at that moment and never updated.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.E(), this);
            this.hasCustomContext = ec.a_2.a(super.E());
        }
    }

    /**
     * Double-checked locking. The volatile field ensures other threads see a fully built manager,
     * created at most once.
     */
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
    public final Object q() {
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
        // The flag is set before injecting, so both attach callbacks firing, or a failed inject,
        // never injects twice.
        this.injected = true;
        ((CityFuelPriceInjector) q()).inject((CityFuelPriceFragment) e_2.a(this));
    }

    @Override
    public void A0(Activity activity) {
        super.A0(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to another activity would keep a wrapper around the old
        // one, so this check fails then.
        d_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void B0(Context context) {
        super.B0(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public Context E() {
        // Returns null only while detached and without a custom context.
        if (super.E() == null && !this.hasCustomContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory L() {
        return hc.a_2.b(this, super.L());
    }

    @Override
    public LayoutInflater N0(Bundle bundle) {
        LayoutInflater inflater = super.N0(bundle);
        // Views inflated by this fragment get the Hilt-wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
