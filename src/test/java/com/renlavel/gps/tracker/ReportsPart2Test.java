/*
 * Signs in, opens the SIM tracking report from the drawer and checks its single mobile vehicle
 * row, then narrows the list through the toolbar's SearchView.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.simtrackingreport.SimTrackingReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ReportsPart2Test {

    @Test
    public void simTrackingReportFromTheDrawerListsMobileVehiclesAndFiltersBySearch() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        SimTrackingReportActivity report = AppTestSupport.start(AppTestSupport.drawer(home, R.id.nav_sim_tracking_report));
        RecyclerView list = report.getBinding().recyclerView;
        // Only one vehicle is listed with a SIM.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("MH12 MB 1188", text(list, 0, R.id.tv_vehicle_no));
        assertEquals("5550100104", text(list, 0, R.id.tv_sim_no));
        assertEquals("No tracking schedule", text(list, 0, R.id.tv_schedule));

        SearchView search = (SearchView) report.getBinding().toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Setting the query without submitting filters as the text changes. KT 45 matches no
        // listed vehicle, so the list empties.
        search.setQuery("KT 45", false);
        await(() -> list.getAdapter().getItemCount() == 0);
        // The lowercase mb 11 still matches MH12 MB 1188, so the match ignores case and the row
        // comes back.
        search.setQuery("mb 11", false);
        await(() -> list.getAdapter().getItemCount() == 1);
    }
}
