/*
 * Each LiveData value goes straight to the wrapped function, whose Unit result is discarded.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * count as equal.
 */
package driver.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to a LiveData observer.
 */
final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    private final Function1<? super T, Unit> function;

    FunctionObserver(Function1<? super T, Unit> fn) {
        Intrinsics.checkNotNullParameter(fn, "function");
        function = fn;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(T t) {
        function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        // Accepts any Observer that is also a FunctionAdapter, not only this class.
        return (other instanceof Observer &&
                other instanceof FunctionAdapter &&
                Intrinsics.areEqual(getFunctionDelegate(),
                        ((FunctionAdapter) other).getFunctionDelegate()));
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
