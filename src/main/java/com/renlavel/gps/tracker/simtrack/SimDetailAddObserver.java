/*
 * Adapts a Kotlin Function1 into a LiveData Observer, so SimDetailAddActivity can pass an inline
 * callback to observe(). Each value received in onChanged goes straight to the wrapped function.
 * Equality and hash code follow that function, so two wrappers around the same function count as
 * the same observer.
 */
package com.renlavel.gps.tracker.simtrack;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

final class SimDetailAddObserver implements Observer, FunctionAdapter {
    /**
     * Checked non-null in the constructor, which hashCode depends on.
     */
    private final Function1 function;

    SimDetailAddObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object o) {
        // The function's return value is discarded.
        this.function.invoke(o);
    }

    /**
     * Two wrappers are equal when getFunctionDelegate() returns matching functions, and hashCode uses the same value
     * so the two stay consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof Observer && (o instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
