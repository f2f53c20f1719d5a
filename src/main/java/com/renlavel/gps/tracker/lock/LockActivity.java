/*
 * Screen for locking and unlocking a vehicle. Lock and unlock clicks record the chosen action and
 * hand off to the base class's password check. An observer on the view model's lock result drives
 * the loading overlay, toasts, the locked and SMS flags, the feedback sounds and the status text.
 * The lock state lives in the base class (isLocked, isSmsEnabled, setPendingLock), and
 * updateButtons recomputes the display from it after each reply. The binding, overlay and sound
 * players are created in onCreate before the observer is attached, and the players are released in
 * onDestroy.
 */
package com.renlavel.gps.tracker.lock;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.LoadingOverlay;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.text.StringsKt;

import app.binding.ActivityLockBinding;

public final class LockActivity extends LockBaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate through setBinding; getBinding throws if it is read before that.
     */
    public ActivityLockBinding binding;

    /**
     * Both players come from MediaPlayer.create, which returns null when a player cannot be made,
     * so every start call is null-checked.
     */
    private MediaPlayer vehicleLockSound;
    private MediaPlayer vehicleUnlockSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first because it fires the base class's context-available
        // listener, which runs injection before the injected members are used below.
        super.onCreate(savedInstanceState);
        ActivityLockBinding inflatedBinding = ActivityLockBinding.inflate(getLayoutInflater());
        setBinding(inflatedBinding);
        setContentView(getBinding().getRoot());

        setupToolbar();
        // Placed after setBinding because this class's sendLegacyCommand and sendElockCommand work
        // through getBinding, which throws if the binding is unset.
        dispatchByDeviceType();
        bindClickListeners();

        // The overlay has to exist before observeLockState attaches, because the observer shows or
        // hides it on LOADING, SUCCESS and ERROR.
        setLoadingAnimation(new LoadingOverlay(this));
        // Sets the status text and pending-lock flag from the base-class state before any reply
        // arrives.
        updateButtons();

        vehicleLockSound = MediaPlayer.create(this, com.evuegpstracking.gps.R.raw.vehicle_lock_sound);
        vehicleUnlockSound = MediaPlayer.create(this, com.evuegpstracking.gps.R.raw.vehicle_unlock_sound);

        observeLockState();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");

        // Lock and unlock record which button was pressed with setAction before
        // verifyPasswordAndRun is called. Any other view id is ignored.
        switch (view.getId()) {
            case com.evuegpstracking.gps.R.id.btn_lock:
                setAction(com.evuegpstracking.gps.R.id.btn_lock);
                verifyPasswordAndRun();
                break;
            case com.evuegpstracking.gps.R.id.btn_unlock:
                setAction(com.evuegpstracking.gps.R.id.btn_unlock);
                verifyPasswordAndRun();
                break;
            case com.evuegpstracking.gps.R.id.btn_history:
                openHistory();
                break;
        }
    }

    @Override
    public void sendLegacyCommand() {
        ActivityLockBinding inflatedBinding = getBinding();
        // This variant shows all three buttons and leaves the row's weight sum as the layout
        // defines it.
        inflatedBinding.btnLock.setVisibility(View.VISIBLE);
        inflatedBinding.btnUnlock.setVisibility(View.VISIBLE);
        inflatedBinding.btnHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendElockCommand() {
        ActivityLockBinding inflatedBinding = getBinding();
        // The weight sum drops to 2 to match the two buttons that stay visible once the lock
        // button is gone.
        inflatedBinding.buttonLayout.setWeightSum(2.0f);
        inflatedBinding.btnLock.setVisibility(View.GONE);
        inflatedBinding.btnUnlock.setVisibility(View.VISIBLE);
        inflatedBinding.btnHistory.setVisibility(View.VISIBLE);
    }

    private void bindClickListeners() {
        ActivityLockBinding inflatedBinding = getBinding();
        inflatedBinding.btnHistory.setOnClickListener(this);
        inflatedBinding.btnLock.setOnClickListener(this);
        inflatedBinding.btnUnlock.setOnClickListener(this);
    }

    private void observeLockState() {
        // Implements Function1 so it can be wrapped in FunctionObserver. invoke receives each
        // ViewModelsResponse from the lock result and returns Unit.
        final class LockStateCallback extends Lambda implements Function1 {
            LockStateCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                ViewModelsResponse data = (ViewModelsResponse) obj;
                State responseState = data.getState();
                // LOADING shows the overlay, while SUCCESS and ERROR both hide it before handling
                // the reply.
                switch (responseState) {
                    case LOADING:
                        getLoadingAnimation().show();
                        break;
                    case SUCCESS:
                        getLoadingAnimation().hide();

                        // The reply text decides whether the lock or the unlock feedback is given
                        ApiResponseModel responseModel = (ApiResponseModel) data.getApiResponseModel();
                        // The substring tests run in a fixed order and the first match wins. "Cut
                        // off" or "Locked Digital 2" leads to the locked branch; "Restore", the
                        // vehicle name or "Unlocked Digital 2" leads to the unlocked branch.
                        // Matching is case-sensitive, which is why "Unlocked Digital 2" does not
                        // match "Locked Digital 2". A null model or message fails every test.
                        boolean isRemainCutOff =
                                (responseModel != null && responseModel.getMessage() != null
                                        && StringsKt.contains(
                                        responseModel.getMessage(), "Cut off", false));

                        if (!isRemainCutOff) {
                            responseModel = (ApiResponseModel) data.getApiResponseModel();
                            boolean isRemainDevice2 =
                                    (responseModel != null && responseModel.getMessage() != null
                                            && StringsKt.contains(
                                            responseModel.getMessage(), "Locked Digital 2", false));

                            if (!isRemainDevice2) {
                                responseModel = (ApiResponseModel) data.getApiResponseModel();
                                boolean isRemainDevice =
                                        (responseModel != null && responseModel.getMessage() != null
                                                && StringsKt.contains(
                                                responseModel.getMessage(), "Restore", false));

                                if (!isRemainDevice) {
                                    responseModel = (ApiResponseModel) data.getApiResponseModel();
                                    // String.valueOf turns a null vehicle name into the text
                                    // "null", which the test then searches for. For a vehicle
                                    // named KA01, any reply containing KA01 takes the unlocked
                                    // branch.
                                    boolean isAlreadyLockedOrUnlocked =
                                            (responseModel != null && responseModel.getMessage() != null
                                                    && StringsKt.contains(
                                                    responseModel.getMessage(),
                                                    String.valueOf(getVehicleName()),
                                                    false));

                                    if (!isAlreadyLockedOrUnlocked) {
                                        responseModel = (ApiResponseModel) data.getApiResponseModel();
                                        boolean isUnlockDevice2Message =
                                                (responseModel != null && responseModel.getMessage() != null
                                                        && StringsKt.contains(
                                                        responseModel.getMessage(),
                                                        "Unlocked Digital 2",
                                                        false));

                                        if (!isUnlockDevice2Message) {
                                            // No pattern matched, so the reply is only shown and
                                            // the flags are left unchanged. updateButtons runs
                                            // here because the break below leaves the switch and
                                            // skips the shared call after the branches.
                                            LockActivity activity = LockActivity.this;

                                            String message2 = null;
                                            if (data.getApiResponseModel() != null) {
                                                ApiResponseModel apiResponseModel = (ApiResponseModel) data.getApiResponseModel();
                                                message2 = apiResponseModel.getMessage();
                                            }

                                            Toast.makeText(
                                                    activity, message2,
                                                    Toast.LENGTH_LONG).show();
                                            updateButtons();
                                            break;
                                        }
                                    }
                                }
                                // Reached only after one of the three unlock tests matched, and
                                // each test required a non-null model and message.
                                Toast.makeText(LockActivity.this,
                                        ((ApiResponseModel) data.getApiResponseModel()).getMessage(),
                                        Toast.LENGTH_LONG).show();
                                // With both flags cleared, the following updateButtons shows the
                                // unlock text and sets pending-lock to true.
                                setLocked(false);
                                setSmsEnabled(false);
                                MediaPlayer mediaPlayer = vehicleUnlockSound;
                                if (mediaPlayer != null) {
                                    mediaPlayer.start();
                                }
                            } else {
                                Toast.makeText(LockActivity.this,
                                        ((ApiResponseModel) data.getApiResponseModel()).getMessage(),
                                        Toast.LENGTH_LONG).show();
                                // With both flags set, updateButtons shows the lock text and
                                // clears pending-lock.
                                setLocked(true);
                                setSmsEnabled(true);
                                MediaPlayer mediaPlayer = vehicleLockSound;
                                if (mediaPlayer != null) {
                                    mediaPlayer.start();
                                }
                            }
                        } else {
                            // A reply containing "Cut off" takes the same locked path as "Locked
                            // Digital 2".
                            Toast.makeText(LockActivity.this,
                                    ((ApiResponseModel) data.getApiResponseModel()).getMessage(),
                                    Toast.LENGTH_LONG).show();
                            setLocked(true);
                            setSmsEnabled(true);
                            MediaPlayer mediaPlayer = vehicleLockSound;
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                            }
                        }
                        updateButtons();
                        break;
                    case ERROR:
                        getLoadingAnimation().hide();
                        // Passes the exception when an error model is present and null otherwise,
                        // leaving the reaction to handleApiError.
                        handleApiError(data.getApiErrorModel() != null ? data.getApiErrorModel().getException() : null);
                        break;
                }
                return Unit.INSTANCE;
            }
        }
        // Observed with this activity as lifecycle owner, so values arrive only while it is at
        // least started and observation ends when it is destroyed.
        getViewModel().getLockDataResult().observe(this, new FunctionObserver(new LockStateCallback()));
    }

    private void openHistory() {
        // The history screen receives the vehicle id from getOuid and the vehicle name as extras,
        // under the keys defined in AppConstants.
        Intent intent = new Intent(this, LockHistoryActivity.class);
        intent.putExtra(AppConstants.vehicleIdExtra, getOuid());
        intent.putExtra(AppConstants.vehicleNoExtra, getVehicleName());
        startActivity(intent);
    }

    private void updateButtons() {
        // Pending-lock becomes true exactly when the vehicle is neither locked nor SMS-enabled.
        // For example, locked=false and sms=false shows a space plus the vehicle_unlock string and
        // sets it true. locked=true and sms=false shows the vehicle_lock string and sets it false.
        boolean pendingUnlock = isLocked() || isSmsEnabled();
        if (!pendingUnlock) {
            pendingUnlock = true;
            getBinding().lockStatusText.setText(" " + getResources().getString(com.evuegpstracking.gps.R.string.vehicle_unlock));
        } else {
            pendingUnlock = false;
            getBinding().lockStatusText.setText(" " + getResources().getString(com.evuegpstracking.gps.R.string.vehicle_lock));
        }
        setPendingLock(pendingUnlock);
    }

    private void setupToolbar() {
        // The toolbar must become the action bar first so getSupportActionBar returns it for the
        // title and up-arrow setup.
        setSupportActionBar(getBinding().toolbarLayout.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getVehicleName());
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        // Replaces the up icon. Tapping it finishes this activity instead of navigating to a
        // parent.
        getBinding().toolbarLayout.toolbar.setNavigationIcon(com.evuegpstracking.gps.R.drawable.back_action);
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(
                view -> navigateBack(LockActivity.this, view));
    }

    /**
     * Static target of the navigation lambda; the view argument is unused.
     */
    private static void navigateBack(LockActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so null is never returned, and a
     * call made before setBinding ends in that exception.
     */
    public final ActivityLockBinding getBinding() {
        ActivityLockBinding activityLockBinding = binding;
        if (activityLockBinding != null) {
            return activityLockBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityLockBinding activityLockBinding) {
        Intrinsics.checkNotNullParameter(activityLockBinding, "<set-?>");
        binding = activityLockBinding;
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, and the fields are nulled so any later null-checked
        // start is skipped.
        if (vehicleLockSound != null) {
            vehicleLockSound.release();
            vehicleLockSound = null;
        }
        if (vehicleUnlockSound != null) {
            vehicleUnlockSound.release();
            vehicleUnlockSound = null;
        }
        super.onDestroy();
    }
}
