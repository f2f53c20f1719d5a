/*
 * Adapts a Kotlin Function1 to a LiveData Observer: onChanged hands each value to the wrapped
 * function. Equality and hash follow that function, so two adapters over the same function compare
 * as the same observer.
 */
package com.renlavel.gps.tracker.payment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class PaymentActivityObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    PaymentActivityObserver(Function1 function1) {
        this.function = function1;
    }

    public final Function getFunctionDelegate() {
        return this.function;
    }

    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    /**
     * Anything that is not both an Observer and a FunctionAdapter is unequal.
     */
    public final boolean equals(Object obj) {
        return ((obj instanceof Observer) && (obj instanceof FunctionAdapter))
                ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate())
                : false;
    }

    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
