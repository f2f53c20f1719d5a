/*
 * Turns an HTTP error body into an ApiErrorModel, using the response converter of a Retrofit built
 * from the given builder; a null body gives null and a failed conversion gives an empty model.
 */
package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.ApiErrorModel;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ApiErrorParser {
    private final Retrofit.Builder retrofitBuilder;

    public ApiErrorParser(Retrofit.Builder retrofitBuild) {
        this.retrofitBuilder = retrofitBuild;
    }

    public final ApiErrorModel parseError(ResponseBody errorBody) {
        // A Retrofit instance is built on every call, so the converter always reflects the
        // builder's settings at call time.
        Converter converter = this.retrofitBuilder.build().responseBodyConverter(ApiErrorModel.class, new Annotation[0]);
        ApiErrorModel errorModel = null;
        try {
            Object convert;
            if (errorBody != null) {
                convert = converter.convert(errorBody);
            } else {
                convert = null;
            }
            errorModel = (ApiErrorModel) convert;
        } catch (Exception exception) {
            // Any conversion failure, such as a body that does not match the model, gives an empty
            // model.
            errorModel = new ApiErrorModel();
        }
        return errorModel;
    }
}
