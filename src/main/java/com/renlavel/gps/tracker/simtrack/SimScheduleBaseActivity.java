package com.renlavel.gps.tracker.simtrack;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

import c.b_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hc.a_2;

import jc.c_2;
import jc.e_2;

import simtrackdi.SimTrackScheduleActivityInjector;

/**
 * Holds a lazily built component manager and injects SimTrackScheduleActivity from it exactly once
 * per instance.
 */
public abstract class SimScheduleBaseActivity extends BaseActivity implements c_2 {

    private volatile ActivityComponentManager component;
    private final Object lock = new Object();
    private boolean injected = false;

    SimScheduleBaseActivity() {
        registerInjectCallback();
    }

    private void registerInjectCallback() {
        // Injects the activity once its context becomes available
        w0(new b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked locking: the volatile field lets the first read see a fully built manager,
     * and the lock keeps createComponentManager to a single call.
     */
    public final ActivityComponentManager getComponentManager() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag prevents a repeat injection if the callback runs more than once.
        if (!injected) {
            injected = true;
            ((SimTrackScheduleActivityInjector) q()).injectSimTrackScheduleActivity(
                    ((SimTrackScheduleActivity) e_2.a(this)));
        }
    }

    @Override
    public final Object q() {
        return getComponentManager().q();
    }

    @Override
    public ViewModelProvider.Factory L() {
        return a_2.a(
                this, super.L());
    }

}
