// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig) because the package registry used by this build does not serve it.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Process-wide Remote Config. There is no Remote Config backend in this build, so {@link #fetch(long)}
 * always fails and nothing is ever activated: readers see the in-app defaults.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /**
     * Needs no initialized FirebaseApp here, unlike the real getInstance, which throws when none
     * exists.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        if (settings == null) {
            return Tasks.forException(new IllegalArgumentException("settings must not be null"));
        }
        // Settings are accepted and dropped; the real client stores them and applies their timeout
        // and fetch interval to later fetches.
        return Tasks.forResult(null);
    }

    /** Replaces the in-app defaults. Values are kept in their string form, as Remote Config stores them. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> converted = new HashMap<>();
        if (defaultsMap != null) {
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                Object value = entry.getValue();
                if (entry.getKey() == null || value == null) {
                    continue;
                }
                converted.put(entry.getKey(), value instanceof byte[]
                        ? new String((byte[]) value, StandardCharsets.UTF_8)
                        : value.toString());
            }
        }
        defaults.clear();
        defaults.putAll(converted);
        return Tasks.forResult(null);
    }

    /** Always fails: this build has no Remote Config backend to fetch from. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        if (minimumFetchIntervalInSeconds < 0) {
            return Tasks.forException(new IllegalArgumentException(
                    "minimumFetchIntervalInSeconds must be non-negative: " + minimumFetchIntervalInSeconds));
        }
        return Tasks.forException(new IOException(
                "Remote Config fetch failed: no Remote Config backend is reachable in this build."));
    }

    /** Nothing was fetched, so there is nothing new to activate. */
    public synchronized Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public synchronized boolean getBoolean(String key) {
        Boolean value = parseBoolean(defaults.get(key));
        return value != null && value;
    }

    private static Boolean parseBoolean(String raw) {
        if (raw == null) {
            return null;
        }
        switch (raw.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return Boolean.TRUE;
            case "0": case "false": case "f": case "no": case "n": case "off": case "":
                return Boolean.FALSE;
            default:
                return null;
        }
    }
}
