/*
 * Each call returns a fresh, unbuilt builder with the base URL and a lenient Gson converter. The
 * caller still has to add a client and build it.
 */
package network;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the Retrofit builder the component hands to every view model. The server is the one
 * RetrofitClient names unless the system property tracker.baseUrl points elsewhere.
 */
public final class RetrofitModule {
    /**
     * AccountTest reads this same property to reach the server the app talks to. Retrofit rejects
     * a base URL that does not end in a slash.
     */
    public static final String BASE_URL_PROPERTY = "tracker.baseUrl";

    public static Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://tracking.example/gps/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()));
    }

    private RetrofitModule() {
    }
}
