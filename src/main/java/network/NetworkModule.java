/*
 * Each call builds a new client that allows 60 seconds to connect and 60 to read. The auth
 * interceptor runs as an application interceptor on every request, and the write timeout keeps
 * OkHttp's default.
 */
package network;

import api.AuthInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Provides the HTTP client, with the same timeouts as RetrofitClient and the session headers.
 */
public final class NetworkModule {

    public static OkHttpClient provideNetworkService(AuthInterceptor authInterceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(authInterceptor)
                .build();
    }

    private NetworkModule() {
    }
}
