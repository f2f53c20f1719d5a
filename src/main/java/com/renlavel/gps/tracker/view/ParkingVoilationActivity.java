package com.renlavel.gps.tracker.view;

import android.content.Intent;

import com.renlavel.gps.tracker.home.HomeActivity;

/**
 * Violation screen whose target intent always opens HomeActivity.
 */
public final class ParkingVoilationActivity extends BaseViolationActivity {
    @Override
    public Intent getTargetIntent() {
        return new Intent(this, HomeActivity.class);
    }
}
