/*
 * Returns the TripSummaryViewModel class name after Dagger's provides check, which throws if it
 * were null.
 */
package app.tripsummary;

public abstract class TripSummaryViewModelResolver {
    public static String resolveViewModel() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(
                TripSummaryViewModelNames.getViewModelClassName()
        );
    }
}
