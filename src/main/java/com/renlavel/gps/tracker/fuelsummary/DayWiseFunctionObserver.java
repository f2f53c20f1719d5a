/*
 * Turns a one-argument Kotlin function into a LiveData Observer, so every onChanged value is
 * passed straight to that function. equals and hashCode follow the wrapped function. Two wrappers
 * around the same function therefore count as one observer when LiveData compares observers.
 */
package com.renlavel.gps.tracker.fuelsummary;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class DayWiseFunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    DayWiseFunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        // Both Observer and FunctionAdapter are required for equality; any other object is
        // unequal.
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            equal = false;
        } else {
            equal = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
