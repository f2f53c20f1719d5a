/*
 * Wraps the outcome of a request for a view layer in one of three states, holding either the
 * response data or an error model. The Factory builders success, error and loading each fill only
 * the field that matches their state and leave the others null.
 */
package com.renlavel.gps.tracker.model;

import com.renlavel.gps.tracker.enums.State;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelsResponse<R> {
    public static final Factory Companion = new Factory();
    private final R apiResponseModel;
    private final ApiErrorModel apiErrorModel;
    private final State state;

    /**
     * The state must not be null; the data and the error may be, and this public constructor does
     * not check that they match the state.
     */
    public ViewModelsResponse(R apiResponseModel, ApiErrorModel apiErrorModel, State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.apiResponseModel = apiResponseModel;
        this.apiErrorModel = apiErrorModel;
        this.state = state;
    }

    public final ApiErrorModel getApiErrorModel() {
        return this.apiErrorModel;
    }

    public final R getApiResponseModel() {
        return this.apiResponseModel;
    }

    public final State getState() {
        return this.state;
    }


    public static final class Factory {

        public final <R> ViewModelsResponse<R> error(ApiErrorModel apiErrorModel) {
            return new ViewModelsResponse<>(null, apiErrorModel, State.ERROR);
        }

        public final <R> ViewModelsResponse<R> loading() {
            return new ViewModelsResponse<>(null, null, State.LOADING);
        }

        public final <R> ViewModelsResponse<R> success(R data) {
            return new ViewModelsResponse<>(data, null, State.SUCCESS);
        }

        /**
         * The constructor is private, so Companion is the only Factory.
         */
        private Factory ()
        {}
    }
}
