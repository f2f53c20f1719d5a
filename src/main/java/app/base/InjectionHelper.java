/*
 * Static setters that place an ApiRepository and a Retrofit builder into a given
 * RequestViewModel's fields; each call overwrites that field's previous value.
 */
package app.base;

import api.ApiRepository;
import retrofit2.Retrofit;

// Field injection for RequestViewModel.
public abstract class InjectionHelper {

    public static void setComponentEntry(RequestViewModel instance, ApiRepository apiHandler) {
        instance.apiHandler = apiHandler;
    }

    public static void setComponentDialog(RequestViewModel instance, Retrofit.Builder retrofitBuilder) {
        instance.retrofitBuilder = retrofitBuilder;
    }
}
