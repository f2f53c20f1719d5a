/*
 * Returns the fully qualified SupportViewModel class name as a fixed string.
 */
package app.ticket;

public abstract class SupportViewModelClassName {

    public static String viewModelClassName() {
        return "com.renlavel.gps.tracker.support.SupportViewModel";
    }
}
