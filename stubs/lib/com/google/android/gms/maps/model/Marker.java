// Stand-in for the Google Maps SDK (com.google.android.gms.maps) because Google Play services are absent under Robolectric.
package com.google.android.gms.maps.model;

import android.view.View;

/** A marker the code put on a GoogleMap stand-in; it keeps what was set on it. */
public final class Marker {
    /** The map side a marker needs: removal and the info window. */
    public interface Host {
        void remove(Marker marker);

        View infoWindowFor(Marker marker);
    }

    private final Host host;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private Object tag;
    private View infoWindow;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        // Only position, icon and rotation are copied; the options' anchor and title are dropped,
        // and this Marker has no getTitle, unlike the real one.
        position = options.getPosition();
        icon = options.getIcon();
        rotation = options.getRotation();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        hideInfoWindow();
        host.remove(this);
    }

    /** Builds the info window with the map's adapter, as the map would; tests read it back. */
    public void showInfoWindow() {
        infoWindow = host.infoWindowFor(this);
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    /** The view the info-window adapter built for the shown window, or null. */
    public View getInfoWindowView() {
        return infoWindow;
    }
}
