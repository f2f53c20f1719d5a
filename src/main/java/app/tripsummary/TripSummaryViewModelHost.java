/*
 * Creates a new TripSummaryViewModel on every call to createViewModel, sharing nothing.
 */
package app.tripsummary;

import com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel;

public abstract class TripSummaryViewModelHost {
    public static TripSummaryViewModel createViewModel() {
        return new TripSummaryViewModel();
    }
}
