/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, forwarding each emitted value to
 * the function and discarding its result.
 */
package app.ticket;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Equality follows the wrapped function, so two wrappers around the same function compare
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        // Anything that is not both Observer and FunctionAdapter is never equal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    /**
     * Hashes the delegate so that equal wrappers share a hash code, keeping equals and hashCode
     * consistent.
     */
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
