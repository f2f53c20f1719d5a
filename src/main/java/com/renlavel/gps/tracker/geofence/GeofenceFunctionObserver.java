/*
 * Lets a one-argument Kotlin function act as a LiveData Observer by passing every onChanged value
 * to it. Identity follows the wrapped function: wrappers around the same function are equal and
 * share its hash code.
 */
package com.renlavel.gps.tracker.geofence;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class GeofenceFunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    GeofenceFunctionObserver(Function1 function) {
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
    public final boolean equals(Object obj) {
        boolean equal;
        // Only an object that is both an Observer and a FunctionAdapter can be equal; all others
        // are not.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            equal = false;
        } else {
            equal = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)obj).getFunctionDelegate());
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // The constructor rejects a null function, so this call always has a target.
        return this.getFunctionDelegate().hashCode();
    }
}
