/*
 * Base screen for locking or unlocking one vehicle, set up from the launching Intent in onCreate.
 * A subclass records the pressed button with setAction, then calls verifyPasswordAndRun. If the
 * stored authorities demand a password, a dialog is shown and onPasswordVerified resumes the flow;
 * otherwise the action runs at once. dispatchLockAction turns the button id into lockVehicle or
 * unlockVehicle, which either post a LockData request through the shared LockViewModel or, without
 * the API flag, store the lock state in preferences and prefill an SMS command.
 * dispatchByDeviceType routes subclasses to their e-lock or legacy command sender.
 */
package app.lock;

import app.base2.BaseActivity;
import app.ui.PasswordVerificationDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.enums.DeviceTypes;
import com.renlavel.gps.tracker.lock.LockViewModel;
import com.renlavel.gps.tracker.model.LockData;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppLogger;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Set;

public abstract class LockBaseActivity extends BaseActivity implements PasswordVerificationDialog.PasswordVerificationListener {

    private String ouid, vehicleName, phoneNumber, deviceType;
    private boolean useApi, locked, smsEnabled, pendingLock;
    /**
     * Holds a view id: R.id.btn_lock or R.id.btn_unlock select an action, while any other value,
     * including the default 0 before setAction, makes dispatchLockAction do nothing.
     */
    private int action;

    public final String getOuid() {
        return ouid;
    }

    public final String getVehicleName() {
        return vehicleName;
    }

    public LockViewModel viewModel;

    public final LockViewModel getViewModel() {
        return viewModel;
    }

    public final boolean isSmsEnabled() {
        return smsEnabled;
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * Subclass hooks, reached only through dispatchByDeviceType.
     */
    public abstract void sendElockCommand();

    public abstract void sendLegacyCommand();

    // Common SMS send
    public final void sendSms(String phone, String message) {
        // ACTION_SENDTO with an smsto: URI opens a messaging app with number and body prefilled,
        // rather than sending the message from this code.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setType("text/plain");
        sendIntent.setData(Uri.parse("smsto:" + phone));
        sendIntent.putExtra("sms_body", message);
        startActivity(sendIntent);
    }

    public final void setSmsEnabled(boolean enabled) {
        this.smsEnabled = enabled;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setAction(int action) {
        this.action = action;
    }

    public final void setPendingLock(boolean pending) {
        this.pendingLock = pending;
    }

    public final void setViewModel(LockViewModel vm) {
        this.viewModel = vm;
    }

    public final void dispatchByDeviceType() {
        // Any device type not recognised as an e-lock type goes to the legacy sender.
        if (DeviceTypes.Companion.isELockType(deviceType)) {
            sendElockCommand();
        } else {
            sendLegacyCommand();
        }
    }


    private void lockVehicle() {
        // useApi defaults to false when the Intent lacks the extra, so the SMS path is the
        // default.
        if (useApi) {
            LockData data = new LockData();
            data.setOuid(ouid);
            data.setMedium("Android");
            data.setRequestType("LOCK");
            // viewModel is assigned in onCreate, so this must not run before onCreate.
            LockViewModel vm = getViewModel();
            vm.sendLockData(data);
        } else {
            // Update local prefs
            if(ouid != null) {
                // The stored lock state is keyed by vehicle id and is skipped when no id was
                // supplied.
                PrefUtils.Companion.setLockEnable(ouid, Boolean.TRUE);
            }
            // Send the “block” SMS command
            String blockSms  ;
            // The block text is looked up only when a device type was supplied; otherwise sendSms
            // receives a null body.
            if(deviceType != null) {
                blockSms = DeviceTypes.Companion.getBlockSms(deviceType);
            }
            else{
                blockSms = null;
            }
            sendSms(phoneNumber, blockSms);
        }
    }

    private void unlockVehicle() {
        if (useApi) {
            LockData data = new LockData();
            data.setOuid(ouid);
            data.setMedium("Android");
            data.setRequestType("UNLOCK");
            LockViewModel vm = getViewModel();
            vm.sendLockData(data);
        } else {
            if(ouid != null) {
                PrefUtils.Companion.setLockEnable(ouid, Boolean.FALSE);
            }
            String unBlockSms = DeviceTypes.Companion.getUnBlockSms(deviceType);
            sendSms(phoneNumber, unBlockSms);
        }
    }

    /**
     * Checks if a password‐verification is required; if so, shows the dialog.
     * Otherwise calls dispatchLockAction() immediately.
     */
    public final void verifyPasswordAndRun() {
        // A null authority set is treated the same as one without the lock-password right: no
        // dialog is shown.
        Set<String> rights = PrefUtils.Companion.getAuthorities();
        if (rights != null &&
                rights.contains(Authorities.VEHICLE_LOCK_PASSWORD_AUTHORITY.toString())) {
            // Show password dialog
            PasswordVerificationDialog.companion.newInstance()
                    .show(getSupportFragmentManager(), "passwordview");
        } else {
            // No password needed—go straight to lock/unlock logic
            dispatchLockAction();
        }
    }

    @Override
    public void onPasswordVerified(String enteredPassword) {
        String savedPassword = PrefUtils.Companion.getUserPassword();
        // No stored password means no usable login, so the user is asked to log in again and no
        // action runs.
        if (savedPassword == null) {
            Toast.makeText(this, getString(R.string.Please_login_again), Toast.LENGTH_SHORT).show();
            return;
        }
        // The check is left to isUserPassword; savedPassword is used here only for the null test.
        if (PrefUtils.Companion.isUserPassword(enteredPassword)) {
            dispatchLockAction();
        } else {
            Toast.makeText(this, getString(R.string.password_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void dispatchLockAction() {
        // Example: after setAction(R.id.btn_lock) and a passed check, lockVehicle runs.
        switch (action) {
            case R.id.btn_lock:
                lockVehicle();
                AppLogger.INSTANCE.logError("Lock vehile _______________________");
                break;
            case R.id.btn_unlock:
                unlockVehicle();
                AppLogger.INSTANCE.logError("Unlock vehicle ---------------");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        // Missing extras leave these strings null and the booleans below false.
        ouid = i.getStringExtra(AppConstants.vehicleIdExtra);
        vehicleName = i.getStringExtra(AppConstants.vehicleNoExtra);
        phoneNumber = i.getStringExtra(AppConstants.instance.getSimNumberKey());
        deviceType = i.getStringExtra(AppConstants.vehicleTypeExtra);
        useApi = i.getBooleanExtra(AppConstants.instance.getApiLockKey(), false);
        locked = i.getBooleanExtra(AppConstants.instance.getIsLockKey(), false);
        smsEnabled = i.getBooleanExtra(AppConstants.instance.getIsElockKey(), false);

        // The activity-scoped provider hands back the same LockViewModel across configuration
        // changes.
        setViewModel(new ViewModelProvider(this).get(LockViewModel.class));
    }
}
