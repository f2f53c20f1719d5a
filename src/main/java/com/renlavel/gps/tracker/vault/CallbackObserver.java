/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: each value given to onChanged is
 * passed straight to that function, and the function's return value is dropped. Because the class
 * also implements FunctionAdapter, equality and hash code follow the wrapped function. Two
 * wrappers around the same function therefore compare equal, so lookups by observer find a wrapper
 * by its function.
 */
package com.renlavel.gps.tracker.vault;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class CallbackObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    CallbackObserver(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // This is equal only to another Observer that is also a FunctionAdapter with an equal
        // delegate. Anything else, null included, gives false.
        return obj instanceof Observer && (obj instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the wrapped function itself.
        return getFunctionDelegate().hashCode();
    }
}
