/*
 * Robolectric shadow for FirebaseMessaging whose getToken returns an already completed task, so
 * callers receive the token without waiting.
 */
package com.renlavel.gps.tracker;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for Google Play services' registration-token service, which Robolectric's host lacks
 * (FirebaseMessaging.getToken fails there with MISSING_INSTANCEID_SERVICE): one token per
 * installation, as the service hands out.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    /**
     * Static and created lazily on the first getToken, so every FirebaseMessaging instance gets
     * the same token until reset runs.
     */
    private static String token;

    @Implementation
    protected Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }

    /**
     * Robolectric calls this resetter between tests, so each test draws its own random token.
     */
    @Resetter
    public static void reset() {
        token = null;
    }
}
