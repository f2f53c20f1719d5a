package app.branoza;

import com.renlavel.gps.tracker.report.ReportViewModel;

import xc.a_2;

public abstract class ReportViewModelProvider implements a_2 {
    /**
     * Each call builds a fresh ReportViewModel with new, not one shared through a
     * ViewModelProvider.
     */
    public static ReportViewModel createViewModel() {
        return new ReportViewModel();
    }
}
