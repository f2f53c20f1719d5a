/*
 * Signs in as a client that sees two transporters' vehicles, six in all, and checks the toolbar
 * filter. The filter screen is started for a result, and its transporter choice is stored in
 * PrefUtils. Going back leaves the stored keys untouched, while applying stores only the remaining
 * key and returns RESULT_OK. A fresh home then lists only that transporter's four vehicles, in
 * order.
 */
package com.renlavel.gps.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.VehicleListFragment;
import com.renlavel.gps.tracker.filter.FilterActivity;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class VehicleFilterTest {

    @Test
    public void clientKeepsTheVehiclesOfTheTransportersPicked() {
        Intent homeIntent = AppTestSupport.signIn("metrofreight", "Metro@2024");
        TbLiteHomeActivity home = AppTestSupport.start(homeIntent);
        VehicleListFragment list = (VehicleListFragment) VehicleListTest.awaitList(home);
        assertEquals(6, AppTestSupport.column(list.binding.rvVehicleList, R.id.tv_vehicle_number).size());

        // The filter menu action starts the filter screen for a result, with the dashboard named
        // as its caller.
        home.binding.appBarMain.toolbarContainer.toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        Intent filterIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        assertEquals("dashboard", filterIntent.getStringExtra("activity"));

        // Untick swiftcargo and go Back: nothing changes.
        FilterActivity cancelled = untickSwiftcargo(filterIntent);
        cancelled.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(cancelled.isFinishing());
        assertEquals(new HashSet<>(Arrays.asList("northline", "swiftcargo")), PrefUtils.Companion.getSelectedTransporterKeys());

        // Untick swiftcargo and apply.
        FilterActivity filter = untickSwiftcargo(filterIntent);
        // This view applies the selection. The activity finishing and the RESULT_OK confirm that
        // it was applied.
        filter.findViewById(R.id.group_report_fab_menu).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals(Collections.singleton("northline"), PrefUtils.Companion.getSelectedTransporterKeys());

        // Home is recreated on that result and lists only northline's vehicles.
        TbLiteHomeActivity again = AppTestSupport.start(homeIntent);
        VehicleListFragment list2 = (VehicleListFragment) VehicleListTest.awaitList(again);
        assertEquals(Arrays.asList("MH12 KT 4521", "MH14 GH 3380", "MH12 LP 0917", "MH12 MB 1188"),
                AppTestSupport.column(list2.binding.rvVehicleList, R.id.tv_vehicle_number));
    }

    /** Opens the filter on the client's transporters, both offered, and unticks swiftcargo. */
    private static FilterActivity untickSwiftcargo(Intent filterIntent) {
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filterIntent).setup().get();
        // Clicking the transporter view lists the client's transporters. They are compared as a
        // set because their order is not asserted.
        filter.findViewById(R.id.transpoter_view).performClick();
        RecyclerView items = filter.findViewById(R.id.recyclerView);
        List<String> names = AppTestSupport.column(items, R.id.tvContent);
        assertEquals(new HashSet<>(Arrays.asList("northline", "swiftcargo")), new HashSet<>(names));
        // Clicking the second transporter's text unticks it.
        items.getChildAt(names.indexOf("swiftcargo")).findViewById(R.id.tvContent).performClick();
        return filter;
    }
}
