/*
 * Declares one inject method that receives an ELock report activity.
 */
package app.branoza;

import com.renlavel.gps.tracker.report.ELockReportActivity;

public interface ELockReportListener {
    void inject(ELockReportActivity eLockReportActivity);
}
