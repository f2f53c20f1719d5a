/*
 * Application base that builds the app's dependency component when first asked and injects the
 * application into it during onCreate. The component manager holds a supplier that builds
 * DaggerAppComponent with an ApplicationContextModule wrapping this application, and
 * generatedComponent hands out the manager's component.
 */
package app.base;

import android.app.Application;

import com.renlavel.gps.tracker.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltApplication extends Application implements GeneratedComponentManager {

    private boolean injected = false;
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder()
                                    .appModule(new ApplicationContextModule(HiltApplication.this))
                                    .build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    // Injects the application only once.
    protected void inject() {
        // The flag keeps repeat calls, such as a subclass calling inject again, from injecting
        // twice.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent())
                    .injectApplication((BaseApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection precedes super.onCreate, so the fields are filled by the time control returns
        // to a subclass's onCreate.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
