/*
 * Gives the push-messaging base service the intents it opens. A plain launch opens the home
 * activity. Each vehicle alert opens its own violation activity and carries the vehicle number
 * under vehicleNoExtra.
 */
package com.renlavel.gps.tracker.gcm;

import android.content.Intent;

import app.push.PushMessagingService;

import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.view.BtryDisconnectedVoilationActivity;
import com.renlavel.gps.tracker.view.PanicButtonViolationActivity;
import com.renlavel.gps.tracker.view.ParkingVoilationActivity;

public final class TBFirebaseMessagingService extends PushMessagingService {

    @Override
    public Intent getLaunchIntent() {
        // Unlike the alert intents, this one gets no flags here.
        return new Intent(this, TbLiteHomeActivity.class);
    }

    @Override
    public Intent getPanicBuzzerIntent(String vehicleNo) {
        Intent intent = new Intent(this, PanicButtonViolationActivity.class);
        intent.putExtra(AppConstants.vehicleNoExtra, vehicleNo);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context. SINGLE_TOP
        // reuses the instance already on top, so a repeated alert does not stack a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public Intent getParkedIntent(String vehicleNo) {
        Intent intent = new Intent(this, ParkingVoilationActivity.class);
        intent.putExtra(AppConstants.vehicleNoExtra, vehicleNo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public Intent getVehicleIntent(String vehicleNo) {
        // Despite its general name, this method opens BtryDisconnectedVoilationActivity and uses
        // the same extra and flags as the other alerts.
        Intent intent = new Intent(this, BtryDisconnectedVoilationActivity.class);
        intent.putExtra(AppConstants.vehicleNoExtra, vehicleNo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }


}
