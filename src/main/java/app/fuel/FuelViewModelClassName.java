/*
 * Supplies the fully qualified FuelViewModel class name as a fixed string.
 */
package app.fuel;

public abstract class FuelViewModelClassName {
    public static String className() {
        return "com.renlavel.gps.tracker.fuel.FuelViewModel";
    }
}
