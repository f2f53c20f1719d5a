/*
 * Base class for the login activity that connects it to Hilt dependency injection. The constructor
 * registers a listener so that injectOnContextReady runs once the activity has a context. The
 * activity component manager is created lazily, at most once, under double-checked locking. That
 * manager backs generatedComponent, and the default ViewModel factory is wrapped so that Hilt can
 * build the activity's view models.
 */
package app.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class  HiltBaseActivity extends LoginActivityBase implements GeneratedComponentManager{

    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager, never
     * a half-constructed one.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    /**
     * Registering at construction puts the listener in place before the activity receives its
     * context, so injection cannot be missed.
     */
    HiltBaseActivity(){
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnContextReady();
            }
        });
    }

    protected abstract void injectOnContextReady();

    public final ActivityComponentManager getComponentManager(){
        if (componentManager == null){
            synchronized (lock){
                // The second null check stops two threads that both passed the first check from
                // building two managers.
                if(componentManager == null) {

                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt builds its annotated view models; all other view
        // models still go to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
