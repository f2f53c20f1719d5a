/*
 * Puts the given OkHttp client on the Retrofit builder, builds it and creates the TrackerApi
 * proxy. The builder is changed in place, so it keeps that client afterwards.
 */
package network;

import api.TrackerApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Provides the Retrofit service for the tracker backend.
 */
public final class TrackerApiModule {

    public static TrackerApi provideTrackerApi(Retrofit.Builder retrofitBuilder, OkHttpClient client) {
        return retrofitBuilder.client(client).build().create(TrackerApi.class);
    }

    private TrackerApiModule() {
    }
}
