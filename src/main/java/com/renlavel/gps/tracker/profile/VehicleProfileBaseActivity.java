/*
 * Adds Hilt field injection to the vehicle profile screen. A listener registered at construction
 * calls injectOnce once the activity's context is available. injectOnce reads the component from a
 * lazily created, lock-guarded ActivityComponentManager, casts it to VehicleProfileEntryPoint and
 * injects into the VehicleProfileActivity instance. The Hilt-aware default ViewModel factory is
 * supplied here as well.
 */
package com.renlavel.gps.tracker.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.profile.VehicleProfileEntryPoint;

public abstract class VehicleProfileBaseActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {
  // 使用Hilt组件管理器实现依赖注入
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses must be in this package, and the cast in injectOnce needs the
   * instance to be a VehicleProfileActivity.
   */
  VehicleProfileBaseActivity() {
    // 注册一个监听器以在Activity上下文可用时触发注入
    registerInjectListener();
  }

  private void registerInjectListener() {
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

  // 获取Hilt组件管理器以实现依赖注入
  public final ActivityComponentManager getComponentManager() {
    // The volatile read skips the lock once the manager exists, and the recheck under
    // componentLock stops two threads from creating separate managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // 创建Hilt组件管理器
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt注入ViewModel的工厂
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  //完成注入操作
  protected void injectOnce() {
    // A second context-available callback returns here without reinjecting.
    if (injected) {
      return;
    }
    // Set before the component is fetched, so a failed inject is not attempted again.
    injected = true;
    ((VehicleProfileEntryPoint) generatedComponent())
        .inject((VehicleProfileActivity) UnsafeCasts.unsafeCast(this));
  }
}
