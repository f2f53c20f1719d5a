package com.renlavel.gps.tracker.simtrack;

import androidx.lifecycle.Observer;

import kd.l_2;

import ld.h_2;
import ld.m_2;

import yc.c_2;

/**
 * Adapts a function to a LiveData Observer. Each change is passed straight to the wrapped
 * function.
 */
final class SimDetailAddObserver implements Observer, h_2 {
    private final l_2 function;

    SimDetailAddObserver(l_2 function) {
        m_2.h(function, "function");
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object o) {
        this.function.m(o);
    }

    /**
     * Two wrappers are equal when a() returns matching functions, and hashCode uses the same value
     * so the two stay consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof Observer && (o instanceof h_2)) {
            return m_2.c(a(), ((h_2) o).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
