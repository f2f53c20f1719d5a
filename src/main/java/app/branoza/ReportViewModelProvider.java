/*
 * Builds a new ReportViewModel with its no-argument constructor on each createViewModel call.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.ReportViewModel;

import javax.inject.Provider;

public abstract class ReportViewModelProvider implements Provider {
    public static ReportViewModel createViewModel() {
        return new ReportViewModel();
    }
}
