/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by passing each changed value to
 * the function and discarding its result.
 */
package com.renlavel.gps.tracker.lock;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        // A null function is rejected here with an exception rather than failing later inside
        // onChanged.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final Function getFunctionDelegate() {
        return function;
    }

    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    /**
     * Two adapters are equal when they wrap equal functions, so an observer built around the same
     * function matches the registered one. hashCode uses the same delegate so it stays consistent
     * with equals.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
