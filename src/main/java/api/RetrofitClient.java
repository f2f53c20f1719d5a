/*
 * Builds Retrofit service proxies for the tracking server: createService assembles a lenient Gson
 * converter, an OkHttp client with 60-second connect and read timeouts, a header-adding
 * interceptor and a logging interceptor, then stores the built Retrofit in the shared static field
 * and creates the requested interface from it. Each call rebuilds the whole client and replaces
 * that stored Retrofit, so getRetrofit returns whichever one was built last.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();

    private static Retrofit.Builder builder;
    public static Retrofit retrofit;
    private static OkHttpClient.Builder httpClient;
    private static final HttpLoggingInterceptor loggingInterceptor;

    private RetrofitClient() {}

    static {
        loggingInterceptor = new HttpLoggingInterceptor();
    }

    public static Object createService(Class serviceClass) {
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        Gson gson = new GsonBuilder().setLenient().create();

        httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);

        builder = new Retrofit.Builder()
                .baseUrl("https://tracking.example/gps/")
    .addConverterFactory(GsonConverterFactory.create(gson));

        // Add Auth Interceptor
        AuthInterceptor authInterceptor = new AuthInterceptor();
        if (!httpClient.interceptors().contains(authInterceptor)) {
            httpClient.addInterceptor(authInterceptor);
        }

        if (!httpClient.interceptors().contains(loggingInterceptor)) {
            // Level NONE keeps this interceptor in the chain but makes it log nothing.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            httpClient.addInterceptor(loggingInterceptor);
        }

        builder.client(httpClient.build());

        INSTANCE.setRetrofit(builder.build());

        return INSTANCE.getRetrofit().create(serviceClass);
    }

    public final Retrofit getRetrofit() {
        return retrofit;
    }
    public final void setRetrofit(Retrofit retrofit1) { retrofit = retrofit1; }

    private static final class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Accept", "application/json");

            // The sign-in call goes out without the stored token
            String url = original.url().toString();
            // A plain substring test on the full URL: any request whose URL contains signin goes
            // out with only the Accept header.
            if (!url.contains("signin")) {
                requestBuilder.addHeader("Authorization", PrefUtils.Companion.getAccessToken());
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }
}
