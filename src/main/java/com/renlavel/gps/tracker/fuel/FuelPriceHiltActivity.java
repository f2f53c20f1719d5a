/*
 * Hilt base class that builds the dependency component lazily and injects FuelPriceActivity once
 * the context is available. The constructor adds the listener, and inject reaches the component
 * through the lock-guarded getComponentManager.
 */
package com.renlavel.gps.tracker.fuel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;
import app.fuel.FuelInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link FuelPriceActivity} once its context is available.
 */
public abstract class FuelPriceHiltActivity extends BaseActivity implements GeneratedComponentManager {
   /**
    * Volatile so that the double-checked creation below publishes a complete manager across
    * threads.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   /**
    * Set before injecting, so any later context-available callback skips a second injection.
    */
   private boolean injected;

   /**
    * Injects dependencies as soon as the activity's context is available.
    */
   private void registerInjector() {
      // The listener fires during onCreate, before the subclass's own setup reads injected fields.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            FuelPriceHiltActivity.this.inject();
         }
      });
   }

   public final ActivityComponentManager getComponentManager() {
      // The second check inside the lock stops two threads from each creating a manager.
      if (componentManager == null) {
         synchronized (componentManagerLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void inject() {
      if (!injected) {
         injected = true;
         ((FuelInjector) generatedComponent()).inject((FuelPriceActivity) UnsafeCasts.unsafeCast(this));
      }
   }

   /**
    * Returns the default view model factory, wrapped by Hilt.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt wraps the default factory so view models can receive injected dependencies.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }

   /**
    * The injector is registered at construction, so it is already in place when the activity is
    * created.
    */
   FuelPriceHiltActivity() {
      registerInjector();
   }
}
