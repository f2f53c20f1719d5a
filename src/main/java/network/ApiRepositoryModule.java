/*
 * Builds an ApiRepository around the given TrackerApi. Each call creates a new repository, with no
 * caching here.
 */
package network;

import api.ApiRepository;
import api.TrackerApi;

/**
 * Provides a repository over the tracker service.
 */
public final class ApiRepositoryModule {

    public static ApiRepository provideApiRepository(TrackerApi trackerApi) {
        return new ApiRepository(trackerApi);
    }

    private ApiRepositoryModule() {
    }
}
