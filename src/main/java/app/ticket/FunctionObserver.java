package app.ticket;

import androidx.lifecycle.Observer;

import kd.l_2;

import ld.h_2;
import ld.m_2;

import yc.c_2;

/**
 * Wraps a function as an Observer. Equality and hash follow the wrapped function, so two wrappers
 * of one function are equal and either can remove the other.
 */
final class FunctionObserver implements Observer, h_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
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

    @Override
    public final boolean equals(Object obj) {
        // Anything that is not both Observer and h_2 is never equal.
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
