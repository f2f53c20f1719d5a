/*
 * Lets a Kotlin function of one argument act as a LiveData observer by calling it with each
 * changed value.
 */
package com.renlavel.gps.tracker.PrireNor;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to a LiveData observer.
 */
final class LiveDataFunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    LiveDataFunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }

    /**
     * Two wrappers are equal when they wrap equal functions, so removing an observer with a new
     * wrapper around the same function matches the registered one. hashCode follows the same
     * function to stay consistent with equals.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof Observer &&
                other instanceof FunctionAdapter &&
                Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
