// Stand-in for the Google Maps SDK (com.google.android.gms.maps) because Google Play services are absent under Robolectric.
package com.google.android.gms.maps;

/** Told which renderer {@link MapsInitializer#initialize} settled on. */
public interface OnMapsSdkInitializedCallback {

    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
