/*
 * Robolectric tests of the fleet list on the home screens. Each test signs in through
 * AppTestSupport and starts a home activity. awaitList then waits until the list fragment has rows
 * and the announcement loads have ended, and the test reads whole columns of the list's rows. The
 * tests check the four vehicles' order and fields, the status tiles' counts and filters, the
 * toolbar search, the pull-to-refresh reload of the cached number-to-id map, and the action sheet
 * that a row opens, whose entries differ between the two accounts.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.VehicleListFragment;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.binding.VehicleStatusBinding;
import app.vehiclelist.VehicleListFragment2;
import app.vehiclelist.VehicleMapFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class VehicleListTest {

    @Test
    public void homeListsTheFleetWithStatusSpeedAddressAndLastUpdate() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // awaitList hands the fragment back as a VehicleMapFragment. On this home it is a
        // VehicleListFragment, whose binding field gives direct access to the list and tile views.
        VehicleListFragment list = (VehicleListFragment) awaitList(home);
        RecyclerView rv = list.binding.rvVehicleList;

        List<String> numbers = column(rv, R.id.tv_vehicle_number);
        assertEquals(Arrays.asList("MH12 KT 4521", "MH14 GH 3380", "MH12 LP 0917", "MH12 MB 1188"), numbers);
        // Only the first vehicle moves (42 km/h). This agrees with the running icon checked below
        // and with the single running vehicle counted in statusTilesCountAndFilterTheList.
        assertEquals(Arrays.asList("42 km/h", "0 km/h", "0 km/h", "0 km/h"), column(rv, R.id.tv_speed));
        assertEquals("FC Road, Shivajinagar, Pune, Maharashtra 411005", column(rv, R.id.tv_vehicle_address).get(0));
        // Only the shape of the last-update time is checked (dd/MM/yyyy HH:mm:ss), not its value.
        assertTrue(column(rv, R.id.tv_last_updated).get(0).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // Status: each row's icon follows its state; the tiles count the states.
        assertEquals(R.drawable.vehicle_running, shadowOf(((android.widget.ImageView) rv.getChildAt(0).findViewById(R.id.iv_vehicle)).getDrawable()).getCreatedFromResId());
        assertEquals("4", list.binding.tvAll.getText().toString());

        // The list is cached in the preferences: vehicle number -> id.
        Map<String, String> cached = PrefUtils.Companion.getKeysAndOuids();
        // Keys are the displayed vehicle numbers. A size of 4 means one entry for each listed
        // vehicle, with no duplicates and nothing extra.
        assertEquals("V1001", cached.get("MH12 KT 4521"));
        assertEquals(4, cached.size());
    }

    @Test
    public void plainHomeFromTheSplashListsTheFleet() {
        AppTestSupport.signIn("northline", "North@2024");
        // Here the sign-in result is not started directly. relaunch lands on HomeActivity, whose
        // list is a VehicleListFragment2 reached through getBinding() rather than a field.
        HomeActivity home = AppTestSupport.relaunch();
        VehicleListFragment2 list = (VehicleListFragment2) awaitList(home);
        assertEquals(Arrays.asList("MH12 KT 4521", "MH14 GH 3380", "MH12 LP 0917", "MH12 MB 1188"),
                column(list.getBinding().rvVehicleList, R.id.tv_vehicle_number));
        // The alias cell carries its own leading space and parentheses, so " (Truck 1)" is the
        // exact text of the first row.
        assertEquals(" (Truck 1)", column(list.getBinding().rvVehicleList, R.id.tv_vehicle_alias).get(0));
    }

    @Test
    public void pullingTheListReloadsItFromTheServer() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        VehicleListFragment list = (VehicleListFragment) awaitList(home);
        // The cache is emptied to an empty JSON object first, so the four entries asserted
        // afterwards can only come from the reload.
        PrefUtils.Companion.setKeyAndOuid("{}");
        // The spinner is switched on by hand because onRefresh is called directly, not through a
        // swipe. The wait below ends only once the reload has switched it off again.
        list.binding.swipeRefreshLayout.setRefreshing(true);
        list.onRefresh();
        await(() -> !list.binding.swipeRefreshLayout.isRefreshing());
        assertEquals(4, PrefUtils.Companion.getKeysAndOuids().size());
    }

    @Test
    public void statusTilesCountAndFilterTheList() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        VehicleListFragment list = (VehicleListFragment) awaitList(home);
        VehicleStatusBinding b = list.binding;
        // The order is all, running, stop, idle, overspeed, inactive, nodata, unr. Running 1 +
        // stop 2 + idle 1 add up to the 4 of all, and every other tile is 0.
        assertEquals(Arrays.asList("4", "1", "2", "1", "0", "0", "0", "0"), Arrays.asList(
                b.tvAll.getText().toString(), b.tvRunning.getText().toString(), b.tvStop.getText().toString(),
                b.tvIdle.getText().toString(), b.tvOverspeed.getText().toString(), b.tvInactive.getText().toString(),
                b.tvNodata.getText().toString(), b.tvUnr.getText().toString()));

        // The stop tile narrows the list to its two vehicles, kept in the same order as in the
        // full list.
        b.flStop.performClick();
        assertEquals(Arrays.asList("MH12 LP 0917", "MH12 MB 1188"), column(b.rvVehicleList, R.id.tv_vehicle_number));
        // A tile whose count is 0 leaves no rows and shows the no-record view in their place.
        b.flUnr.performClick();
        assertEquals(0, column(b.rvVehicleList, R.id.tv_vehicle_number).size());
        assertEquals(View.VISIBLE, b.noRecordFound.getRoot().getVisibility());
        // The all tile undoes the earlier filter and brings back all four rows.
        b.flAll.performClick();
        assertEquals(4, column(b.rvVehicleList, R.id.tv_vehicle_number).size());
    }

    @Test
    public void toolbarSearchFiltersByVehicleNumber() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        VehicleListFragment list = (VehicleListFragment) awaitList(home);
        Menu menu = home.binding.appBarMain.toolbarContainer.toolbar.getMenu();
        MenuItem search = menu.findItem(R.id.action_search);
        // The item is expanded first, as a user would open the search before typing.
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        // Submit is false, so the filter runs on the text change alone. The match ignores case and
        // keeps the space: "gh 33" hits only MH14 GH 3380.
        searchView.setQuery("gh 33", false);
        // The list changes after the query is set, so the test waits for the expected column
        // rather than asserting at once.
        await(() -> column(list.binding.rvVehicleList, R.id.tv_vehicle_number).equals(List.of("MH14 GH 3380")));
        // This vehicle's row carries the panic mark.
        assertEquals(View.VISIBLE, list.binding.rvVehicleList.getChildAt(0).findViewById(R.id.panic_indicator).getVisibility());
        searchView.setQuery("lp 09", false);
        await(() -> column(list.binding.rvVehicleList, R.id.tv_vehicle_number).equals(List.of("MH12 LP 0917")));
        // The row shown again for a vehicle without a panic drops the mark.
        assertEquals(View.GONE, list.binding.rvVehicleList.getChildAt(0).findViewById(R.id.panic_indicator).getVisibility());
        // An empty query brings back all four rows.
        searchView.setQuery("", false);
        await(() -> column(list.binding.rvVehicleList, R.id.tv_vehicle_number).size() == 4);
    }

    @Test
    public void tappingARowOpensTheVehiclesActionsAllowedByTheAuthorities() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        VehicleListFragment list = (VehicleListFragment) awaitList(home);
        // The returned column is ignored. The call is made only for its effect on the RecyclerView
        // before its first child is read.
        column(list.binding.rvVehicleList, R.id.tv_vehicle_number);
        // The first row is MH12 KT 4521. The dialog its click opens is taken as the most recent
        // one Robolectric recorded.
        list.binding.rvVehicleList.getChildAt(0).findViewById(R.id.item_layout).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView actions = sheet.findViewById(R.id.bottomsheet_recyclerView);
        // This account sees eleven entries. No Lock entry is offered for this vehicle.
        assertEquals(Arrays.asList("Live Map", "History", "Reports", "Share", "Notifications", "Service Alerts",
                "Parking", "Nearby", "Drivers", "Analytics Dashboard", "Vault"), column(actions, R.id.tv_title));
    }

    @Test
    public void clientActionsLeaveOutTransporterOnes() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("metrofreight", "Metro@2024"));
        VehicleListFragment list = (VehicleListFragment) awaitList(home);
        column(list.binding.rvVehicleList, R.id.tv_vehicle_number);
        // The same first row, but under the other account's sign-in.
        list.binding.rvVehicleList.getChildAt(0).findViewById(R.id.item_layout).performClick();
        // Beside Vault, this account's sheet also lacks Service Alerts and Drivers, which the
        // first account's sheet lists.
        RecyclerView actions = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bottomsheet_recyclerView);
        // No vault without its authority.
        assertEquals(Arrays.asList("Live Map", "History", "Reports", "Share", "Notifications", "Parking", "Nearby",
                "Analytics Dashboard"), column(actions, R.id.tv_title));
    }

    /**
     * Package-private so other tests can reuse it. It waits in order: for the fragment tagged
     * home_fragment, then for its adapter to hold at least one row, then for both announcement
     * loads to leave LOADING. Last, it drains the main looper so any pop-up those loads post is
     * already showing before the caller goes on.
     */
    static VehicleMapFragment awaitList(androidx.fragment.app.FragmentActivity home) {
        await(() -> home.getSupportFragmentManager().findFragmentByTag("home_fragment") != null);
        // Callers cast the result to the list fragment type of the home they started.
        VehicleMapFragment list = (VehicleMapFragment) home.getSupportFragmentManager().findFragmentByTag("home_fragment");
        await(() -> list.getRecyclerView().getAdapter() != null && list.getRecyclerView().getAdapter().getItemCount() > 0);
        // The home's announcement pop-ups open when their loads end; waiting for those keeps them
        // from opening over what the test opens next.
        AnnouncementViewModel announcements = new ViewModelProvider(home).get(AnnouncementViewModel.class);
        await(() -> loaded(announcements.getAnnouncements()) && loaded(announcements.getAllAnnouncements()));
        // Runs the main-thread tasks queued when the loads ended, such as a pop-up being shown.
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static boolean loaded(LiveData<? extends ViewModelsResponse<?>> load) {
        // A load counts as finished when it has no value yet or its state is anything but LOADING.
        // A value that is still null therefore never holds up the wait.
        return load.getValue() == null || load.getValue().getState() != State.LOADING;
    }
}
