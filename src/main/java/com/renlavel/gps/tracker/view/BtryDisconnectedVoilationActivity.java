/*
 * Plays an alert sound for a vehicle until the user closes the screen. onCreate reads the vehicle
 * number from the launching intent and uses it as the toolbar title. It then starts the raw sound
 * resource and lets a click on asdasdasd stop the sound and finish. onDestroy releases the player
 * whichever way the screen was closed.
 */
package com.renlavel.gps.tracker.view;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.AppConstants;

import app.base2.BaseActivity;
import app.binding.BtryDisconnectedVoilationBinding;

public final class BtryDisconnectedVoilationActivity extends BaseActivity {

    public BtryDisconnectedVoilationBinding binding;
    private MediaPlayer mediaPlayer;
    private String title;

    public final BtryDisconnectedVoilationBinding getBinding() {
        return binding;
    }

    public final void setBinding(BtryDisconnectedVoilationBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BtryDisconnectedVoilationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be read before setupToolbar, because setupToolbar copies this field into the action
        // bar title.
        title = getIntent().getStringExtra(AppConstants.vehicleNoExtra);
        setupToolbar();
        mediaPlayer = MediaPlayer.create(this, R.raw.police);
        binding.asdasdasd.setOnClickListener(v -> {
            // The sound is stopped before finishing so it ends at once, not only when onDestroy
            // releases the player.
            mediaPlayer.stop();
            finish();
        });
        mediaPlayer.start();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.myToolbar.setNavigationIcon(R.drawable.back_action);

        binding.myToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after release means a second pass through onDestroy skips the release
        // instead of repeating it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
