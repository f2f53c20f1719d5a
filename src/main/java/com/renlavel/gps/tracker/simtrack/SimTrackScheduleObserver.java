package com.renlavel.gps.tracker.simtrack;

import androidx.lifecycle.Observer;

import kd.l_2;

import ld.h_2;
import ld.m_2;

import yc.c_2;

/**
 * Adapts a function to a LiveData Observer. Every value from onChanged goes to the wrapped
 * function unchanged.
 */
final class SimTrackScheduleObserver implements Observer, h_2 {
    private final l_2 function;

    SimTrackScheduleObserver(l_2 function) {
        m_2.h(function, "function");
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.m(obj);
    }

    /**
     * Equality depends only on the wrapped function returned by a(), and hashCode is built from it
     * too.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof h_2)) {
            return m_2.c(a(), ((h_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
