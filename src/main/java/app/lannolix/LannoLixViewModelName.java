package app.lannolix;

public abstract class LannoLixViewModelName {
    /**
     * Fully qualified name; it must match LannoLixViewModel's real package and class.
     */
    public static String getClassName() {
     return "com.renlavel.gps.tracker.lannoLix.LannoLixViewModel";
    }
}
