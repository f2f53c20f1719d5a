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
 * Subclasses must be StateFilterFragment, because injectOnce casts to it.
 */
public abstract class FuelHiltFragmentAlt extends BaseFuelFragment implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean hasCustomContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Built once per fragment. hasCustomContext reflects the context at first creation only.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.E(), this);
            this.hasCustomContext = ec.a_2.a(super.E());
        }
    }

    /**
     * Volatile plus the lock ensures a single manager is created and visible to every thread.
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
        // Set first, so the second attach callback, or a retry after an exception, skips
        // injection.
        this.injected = true;
        ((FragmentInjector) q()).inject((StateFilterFragment) e_2.a(this));
    }

    @Override
    public void A0(Activity activity) {
        super.A0(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when reattached to a different activity while still holding a wrapper from the old
        // one.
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
        // Null only before attach, when no custom context was recorded.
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
        // The cloned inflater carries the wrapped context into inflated views.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
