/*
 * Supplies the fully qualified TripSummaryViewModel class name as a constant string.
 */
package app.tripsummary;

public abstract class TripSummaryViewModelNames {
    public static String getViewModelClassName() {
        return "com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel";
    }
}
