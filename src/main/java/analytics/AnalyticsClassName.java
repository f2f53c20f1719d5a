/*
 * Supplies the fully qualified name of the analytics view model class as a string.
 */
package analytics;

public abstract class AnalyticsClassName { public static String getClassName(){
    return "com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel";}
}
