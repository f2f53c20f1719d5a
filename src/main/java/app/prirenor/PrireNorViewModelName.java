package app.prirenor;

public abstract class PrireNorViewModelName {
    /**
     * Fully qualified name; it must match PrireNorViewModel's real package and class.
     */
    public static String getClassName() {
     return "com.renlavel.gps.tracker.PrireNor.PrireNorViewModel";
    }
}
