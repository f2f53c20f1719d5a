// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig) because the package registry used by this build does not serve it.
package com.google.firebase.remoteconfig;

/**
 * Settings for {@link FirebaseRemoteConfig}. The app sets only the minimum fetch interval, which
 * has no effect here: with no Remote Config backend, no fetch is ever made.
 */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. " + duration
                                + " is an invalid argument");
            }
            // The interval is checked but not kept; Firebase's settings store it for
            // getMinimumFetchIntervalInSeconds.
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
