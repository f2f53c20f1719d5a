/*
 * Live map screen subclass that limits the lock label by authority and supplies its own marker
 * info window content. Once the map is ready it registers itself as the map's InfoWindowAdapter.
 * Because getInfoWindow returns null, the map keeps its default window frame and asks
 * getInfoContents for the inner view. buildDetailsIntent targets this same activity class.
 */
package com.lantetro.gps.tracker;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ui.access.AnyAuthority;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;


/**
 * Live map screen; getInfoContents builds a view showing the selected vehicle's last-updated time.
 */
public final class TbLiteLiveMapActivity extends LiveMapBaseActivity implements GoogleMap.InfoWindowAdapter {
    @AnyAuthority(
            authorities = Authorities.USER_VEHICLE_LOCK_AUTHORITY,
            id = R.id.tv_lock
    )
    private TextView tvLock;

    @Override
    public Intent buildDetailsIntent() {
        return new Intent(this, TbLiteLiveMapActivity.class);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        GoogleMap googleMap2 = getGoogleMap();
        if (googleMap2 != null) {
            googleMap2.setInfoWindowAdapter(this);
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        View inflate = getLayoutInflater().inflate(R.layout.live_map_marker_window, null);
        TextView textView = (TextView) inflate.findViewById(R.id.route_info_address);
        // With the twelve-hour preference on, the raw last-updated value goes through
        // DateTimeUtils.convertDateTime; otherwise it is shown as stored. If no vehicle is
        // selected, null is passed down either path.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            VehicleData selectedVehicle = getSelectedVehicle();
            textView.setText(DateTimeUtils.convertDateTime(selectedVehicle != null ? selectedVehicle.getLastUpdated() : null));
        } else {
            VehicleData selectedVehicle2 = getSelectedVehicle();
            textView.setText(selectedVehicle2 != null ? selectedVehicle2.getLastUpdated() : null);
        }
        return inflate;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
}
