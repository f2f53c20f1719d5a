/*
 * Supplies HiltComponentActivity, through createNextIntent, with an intent that opens
 * HomeActivity.
 */
package com.renlavel.gps.tracker.view;

import android.content.Intent;

import com.renlavel.gps.tracker.home.HomeActivity;

public final class ParkingVoilationActivity extends HiltComponentActivity {
    @Override
    public Intent createNextIntent() {
        return new Intent(this, HomeActivity.class);
    }
}
