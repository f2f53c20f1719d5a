/*
 * Supplies the fully qualified class name of the lock view model.
 */
package app.lock;

public abstract class LockViewModelNames {
    public static String getClassName() {
        return "com.renlavel.gps.tracker.lock.LockViewModel";
    }
}
