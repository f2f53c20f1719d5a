package app.lannolix;

import androidx.lifecycle.t_2;

import kd.Function1;

import ld.FunctionAdapter;
import ld.Intrinsics;

import yc.c_2;

/**
 * Adapts a Function1 to an observer. b forwards each value to it unchanged.
 */
final class FunctionObserver implements t_2, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.h(function, "function");
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return function;
    }

    @Override
    public final void b(Object value) {
        function.m(value);
    }

    /**
     * Equality and hashCode both follow the wrapped function, so they stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof t_2 && other instanceof FunctionAdapter) {
            result = Intrinsics.c(a(), ((FunctionAdapter) other).a());
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
