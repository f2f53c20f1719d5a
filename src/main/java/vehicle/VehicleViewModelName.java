/*
 * Returns the fully qualified VehicleViewModel class name as a constant string.
 */
package vehicle;

public abstract class VehicleViewModelName {
    public static String getViewModelClassName() {
        return "com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel";
    }
}
