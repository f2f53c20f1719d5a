/*
 * Plays an alert sound for a vehicle until the dismiss button closes the screen. The vehicle
 * number from the launching intent is shown in the toolbar title view and passed to setUpActionBar
 * before the content view is set. The player started in onCreate is released in onDestroy.
 */
package com.renlavel.gps.tracker.view;

import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.AppConstants;

import app.base2.BaseActivity;
import app.binding.PanicButtonViolationBinding;

public final class PanicButtonViolationActivity extends BaseActivity {
    public PanicButtonViolationBinding binding;
    private MediaPlayer mediaPlayer;
    private String title;

    public final PanicButtonViolationBinding getBinding() {
        return binding;
    }

    public final void setBinding(PanicButtonViolationBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PanicButtonViolationBinding.inflate(getLayoutInflater());
        // A null extra reaches both the title view and setUpActionBar unchanged.
        title = getIntent().getStringExtra(AppConstants.vehicleNoExtra);
        binding.appToolbarTitle.setText(title);
        Toolbar toolbar = binding.myToolbar;
        setUpActionBar(toolbar, title);
        setContentView(binding.getRoot());
        mediaPlayer = MediaPlayer.create(this, R.raw.police);
        binding.dismissBtn.setOnClickListener(v -> {
            // Stopping first ends the sound right away; the player itself is freed only in
            // onDestroy.
            mediaPlayer.stop();
            finish();
        });
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
