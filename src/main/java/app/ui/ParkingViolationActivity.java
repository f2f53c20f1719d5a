/*
 * Alarm screen for a vehicle: it loops a police sound with a ripple animation and shows the
 * vehicle number taken from the intent. The speaker button toggles sound and animation. View and
 * exit both silence the alarm, send a WHERE sensor request through VehicleViewModel and finish;
 * view first opens the screen a subclass returns from createNextIntent. The player is created in
 * onCreate, started in onResume, paused in onPause and released in onDestroy.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.evuegpstracking.gps.R;
import com.skyfishjy.library.RippleBackground;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.util.AppConstants;

import app.base2.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class ParkingViolationActivity extends BaseActivity implements View.OnClickListener {
    private MediaPlayer mediaPlayer;
    /**
     * false at start, since the sound plays on resume; true after the speaker button has muted it.
     */
    private boolean speakerOff;
    private ImageButton speakerButton;
    private ImageButton viewButton;
    private ImageButton exitButton;
    private TextView titleView;
    private RippleBackground rippleBackground;
    /**
     * Read from the intent extra; null when the extra is absent, and passed on as it is.
     */
    private String vehicleNo;

    public VehicleViewModel viewModel;

    /**
     * Subclasses name the screen opened by the view button.
     */
    public abstract Intent createNextIntent();

    /**
     * Throws until onCreate has set the view model.
     */
    public final VehicleViewModel getViewModel() {
        VehicleViewModel vehicleViewModel = viewModel;
        if (vehicleViewModel != null) {
            return vehicleViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Reports this vehicle as not parked with notification type WHERE and medium Android, saved
     * through the view model.
     */
    public final void sendLocateRequest() {
        SensorDTO sensorDTO = new SensorDTO();
        sensorDTO.setVehicleNo(vehicleNo);
        sensorDTO.setParked(false);
        sensorDTO.setMedium("Android");
        sensorDTO.setNotificationType("WHERE");
        getViewModel().saveSensor(sensorDTO);
    }

    public final void setViewModel(VehicleViewModel vehicleViewModel) {
        Intrinsics.checkNotNullParameter(vehicleViewModel, "<set-?>");
        viewModel = vehicleViewModel;
    }

    @Override
    public void onClick(View view) {
        MediaPlayer mediaPlayer2;
        MediaPlayer mediaPlayer3;
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        boolean z = true;
        if (valueOf != null && valueOf.intValue() == R.id.btn_speaker) {
            // Unmuting: a stopped MediaPlayer cannot start again without prepare, so the old one
            // is released and a new looping player is created.
            if (speakerOff) {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.release();
                }
                MediaPlayer mediaPlayer4 = MediaPlayer.create(this, R.raw.police);
                this.mediaPlayer = mediaPlayer4;
                if (mediaPlayer4 != null) {
                    mediaPlayer4.setLooping(true);
                    mediaPlayer4.start();
                }
                RippleBackground rippleBackground2 = this.rippleBackground;
                if (rippleBackground2 != null) {
                    rippleBackground2.startRippleAnimation();
                }
                if (speakerButton != null) {
                    ImageButton imageButton = this.speakerButton;
                    imageButton.setBackground(ContextCompat.getDrawable(this, R.drawable.speaker_icon));
                }
                // z false records that the sound is now on; the mute branch keeps it true.
                z = false;
            } else {
                // Muting uses stop, not pause, which is why unmuting later builds a new player.
                if (!(mediaPlayer == null || (mediaPlayer3 = this.mediaPlayer) == null)) {
                    mediaPlayer3.stop();
                }
                RippleBackground rippleBackground3 = this.rippleBackground;
                if (rippleBackground3 != null) {
                    rippleBackground3.stopRippleAnimation();
                }
                if (speakerButton != null) {
                    ImageButton imageButton2 = this.speakerButton;
                    imageButton2.setBackground(ContextCompat.getDrawable(this, R.drawable.speaker_disable_icon));
                }
            }
            // Each press alternates the state between sound on and sound off.
            this.speakerOff = z;
        } else if (valueOf != null && valueOf.intValue() == R.id.btn_view) {
            if (!(mediaPlayer == null || (mediaPlayer2 = this.mediaPlayer) == null)) {
                mediaPlayer2.stop();
            }
            RippleBackground rippleBackground4 = this.rippleBackground;
            if (rippleBackground4 != null) {
                rippleBackground4.stopRippleAnimation();
            }
            // The locate request is sent before leaving, on both view and exit.
            sendLocateRequest();
            // The next screen starts before finish, so the alarm screen closes behind it.
            startActivity(createNextIntent());
            finish();
        } else if (valueOf != null && valueOf.intValue() == R.id.btn_exit) {
            MediaPlayer mediaPlayer5 = this.mediaPlayer;
            if (mediaPlayer5 != null) {
                mediaPlayer5.stop();
            }
            RippleBackground rippleBackground5 = this.rippleBackground;
            if (rippleBackground5 != null) {
                rippleBackground5.stopRippleAnimation();
            }
            sendLocateRequest();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.parking_violatiion_layout);
        this.vehicleNo = getIntent().getStringExtra(AppConstants.vehicleNoExtra);
        // Created here but started only in onResume.
        this.mediaPlayer = MediaPlayer.create(this, R.raw.police);
        setViewModel((VehicleViewModel) new ViewModelProvider(this).get(VehicleViewModel.class));
        this.rippleBackground = (RippleBackground) findViewById(R.id.speaker_bg);
        this.titleView = (TextView) findViewById(R.id.tv_parking_vehicle_no);
        this.speakerButton = (ImageButton) findViewById(R.id.btn_speaker);
        this.exitButton = (ImageButton) findViewById(R.id.btn_exit);
        this.viewButton = (ImageButton) findViewById(R.id.btn_view);
        // Each button gets this activity as click listener only if the layout contains it.
        if (speakerButton != null) {
            ImageButton imageButton = this.speakerButton;
            imageButton.setOnClickListener(this);
        }
        if (exitButton != null) {
            ImageButton imageButton2 = this.exitButton;
            imageButton2.setOnClickListener(this);
        }
        if (viewButton != null) {
            ImageButton imageButton3 = this.viewButton;
            imageButton3.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts sound and ripple and refreshes the title with the vehicle number.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
        }
        RippleBackground rippleBackground2 = this.rippleBackground;
        if (rippleBackground2 != null) {
            rippleBackground2.startRippleAnimation();
        }
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.setLooping(true);
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(this.vehicleNo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // Only a playing player is paused, and onResume starts it again.
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy and then nulled, so no later path reaches a released
        // player.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }
}
