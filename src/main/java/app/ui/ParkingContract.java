/*
 * Gives a dialog fragment base plain holders for the parked flag and listener, plus one shared
 * factory. The factory does not build the dialog itself but hands the work to
 * ParkingDialogFragment's own FACTORY.
 */
package app.ui;

import androidx.fragment.app.DialogFragment;

import com.lantetro.gps.tracker.ParkingDialogFragment;

/**
 * What the parking confirmation dialog shares with its host: the parked flag it opens with, the
 * listener told of the choice, and the factory the vehicle list creates it through.
 */
public abstract class ParkingContract extends DialogFragment {
    /**
     * The private Factory constructor makes this field the only Factory instance.
     */
    public static final Factory factory = new Factory();

    /**
     * Both start as false and null until the setters run.
     */
    private boolean parked;
    private ParkingDialogListener listener;

    public final boolean isParked() {
        return parked;
    }

    public final void setParked(boolean parked) {
        this.parked = parked;
    }

    public final ParkingDialogListener getListener() {
        return listener;
    }

    public final void setListener(ParkingDialogListener listener) {
        this.listener = listener;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Passes the flag through unchanged; the result is whatever ParkingDialogFragment.FACTORY
         * builds.
         */
        public final ParkingDialogFragment newInstance(boolean isParked) {
            return ParkingDialogFragment.FACTORY.newInstance(isParked);
        }
    }

    /** Told true to park the vehicle, false to un-park it. */
    public interface ParkingDialogListener {
        void onParkingSet(boolean shouldPark);
    }
}
