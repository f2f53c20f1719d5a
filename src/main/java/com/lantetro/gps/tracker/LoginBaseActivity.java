/*
 * Delays injection of the login screen until a context is available. The constructor registers a
 * listener that calls injectOnContextReady, which takes the LoginInjector from the generated
 * component and injects this activity as a TbLiteLoginActivity. The dependenciesInjected flag is
 * set before the injector runs, so later calls do nothing.
 */
package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.LoginInjector;
import app.login.LoginActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoginBaseActivity extends LoginActivity {
    private boolean dependenciesInjected = false;

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LoginBaseActivity.this.injectOnContextReady();
            }
        });
    }

    @Override
    protected void injectOnContextReady() {
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            // Requires this activity to implement GeneratedComponentManager with a component that
            // is a LoginInjector; otherwise the cast throws ClassCastException.
            LoginInjector injector = (LoginInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The cast throws ClassCastException unless UnsafeCasts.unsafeCast(this) is a TbLiteLoginActivity.
            injector.inject((TbLiteLoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    LoginBaseActivity() {
        registerInjectionListener();
    }
}
