package app.tripsummary;

public abstract class TripSummaryViewModelResolver implements xc.a_2 {
    /**
     * Passes the class name to kc.d_2.d and casts the result to String.
     */
    public static String resolveViewModel() {
        return (String) kc.d_2.d(
                TripSummaryViewModelNames.getViewModelClassName()
        );
    }
}
