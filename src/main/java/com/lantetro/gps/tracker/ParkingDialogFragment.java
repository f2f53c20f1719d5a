/*
 * Shows a confirmation dialog that either parks or unparks a device, chosen by the isParked
 * argument that Factory.newInstance stores. onCreateDialog reads that argument into the inherited
 * parked state, then sets the title, message and buttons for the matching case. The positive
 * button reports the new state to the inherited listener, true to park and false to unpark. The
 * negative button only cancels the dialog.
 */
package com.lantetro.gps.tracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.evuegpstracking.gps.R;

import app.listing.HiltFragment;

import app.ui.ParkingContract;

public final class ParkingDialogFragment extends HiltFragment {
    public static final Factory FACTORY = new Factory();

    /**
     * Confirming the unpark dialog passes false to onParkingSet. With no listener set, the tap
     * only closes the dialog.
     */
    private static final void onUnparkConfirmed(ParkingDialogFragment fragment, DialogInterface dialog, int which) {
        if (fragment.getListener() != null) {
            ParkingContract.ParkingDialogListener listener = fragment.getListener();
            if (listener != null) {
                listener.onParkingSet(false);
            }
        }
    }

    /**
     * Confirming the park dialog passes true, with the same null handling as the unpark case.
     */
    private static final void onParkConfirmed(ParkingDialogFragment fragment, DialogInterface dialog, int which) {
        if (fragment.getListener() != null) {
            ParkingContract.ParkingDialogListener listener = fragment.getListener();
            if (listener != null) {
                listener.onParkingSet(true);
            }
        }
    }

    /**
     * Both cancel handlers only cancel the dialog, and nothing is reported to the listener.
     */
    private static final void onUnparkCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static final void onParkCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        // Missing arguments count as not parked, so the park dialog is shown.
        this.setParked(args != null ? args.getBoolean("isParked") : false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity(), R.style.AlertDialogTheme);
        String positiveText;
        DialogInterface.OnClickListener positiveListener;
        if (this.isParked()) {
            builder.setTitle(this.getResources().getString(R.string.un_park_device_title));
            builder.setMessage(this.getResources().getString(R.string.un_park_device_message));
            // Back presses and outside taps do not close the dialog, so one of the two buttons
            // must be chosen.
            builder.setCancelable(false);
            builder.setNegativeButton(this.getResources().getString(R.string.block_device_cancel), (dialog, which) -> onUnparkCancelled(dialog, which));
            positiveText = this.getResources().getString(R.string.disable_device_parking);
            ParkingDialogFragment fragment = this;
            // The lambda captures the fragment, so the listener is looked up when the button is
            // tapped, not when the dialog is built.
            positiveListener = (dialog, which) -> onUnparkConfirmed(fragment, dialog, which);
        } else {
            builder.setTitle(this.getResources().getString(R.string.park_device_title));
            builder.setMessage(this.getResources().getString(R.string.park_device_message));
            builder.setCancelable(false);
            builder.setNegativeButton(this.getResources().getString(R.string.block_device_cancel), (dialog, which) -> onParkCancelled(dialog, which));
            positiveText = this.getResources().getString(R.string.enable_device_parking);
            ParkingDialogFragment fragment = this;
            positiveListener = (dialog, which) -> onParkConfirmed(fragment, dialog, which);
        }

        builder.setPositiveButton(positiveText, positiveListener);
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * The constructor is private, so FACTORY is the only instance.
     */
    public static final class Factory {
        private Factory() {
        }

        public final ParkingDialogFragment newInstance(boolean isParked) {
            ParkingDialogFragment fragment = new ParkingDialogFragment();
            Bundle bundle = new Bundle();
            // This key must match the one onCreateDialog reads.
            bundle.putBoolean("isParked", isParked);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
