/*
 * Single-method contract that receives a ReportMenuFragment instance through inject.
 */
package app.listing;

import com.lantetro.gps.tracker.ReportMenuFragment;

public interface ItemSelectionListener {
    void inject(ReportMenuFragment fragment);
}
