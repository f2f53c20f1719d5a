// Stand-in for the Google Maps SDK (com.google.android.gms.maps) because Google Play services are absent under Robolectric.
package com.google.android.gms.maps;

import android.content.Context;

/**
 * Picks the map renderer for the process. The choice is made on the first call and kept: later
 * calls report the renderer already in use, whatever they ask for.
 */
public final class MapsInitializer {

    /** The result code for success (the value of ConnectionResult.SUCCESS). */
    private static final int SUCCESS = 0;

    private static Renderer rendererInUse;

    private MapsInitializer() {
    }

    /**
     * Only LATEST here; the real enum also has LEGACY.
     */
    public enum Renderer {
        LATEST
    }

    /**
     * Chooses {@code preferredRenderer} (LATEST when null) unless a renderer was already chosen, then
     * tells {@code callback}, if given, which renderer is in use. Returns 0 (success).
     */
    public static int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        Renderer used;
        synchronized (MapsInitializer.class) {
            if (rendererInUse == null) {
                rendererInUse = preferredRenderer != null ? preferredRenderer : Renderer.LATEST;
            }
            used = rendererInUse;
        }
        if (callback != null) {
            callback.onMapsSdkInitialized(used);
        }
        // Always success here, unlike the real call, which can report a failure code.
        return SUCCESS;
    }
}
