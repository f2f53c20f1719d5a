// Stand-in for the Google Maps SDK (com.google.android.gms.maps) because Google Play services are absent under Robolectric.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
