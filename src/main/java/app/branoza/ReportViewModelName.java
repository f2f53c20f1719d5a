/*
 * Returns the fully qualified ReportViewModel class name as a constant string.
 */
package app.branoza;

public abstract class ReportViewModelName {
    public static String getViewModelClassName() {
        return "com.renlavel.gps.tracker.report.ReportViewModel";
    }
}
