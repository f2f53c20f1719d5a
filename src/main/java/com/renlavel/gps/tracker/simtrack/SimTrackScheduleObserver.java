/*
 * Wraps a Kotlin Function1 as a LiveData Observer for SimTrackScheduleActivity's schedule and
 * vehicle results. onChanged passes each value to the function and ignores what it returns.
 * Equality and hashCode are based on the wrapped function, so wrappers holding the same function
 * are treated as the same observer.
 */
package com.renlavel.gps.tracker.simtrack;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

final class SimTrackScheduleObserver implements Observer, FunctionAdapter {
    /**
     * Made non-null by the constructor check, which hashCode relies on.
     */
    private final Function1 function;

    SimTrackScheduleObserver(Function1 function) {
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
     * Equality depends only on the wrapped function returned by getFunctionDelegate(), and hashCode is built from it
     * too.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
