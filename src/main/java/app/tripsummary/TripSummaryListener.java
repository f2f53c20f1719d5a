/*
 * Single-method contract that receives a TripSummaryActivity instance through inject.
 */
package app.tripsummary;

import com.renlavel.gps.tracker.tripSummary.TripSummaryActivity;

public interface TripSummaryListener {
    void inject(TripSummaryActivity activity);
}
