package com.renlavel.gps.tracker.fuel;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BaseChartReportActivity;
import base.FuelChartReportActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import jc.e_2;

/**
 * Hilt base class that injects {@link FuelChartReportActivity} once its context is available.
 */
public abstract class FuelHiltActivity extends BaseChartReportActivity implements jc.c_2 {
   /**
    * The field is volatile and paired with the lock, so concurrent callers of getComponentManager
    * see a single manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();

   private boolean injected;

   /**
    * Injects dependencies as soon as the activity's context is available.
    */
   private void registerInjector() {
      // The listener is registered from the constructor so it is in place before the context
      // becomes available.
      w0(new c.b_2() {
         @Override
         public void a(Context context) {
            FuelHiltActivity.this.inject();
         }
      });
   }

   public final ActivityComponentManager getComponentManager() {
      if (componentManager == null) {
         synchronized (componentManagerLock) {
            if (componentManager == null) {
               // The second null check inside the lock stops two threads from each creating a
               // manager.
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
      // The flag makes injection happen at most once, even if the listener fires again.
      if (!injected) {
         injected = true;
         ((FuelChartReportActivityInjector) q()).injectFuelChartReportActivity((FuelChartReportActivity) e_2.a(this));
      }
   }

   /**
    * Returns the default view model factory, wrapped by Hilt.
    */
   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return hc.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object q() {
      return getComponentManager().generatedComponent();
   }

   FuelHiltActivity() {
      // Registration happens during construction, before any lifecycle callback runs.
      registerInjector();
   }
}
