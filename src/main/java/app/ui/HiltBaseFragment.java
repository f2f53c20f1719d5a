/*
 * Supplies Hilt injection to a DialogFragment: on attach it wraps the context, lazily builds a
 * FragmentComponentManager and injects the fragment through the generated component once.
 * getContext and onGetLayoutInflater hand out the wrapped context so lookups and inflated views
 * reach the fragment's component. The default ViewModel factory is swapped for Hilt's fragment
 * factory.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class HiltBaseFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * volatile so the double-checked locking in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper componentContext;
  private boolean hasHiltContext;

  HiltBaseFragment() {}

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment reattached to a different activity fails this check and throws.
    ContextWrapper wrapper = componentContext;
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null before attach, unless the flag read in initializeContext says to keep serving
    // the wrapper.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  /**
   * Builds the wrapper once; later calls keep the first one and leave the flag unchanged.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapped context lets views inflated here find the fragment's
    // component.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked: the lock is taken only while the manager is still null, and the second check
    // stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden to change the behavior. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Generated component manager.
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean injected = false;

  protected void inject() {
    // Called from both onAttach overloads; injects only once.
    if (injected) {
      return;
    }
    injected = true;
    // The generated component is cast to OnSelectionListener, whose inject receives this fragment
    // cast to ShareTtlDialog.
    OnSelectionListener fragmentComponent = ((OnSelectionListener) generatedComponent());
    ShareTtlDialog fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    fragmentComponent.inject(fragment);
  }
}
