/*
 * Wires Hilt field injection into the payment screen. A listener registered in the constructor
 * calls injectOnce when the activity's context becomes available. That call fetches the activity
 * component through a lazily created ActivityComponentManager and injects into the PaymentActivity
 * instance. The same activity also supplies a Hilt-aware default ViewModel factory.
 */
package com.renlavel.gps.tracker.payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.payment.PaymentActivityEntryPoint;

public abstract class PaymentBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  // Hilt生成對象的組件
  private volatile ActivityComponentManager componentManager;
  // 同步鎖保護組件
  private final Object componentLock = new Object();
  // 注入標記
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. injectOnce casts to
   * PaymentActivity, so the concrete instance must be one.
   */
  PaymentBaseActivity() {
    registerInjectListener();
  }

  private void registerInjectListener() {
    // 生命週期監聽並在活動狀態可用時執行注入操作
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context unusedContext) {
        injectOnce();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile field lets later calls skip the lock, and the second
   * check under componentLock stops two threads from each creating a manager.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    // 創建Hilt生成對象的組件
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // 自動化依賴注入ViewModel的工廠
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectOnce() {
    // The flag keeps injection to one run even if the context-available callback fires again.
    if (injected) {
      return;
    }
    // Set before the component is fetched, so a failing inject is not retried on a later callback.
    injected = true;
    PaymentActivityEntryPoint entryPoint = (PaymentActivityEntryPoint) generatedComponent();
    entryPoint.inject((PaymentActivity) UnsafeCasts.unsafeCast(this));
  }
}
