package com.renlavel.gps.tracker.vault;

import androidx.lifecycle.Observer;

import kd.l_2;

import ld.h_2;
import ld.m_2;

import yc.c_2;

/**
 * Wraps a one-argument function as a LiveData Observer. Two wrappers are equal when their
 * functions are equal.
 */
final class CallbackObserver implements Observer, h_2 {

    private final l_2 function;

    CallbackObserver(l_2 function1) {
        m_2.h(function1, "function");
        this.function = function1;
    }

    @Override
    public final c_2 a() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.m(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // equals and hashCode both go through a(), so equal wrappers always hash alike.
        return obj instanceof Observer && (obj instanceof h_2) ? m_2.c(a(), ((h_2) obj).a()) : false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
