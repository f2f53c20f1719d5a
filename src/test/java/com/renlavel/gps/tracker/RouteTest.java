/*
 * Exercises route playback on RouteActivity and TbLite's live map, both opened from a vehicle's
 * action sheet after signing in. Route tests fill the filter through ask, then await the map's
 * polylines and markers and the trip adapter before checking points, stoppages, trips, exports and
 * overspeed colouring. Playback is driven by hand: the Robolectric clock is advanced and
 * main-looper tasks are run one at a time. Activities built with an ActivityController are paused,
 * stopped and destroyed at the end of the test.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.exportExcel;
import static com.renlavel.gps.tracker.AppTestSupport.text;
import static com.renlavel.gps.tracker.VehicleListTest.awaitList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evuegpstracking.gps.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.TbLiteLiveMapActivity;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.ui.NearbyPlacesFragment;
import app.ui.RouteFilterDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Route playback (history), nearest vehicles on the live map, and addresses of points without one. */
@RunWith(AppTestRunner.class)
public class RouteTest {

    /**
     * Shared by every test and used only on the test thread. Dates are written into the filter's
     * text fields in these dd/MM/yyyy and HH:mm patterns.
     */
    private static final SimpleDateFormat DATE = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private static final SimpleDateFormat TIME = new SimpleDateFormat("HH:mm", Locale.US);

    @Test
    public void historyFromTheActionSheetReplaysTheRouteWithStoppagesAndTrips() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // openFromSheet returns the intent the sheet entry started without launching it, so its
        // target and extras can be checked first.
        Intent open = VehicleActionsTest.openFromSheet(home, "MH12 MB 1188", "History");
        assertEquals(RouteActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("V1004", open.getStringExtra(AppConstants.vehicleIdExtra));

        // setup() runs the activity through create, start and resume. The controller is kept so
        // the activity can be taken down at the end.
        ActivityController<RouteActivity> controller = Robolectric.buildActivity(RouteActivity.class, open).setup();
        RouteActivity route = controller.get();
        assertEquals("MH12 MB 1188 " + route.getString(R.string.vehicle_history_title), route.getSupportActionBar().getTitle().toString());
        // the last seven hours: the stored route of V1004 ran from 350 to 250 minutes ago
        ask(route, new Date(System.currentTimeMillis() - 7 * 3600_000L), new Date());
        // The map is provided asynchronously, so getGoogleMap may be null at first.
        await(() -> route.getGoogleMap() != null && route.getGoogleMap().getPolylines().size() == 1 && route.getRouteAdapter().getItemCount() == 2);

        // one line through the points from the start flag, flags at both ends, numbered stoppages
        Polyline line = route.getGoogleMap().getPolylines().get(0);
        // The line has nine points, and the first and last are checked to confirm it runs from the
        // start flag to the end.
        assertEquals(9, line.getPoints().size());
        assertEquals(new LatLng(18.5089, 73.926), line.getPoints().get(0));
        assertEquals(new LatLng(18.531, 73.8446), line.getPoints().get(8));
        // Four markers: the two end flags and the two stoppages.
        assertEquals(4, route.getGoogleMap().getMarkers().size());
        // Collects each stoppage number once, in marker order, skipping markers without a stoppage
        // model. Getting [1, 2] confirms the numbering rises along the route.
        List<Integer> stops = new ArrayList<>();
        for (Marker m : route.getGoogleMap().getMarkers()) {
            VehicleCoordinate c = (VehicleCoordinate) m.getTag();
            if (c.getStoppageModel() != null && !stops.contains(c.getStoppageModel().getNumber())) stops.add(c.getStoppageModel().getNumber());
        }
        assertEquals(Arrays.asList(1, 2), stops);

        // two trips, their points' addresses looked up by reference where the route had none
        assertEquals("Magarpatta Road, Pune", text(route.binding.tripRecycler, 0, R.id.tv_source_address));
        assertEquals("Pune Station Road, Pune", text(route.binding.tripRecycler, 0, R.id.tv_destination_address));
        assertEquals("Shivajinagar, Pune", text(route.binding.tripRecycler, 1, R.id.tv_source_address));
        assertEquals("JM Road, Deccan Gymkhana, Pune", text(route.binding.tripRecycler, 1, R.id.tv_destination_address));
        // The second trip's top speed is 50, the same speed playback shows when it reaches the end
        // of that trip.
        assertEquals("50", text(route.binding.tripRecycler, 1, R.id.tv_max_speed));
        assertEquals("9.01 km", route.binding.speedInfo.distanceText.getText().toString());

        // a tap on the first stoppage opens its sheet
        route.getGoogleMap().performMarkerClick(stopMarker(route, 1));
        assertEquals("1", route.binding.bottomSheet.numberView.getText().toString());
        assertEquals("Pune Station Road, Pune", route.binding.bottomSheet.addressView.getText().toString());
        // The halt time is shown as HH:mm, "00:40".
        assertEquals("00:40", route.binding.bottomSheet.haltTimeView.getText().toString());

        // the second trip alone, played at speed 90 to its end
        route.binding.tripSummaryButton.performClick();
        // Clicking the second trip's item_layout narrows the map to that trip alone, leaving two
        // end markers and one line.
        route.binding.tripRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_layout).performClick();
        await(() -> route.getGoogleMap().getMarkers().size() == 2 && route.getGoogleMap().getPolylines().size() == 1);
        assertEquals(new LatLng(18.523, 73.86), route.getGoogleMap().getMarkers().get(0).getPosition());
        // The seek bar sets the playback speed, so it is set to 90 before play is pressed.
        route.binding.playbackControls.playbackSeekBar.setProgress(90);
        route.binding.playbackControls.playButton.performClick();
        assertTrue(route.isPlayingState());
        assertEquals(View.VISIBLE, route.binding.speedInfo.timeText.getVisibility());
        // At most 500 steps of 10 ms, or five seconds of clock time, each running one main-thread
        // task. The loop stops as soon as playback ends; if it never ends, the next assertion
        // fails.
        for (int i = 0; i < 500 && route.isPlayingState(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(route.isPlayingState());
        assertEquals("50.0 km/h", route.binding.speedInfo.speedText.getText().toString());
        assertTrue(route.binding.speedInfo.timeText.getText().toString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // The moving vehicle marker is the last one on the map.
        Marker vehicle = route.getGoogleMap().getMarkers().get(route.getGoogleMap().getMarkers().size() - 1);
        // A tolerance of 3e-3 degrees allows the final animation step to stop just short of the
        // trip's last point.
        assertEquals(18.531, vehicle.getPosition().latitude, 3e-3);
        assertEquals(73.8446, vehicle.getPosition().longitude, 3e-3);
        // Takes the activity down through its lifecycle so its callbacks do not carry into later
        // tests.
        controller.pause().stop().destroy();
    }

    @Test
    public void theLiveMapsHistoryButtonOpensTheRouteOfTheFollowedVehicle() {
        ActivityController<TbLiteLiveMapActivity> controller = followedVehicleMap();
        TbLiteLiveMapActivity map = controller.get();
        map.binding.liveInfoContainer.tvHistory.performClick();
        Intent history = shadowOf(map).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), history.getComponent().getClassName());
        // The history intent carries the followed vehicle's number in vehicleNoExtra.
        assertEquals("MH12 KT 4521", history.getStringExtra(AppConstants.vehicleNoExtra));
        controller.pause().stop().destroy();
    }

    @Test
    public void theRouteExportsItsPointsWhenTheUserMayReadReports() throws Exception {
        RouteActivity route = routeOf("MH12 MB 1188");
        ask(route, new Date(System.currentTimeMillis() - 7 * 3600_000L), new Date());
        await(() -> route.getRouteAdapter().getItemCount() == 2);
        RoboMenu menu = new RoboMenu(route);
        // The menu is built directly on a RoboMenu. The item is there because the default
        // account's authorities allow reports.
        route.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.item_packet_excel));

        try (HSSFWorkbook workbook = exportExcel(route, R.id.item_packet_excel)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("MH12 MB 1188 Packet Report", sheet.getRow(0).getCell(0).getStringCellValue());
            // The title is in row 0 and the header in row 2, and the nine points take rows 3 to
            // 11, so the last index is 2 + 9.
            assertEquals(2 + 9, sheet.getLastRowNum());
            assertEquals("Hadapsar Industrial Estate, Pune", sheet.getRow(3).getCell(5).getStringCellValue());
            // Column 5 holds addresses. The second point's address is the looked-up one that also
            // appears as the first trip's source.
            assertEquals("Magarpatta Road, Pune", sheet.getRow(4).getCell(5).getStringCellValue());
        }
    }

    @Test
    public void anOverspeedLimitColoursTheSegmentsFromPointsAtOrAboveIt() {
        RouteActivity route = routeOf("MH12 MB 1188");
        ask(route, new Date(System.currentTimeMillis() - 7 * 3600_000L), new Date());
        await(() -> route.getRouteAdapter().getItemCount() == 2 && route.getGoogleMap().getPolylines().size() == 1);
        route.binding.overspeedFilterButton.performClick();
        assertEquals(View.VISIBLE, route.binding.infoPanel.getVisibility());
        route.binding.overspeedInput.setText("60");
        // The view button applies the typed limit and hides the panel again.
        route.binding.playbackControls.viewButton.performClick();
        assertEquals(View.GONE, route.binding.infoPanel.getVisibility());
        // The route is split into a normal line and an overspeed line. The second holds the two
        // points at or above 60.
        await(() -> route.getGoogleMap().getPolylines().size() == 2);
        Polyline fast = route.getGoogleMap().getPolylines().get(1);
        assertEquals(route.getColor(R.color.route_overspeed), fast.getColor());
        assertEquals(Arrays.asList(new LatLng(18.516, 73.895), new LatLng(18.5195, 73.88)), fast.getPoints());
        assertEquals(route.getColor(R.color.route_normal), route.getGoogleMap().getPolylines().get(0).getColor());
    }

    @Test
    public void withoutReportAccessTheRouteOffersNoExport() {
        RouteActivity route = routeOf("MH12 MB 1188");
        // The authorities are changed after the screen has opened. The menu built next still
        // leaves out both exports, so they are read when the menu is created.
        PrefUtils.Companion.setAuthorities(new HashSet<>(Arrays.asList("ROLE_TRANSPORTER", "REPORTS_NO_ACCESS")));
        RoboMenu menu = new RoboMenu(route);
        route.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.item_packet_excel));
        assertNull(menu.findItem(R.id.item_packet_pdf));
    }

    @Test
    public void theToDateIsHeldWithinSixDaysOfAnOlderFromDateOrNineteenWithTheAuthority() {
        RouteActivity route = routeOf("MH12 MB 1188");
        RouteFilterDialog filter = filterOf(route);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DATE, -10);
        // From-date 10 days back: the picker's minimum is that date and its maximum six days
        // later.
        DatePickerDialog picker = toDatePicker(filter, from);
        assertEquals(DATE.format(from.getTime()), DATE.format(new Date(picker.getDatePicker().getMinDate())));
        from.add(Calendar.DATE, 6);
        assertEquals(DATE.format(from.getTime()), DATE.format(new Date(picker.getDatePicker().getMaxDate())));
        // Dismissed so the next getLatestDialog returns the new picker.
        picker.dismiss();

        // metrofreight holds TWENTY_DAY_HISTORY_AUTHORITY: 19 days after an older from-date
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("metrofreight", "Metro@2024"));
        RouteFilterDialog wide = filterOf(AppTestSupport.start(VehicleActionsTest.openFromSheet(home, "MH12 MB 1188", "History")));
        // From was moved to 4 days back by the +6 above; minus 30 gives 34 days back, and plus 19
        // puts the expected maximum at 15 days back.
        from.add(Calendar.DATE, -30);
        picker = toDatePicker(wide, from);
        from.add(Calendar.DATE, 19);
        assertEquals(DATE.format(from.getTime()), DATE.format(new Date(picker.getDatePicker().getMaxDate())));
    }

    @Test
    public void aRangeWithoutPointsSaysNoDataFound() {
        RouteActivity route = routeOf("MH12 MB 1188");
        // A one-day window 30 to 29 days back holds no points.
        ask(route, new Date(System.currentTimeMillis() - 30 * 24 * 3600_000L), new Date(System.currentTimeMillis() - 29 * 24 * 3600_000L));
        await(() -> route.getString(R.string.No_data_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, route.getGoogleMap().getPolylines().size());
        // Pressing play with no points shows "No record found" and playback never starts.
        route.binding.playbackControls.playButton.performClick();
        assertEquals(route.getString(R.string.No_record_found), ShadowToast.getTextOfLatestToast());
        assertFalse(route.isPlayingState());
    }

    @Test
    public void aReversedRangeGivesTheServersMessage() {
        RouteActivity route = routeOf("MH12 MB 1188");
        // From now to seven hours ago is reversed. The server's error text is shown unchanged in
        // the toast, and no markers are placed.
        ask(route, new Date(), new Date(System.currentTimeMillis() - 7 * 3600_000L));
        await(() -> "dateRange ends before it starts".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, route.getGoogleMap().getMarkers().size());
    }

    @Test
    public void nearestVehiclesOpenTheMapWithBothAndNoRefresh() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // The Nearby entry shows a fragment inside home, tagged "nearByFragment", rather than
        // starting an activity.
        VehicleActionsTest.tapInSheet(awaitList(home), "MH12 KT 4521", "Nearby");
        NearbyPlacesFragment nearby = (NearbyPlacesFragment) home.getSupportFragmentManager().findFragmentByTag("nearByFragment");
        nearby.binding.btnAllVehicles.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();

        // With clustering off each vehicle gets its own marker, so the markers can be counted
        // directly.
        PrefUtils.Companion.setClustering(false);
        ActivityController<TbLiteLiveMapActivity> controller = Robolectric.buildActivity(TbLiteLiveMapActivity.class, open).setup();
        TbLiteLiveMapActivity map = controller.get();
        await(() -> map.getGoogleMap() != null && map.getGoogleMap().getMarkers().size() == 2);
        List<String> shown = new ArrayList<>();
        for (Marker m : map.getGoogleMap().getMarkers()) shown.add(((VehicleData) m.getTag()).getVehicleNo());
        assertTrue(shown.containsAll(Arrays.asList("MH12 KT 4521", "MH12 MB 1188")));
        // In this mode no refresh timer is created and the single-vehicle info panel stays hidden.
        assertNull(map.getRefreshTimer());
        assertEquals(View.GONE, map.binding.liveInfoContainer.getRoot().getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void theAddressButtonShowsTheNearestKnownPlace() {
        ActivityController<TbLiteLiveMapActivity> controller = followedVehicleMap();
        TbLiteLiveMapActivity map = controller.get();
        map.binding.liveInfoContainer.btnAddress.performClick();
        // The address arrives asynchronously, and after that the button is hidden.
        await(() -> "Shivajinagar Court, Pune".equals(map.binding.liveInfoContainer.tvLiveAddress.getText().toString()));
        assertEquals(View.GONE, map.binding.liveInfoContainer.btnAddress.getVisibility());
        controller.pause().stop().destroy();
    }

    /** TbLite's live map following MH12 KT 4521 (V1001) from its action sheet, once its marker is placed. */
    private static ActivityController<TbLiteLiveMapActivity> followedVehicleMap() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        Intent intent = VehicleActionsTest.openFromSheet(home, "MH12 KT 4521", "Live Map");
        ActivityController<TbLiteLiveMapActivity> controller = Robolectric.buildActivity(TbLiteLiveMapActivity.class, intent).setup();
        // Returns only once the followed vehicle's marker exists, so callers can act on the live
        // panel straight away.
        await(() -> controller.get().getVehicleMarker() != null);
        return controller;
    }

    /** The route screen from the vehicle's action sheet. */
    private static RouteActivity routeOf(String vehicleNo) {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        return AppTestSupport.start(VehicleActionsTest.openFromSheet(home, vehicleNo, "History"));
    }

    private static RouteFilterDialog filterOf(RouteActivity route) {
        // The route filter is stored under "fragment_route". Unlike the report helpers, a missing
        // dialog fails here at once.
        RouteFilterDialog filter = (RouteFilterDialog) route.getSupportFragmentManager().findFragmentByTag("fragment_route");
        assertNotNull(filter);
        return filter;
    }

    /** Types the from-date and opens the to-date's picker. */
    private static DatePickerDialog toDatePicker(RouteFilterDialog filter, Calendar from) {
        filter.binding.filterDateFromDate.setText(DATE.format(from.getTime()));
        // The to-date picker's bounds come from the from-date text, so that field is filled before
        // the picker opens.
        filter.binding.filterDateToDate.performClick();
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills the route filter with a range and presses OK. */
    private static void ask(RouteActivity route, Date from, Date to) {
        RouteFilterDialog filter = filterOf(route);
        // All four fields are set before OK. Times are written as HH:mm, so seconds are dropped
        // from both ends.
        filter.binding.filterDateFromDate.setText(DATE.format(from));
        filter.binding.filterDateFromTime.setText(TIME.format(from));
        filter.binding.filterDateToDate.setText(DATE.format(to));
        filter.binding.filterDateToTime.setText(TIME.format(to));
        filter.binding.filterReportOk.performClick();
    }

    private static Marker stopMarker(RouteActivity route, int number) {
        for (Marker m : route.getGoogleMap().getMarkers()) {
            VehicleCoordinate c = (VehicleCoordinate) m.getTag();
            // The && stops before getStoppageModel() is read for any marker that is not a
            // stoppage.
            if (c.isStoppage() && c.getStoppageModel().getNumber() == number) return m;
        }
        // Fails the test with the missing number when no stoppage carries it.
        throw new AssertionError("no stoppage " + number);
    }
}
