/*
 * Confirmation dialog for turning panic mode on or off for a vehicle. Factory.newInstance stores
 * the current state under the "isPanic" argument, and onCreateDialog reads it back to choose the
 * title, message and positive button: when it is true the dialog offers to disable, otherwise to
 * enable. The positive button reports the requested state through PanicModeListener.onConfirm,
 * false for disable and true for enable, while the negative button cancels the dialog. The
 * listener lives in a plain field and must be set with setListener for a confirm to reach anyone.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evuegpstracking.gps.R;

public final class PanicModeDialog extends DialogFragment {
    /**
     * Single factory instance; its private constructor allows no other.
     */
    public static final Factory factory = new Factory();
    /**
     * Copied from the arguments each time onCreateDialog runs.
     */
    private boolean panicMode;
    /**
     * Not stored in the arguments, so only instances given one through setListener report
     * confirmations.
     */
    private PanicModeListener listener;

    /**
     * Negative-button action for the disable dialog: cancel closes it without calling the
     * listener.
     */
    private static final void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    /**
     * Without a listener the user sees a short toast instead of any state change.
     */
    private static final void onDisableConfirmed(PanicModeDialog panicModeDialog, DialogInterface dialog, int which) {
        PanicModeListener panicModeListener = panicModeDialog.listener;
        if (panicModeListener != null) {
            if (panicModeListener != null) {
                panicModeListener.onConfirm(false);
            }
        } else {
            Toast.makeText(panicModeDialog.getContext(), "what is problem", Toast.LENGTH_SHORT).show();
        }
    }

    private static final void onEnableCancelled(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    /**
     * With no listener set, confirming enable does nothing beyond closing the dialog.
     */
    private static final void onEnableConfirmed(PanicModeDialog panicModeDialog, DialogInterface dialog, int which) {
        PanicModeListener panicModeListener = panicModeDialog.listener;
        if (panicModeListener != null) {
            if (panicModeListener != null) {
                panicModeListener.onConfirm(true);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        DialogInterface.OnClickListener positiveListener;
        String positiveText;
        // requireArguments throws when the fragment has no arguments, so instances must come from
        // Factory.newInstance.
        this.panicMode = requireArguments().getBoolean("isPanic");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // true means panic mode is currently on, so this branch builds the disable confirmation.
        if (this.panicMode) {
            builder.setTitle("Disable Panic Mode");
            builder.setMessage("Are you sure to disable panic mode for this vehicle?");
            builder.setCancelable(false);
            builder.setNegativeButton(getResources().getString(R.string.block_device_cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    PanicModeDialog.dismissDialog(dialogInterface, which);
                }
            });
            positiveText = getResources().getString(R.string.disable_device_parking);
            positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    PanicModeDialog.onDisableConfirmed(PanicModeDialog.this, dialogInterface, which);
                }
            };
        } else {
            builder.setTitle("Enable Panic Mode");
            builder.setMessage("Are you sure to enable Panic mode for this vehicle?");
            builder.setCancelable(false);
            builder.setNegativeButton(getResources().getString(R.string.block_device_cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    PanicModeDialog.onEnableCancelled(dialogInterface, which);
                }
            });
            positiveText = getResources().getString(R.string.enable_device_parking);
            positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    PanicModeDialog.onEnableConfirmed(PanicModeDialog.this, dialogInterface, which);
                }
            };
        }
        // Both branches leave a text and a listener for the positive button, which are set here
        // once.
        builder.setPositiveButton(positiveText, positiveListener);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    public final void setListener(PanicModeListener panicModeListener) {
        this.listener = panicModeListener;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The flag goes into the arguments bundle, which the framework keeps across recreation,
         * and is read back under the same "isPanic" key.
         */
        public final PanicModeDialog newInstance(boolean isPanic) {
            PanicModeDialog panicModeDialog = new PanicModeDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPanic", isPanic);
            panicModeDialog.setArguments(bundle);
            return panicModeDialog;
        }
    }

    public interface PanicModeListener {
        /**
         * enable is true when the user confirmed turning panic mode on, false for turning it off.
         */
        void onConfirm(boolean enable);
    }
}
