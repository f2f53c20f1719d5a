/*
 * Single-method contract that receives a TbLiteStatusReportActivity instance through inject.
 */
package app.listing;

import com.lantetro.gps.tracker.TbLiteStatusReportActivity;

public interface StatusReportListener {
    void inject(TbLiteStatusReportActivity activity);
}
