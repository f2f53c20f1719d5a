package com.lantetro.gps.tracker;

import android.content.Context;

import app.listing.LoginInjector;
import app.login.LoginActivity;

import c.b_2;

import jc.c_2;
import jc.e_2;

/**
 * Base class that injects the login screen once, via the callback registered in the constructor.
 */
public abstract class LoginBaseActivity extends LoginActivity {
    private boolean dependenciesInjected = false;

    private void registerInjectionListener() {
        w0(new b_2() {
            @Override
            public void a(Context context) {
                LoginBaseActivity.this.injectOnContextReady();
            }
        });
    }

    @Override
    protected void injectOnContextReady() {
        // The flag is set before injecting, so a second call, or a retry after an exception, does
        // nothing.
        if (!dependenciesInjected) {
            dependenciesInjected = true;
            LoginInjector injector = (LoginInjector) ((c_2) e_2.a(this)).q();
            // The cast throws ClassCastException unless e_2.a(this) is a TbLiteLoginActivity.
            injector.inject((TbLiteLoginActivity) e_2.a(this));
        }
    }

    LoginBaseActivity() {
        registerInjectionListener();
    }
}
