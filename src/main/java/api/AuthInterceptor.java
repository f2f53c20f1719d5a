package api;

import android.util.Log;

import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.TimeZone;

import retrofit2.Retrofit;

/**
 * Adds JSON headers to every request and the session headers to every request except sign-in.
 */
public final class AuthInterceptor implements Interceptor {
    private final Retrofit.Builder retrofitBuilder;
    public Response mainResponse;

    public AuthInterceptor(Retrofit.Builder retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
    }

    private final Request addHeaders(Interceptor.Chain chain) {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json");

        // The sign-in request goes out without the session headers
        if (!StringsKt.contains(originalRequest.url().toString(), "signin", false)) {
            PrefUtils.Store prefUtils = PrefUtils.Companion;
            Log.d("TimeZone-------", ""+TimeZone.getDefault().getID());
            // The token is read from preferences on each request, so a newly stored token applies
            // from the next call.
            builder.addHeader("Authorization", prefUtils.getAccessToken()).addHeader("x-timezone", TimeZone.getDefault().getID());
        }

        return builder.build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
       // mainResponse keeps only the most recent response; each call overwrites it. Calls run at
       // the same time, so each returns the response it got itself.
       Response response = chain.proceed(addHeaders(chain));
       setMainResponse(response);
       return response;
    }

    public final Response getMainResponse() {
       return mainResponse;
    }

    public final void setMainResponse(Response response) {
       mainResponse = response;
    }
}
