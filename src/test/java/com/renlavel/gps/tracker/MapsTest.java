/*
 * Robolectric tests, run with AppTestRunner, cover three map screens. They are the all-vehicle
 * live map opened from the drawer, the live map of one vehicle opened from the vehicle sheet, and
 * the Locate report, whose time filter places one osmdroid marker on the history map. Each test
 * signs in through AppTestSupport, opens its screen the way a user would, and awaits the markers
 * or texts filled by asynchronous loads. The live-map tests hold the activity in an
 * ActivityController so they can take it through destroy at the end. The helpers markers, tap and
 * markerOf collect osmdroid markers, tap one where it is drawn, and find a Google marker by the
 * vehicle number in its tag.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evuegpstracking.gps.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.TbLiteLiveMapActivity;
import app.ui.DateTimeFilterFragment;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.settings.SettingsActivity;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.osmdroid.views.MapView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MapsTest {

    /**
     * Turns clustering off and the info window on, then checks the markers, the camera, the info
     * window, a marker tap and the search on the all-vehicle map.
     */
    @Test
    public void liveMapFromTheDrawerShowsEveryVehicleOfTheUser() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // Set before the map is opened, so its markers can be counted and read one by one.
        PrefUtils.Companion.setClustering(false);
        SettingsActivity settings = AccountTest.openSettings(home);
        // Saved through the settings screen, and the finish is awaited, so the preference is
        // stored before the map opens.
        settings.binding.liveMapInfoWindowSwitch.setChecked(true);
        settings.binding.saveSettingsButton.performClick();
        await(settings::isFinishing);
        Intent open = AppTestSupport.drawer(home, R.id.nav_live);
        assertEquals(TbLiteLiveMapActivity.class.getName(), open.getComponent().getClassName());

        // setup runs the activity through create, start and resume; the controller is kept to end
        // its lifecycle later.
        ActivityController<TbLiteLiveMapActivity> controller = Robolectric.buildActivity(TbLiteLiveMapActivity.class, open).setup();
        TbLiteLiveMapActivity map = controller.get();
        // Waits for both the map to be ready and the markers to be drawn.
        await(() -> map.getGoogleMap() != null && map.getGoogleMap().getMarkers().size() == 4);

        Map<String, LatLng> shown = new HashMap<>();
        for (Marker m : map.getGoogleMap().getMarkers()) {
            // Each marker's tag carries its VehicleData, which gives the number to key on.
            shown.put(((VehicleData) m.getTag()).getVehicleNo(), m.getPosition());
            assertNotNull(m.getIcon());
        }
        assertEquals(new LatLng(18.5204, 73.8567), shown.get("MH12 KT 4521"));
        assertEquals(new LatLng(18.5913, 73.7389), shown.get("MH12 LP 0917"));
        assertEquals(new LatLng(18.7603, 73.8636), shown.get("MH14 GH 3380"));
        // the first draw fits the camera to the vehicles
        LatLng target = map.getGoogleMap().getCameraPosition().target;
        // The camera target is the middle of the bounds: latitude (18.5204 + 18.7603) / 2 =
        // 18.64035 and longitude (73.7389 + 73.8636) / 2 = 73.80125.
        assertEquals((18.5204 + 18.7603) / 2, target.latitude, 1e-6);
        assertEquals((73.7389 + 73.8636) / 2, target.longitude, 1e-6);
        // The bottom detail panel used by the one-vehicle map stays hidden on this screen.
        assertEquals(android.view.View.GONE, map.binding.liveInfoContainer.getRoot().getVisibility());
        // the info window tells how long the vehicle has been in its state (190 minutes at the start)
        Marker stopped = markerOf(map.getGoogleMap(), "MH12 LP 0917");
        stopped.showInfoWindow();
        String since = ((android.widget.TextView) stopped.getInfoWindowView().findViewById(R.id.since)).getText().toString();
        // 190 minutes is 3 hrs 10 min; 11 is also accepted because a minute may pass before this
        // text is read.
        assertTrue(since, since.matches("3 hrs 1[01] min"));

        // tapping a vehicle opens its own live map
        Marker idle = markerOf(map.getGoogleMap(), "MH14 GH 3380");
        // A marker tap starts a new live map for that vehicle, with its id and number as extras.
        map.getGoogleMap().performMarkerClick(idle);
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(TbLiteLiveMapActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("V1003", details.getStringExtra(AppConstants.vehicleIdExtra));
        assertEquals("MH14 GH 3380", details.getStringExtra(AppConstants.vehicleNoExtra));

        // searching by number keeps only the matching vehicles' markers
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                map.binding.toolbarLayout.myToolbar.getMenu().findItem(R.id.action_search).getActionView();
        int all = map.getGoogleMap().getMarkers().size();
        // The lower-case part "lp 09" matches only the second vehicle's number, so one marker is
        // left.
        search.setQuery("lp 09", false);
        assertEquals(1, map.getGoogleMap().getMarkers().size());
        assertEquals("MH12 LP 0917", ((VehicleData) map.getGoogleMap().getMarkers().get(0).getTag()).getVehicleNo());
        // closing the search shows each vehicle once again
        search.setQuery("", false);
        // The query is cleared before the close button is pressed; then every marker is back.
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        assertEquals(all, map.getGoogleMap().getMarkers().size());
        // Takes the activity through the rest of its lifecycle before the test ends.
        controller.pause().stop().destroy();
    }

    /**
     * Opens the live map from the vehicle sheet, then checks the marker, the camera fixed on it at
     * zoom 16, the route starting there, the detail panel and the buttons it offers.
     */
    @Test
    public void liveMapOfOneVehicleFollowsItWithItsDetails() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        Intent intent = VehicleActionsTest.openFromSheet(home, "MH12 KT 4521", "Live Map");
        assertEquals(TbLiteLiveMapActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TbLiteLiveMapActivity> controller = Robolectric.buildActivity(TbLiteLiveMapActivity.class, intent).setup();
        TbLiteLiveMapActivity map = controller.get();
        await(() -> map.getVehicleMarker() != null);

        LatLng at = new LatLng(18.5204, 73.8567);
        assertEquals(at, map.getVehicleMarker().getPosition());
        assertEquals(at, map.getGoogleMap().getCameraPosition().target);
        assertEquals(16f, map.getGoogleMap().getCameraPosition().zoom, 0f);
        // The first point of the drawn route is the vehicle's current position.
        assertEquals(at, map.getGoogleMap().getPolylines().get(0).getPoints().get(0));
        assertEquals("MH12 KT 4521", map.getSelectedVehicle().getVehicleNo());
        // Only the start is compared because a unit follows the number.
        assertTrue(map.binding.liveInfoContainer.tvTodayKm.getText().toString().startsWith("86 "));
        assertEquals("48210", map.binding.liveInfoContainer.tvOdometer.getText().toString());
        // today's moving time, and the way and time since its last stop (left four hours ago)
        assertEquals("02:50", map.binding.liveInfoContainer.tvTodayDuration.getText().toString());
        assertTrue(map.binding.liveInfoContainer.tvDistanceFromLastStop.getText().toString().startsWith("6.76 "));
        assertEquals("04:00", map.binding.liveInfoContainer.tvDurationFromLastStop.getText().toString());
        assertEquals(android.view.View.VISIBLE, map.binding.liveInfoContainer.getRoot().getVisibility());

        // traffic and map-type switches
        map.binding.ivSettingView.performClick();
        assertEquals(android.view.View.VISIBLE, map.binding.settingsLayout.getVisibility());
        map.binding.stchTrafficView.setChecked(true);
        assertTrue(map.getGoogleMap().isTrafficEnabled());
        map.binding.stchTrafficView.setChecked(false);
        assertTrue(!map.getGoogleMap().isTrafficEnabled());
        // The satellite button toggles between hybrid and normal on each press.
        map.binding.ivSatellite.performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getGoogleMap().getMapType());
        map.binding.ivSatellite.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getGoogleMap().getMapType());

        // its lock, notifications, share and drivers
        map.binding.liveInfoContainer.tvLock.performClick();
        // The lock screen is started for this vehicle's id.
        Intent lock = org.robolectric.Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(com.renlavel.gps.tracker.lock.LockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("V1001", lock.getStringExtra(AppConstants.vehicleIdExtra));
        map.binding.liveInfoContainer.tvNotification.performClick();
        assertEquals(com.renlavel.gps.tracker.notifications.NotificationsActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        map.binding.liveInfoContainer.tvShare.performClick();
        map.binding.liveInfoContainer.tvDriver.performClick();
        // Share and driver each open a dialog fragment, which is found by its tag once shown.
        await(() -> map.getSupportFragmentManager().findFragmentByTag("fragment_time_to_live") != null
                && map.getSupportFragmentManager().findFragmentByTag("vehicle driver") != null);
        controller.pause().stop().destroy();
    }

    /** The report menu's Locate row for MH12 KT 4521, and the time filter it opens with. */
    private static DateTimeFilterFragment locate(Intent home) {
        HistoryLocationActivity history = ReportsMenuTest.openReport(home, "MH12 KT 4521", R.id.tv_locate_report);
        // The filter is looked up by the tag the history screen shows it under.
        DateTimeFilterFragment filter = (DateTimeFilterFragment) history.getSupportFragmentManager().findFragmentByTag("location filter view");
        assertNotNull(filter);
        return filter;
    }

    /**
     * Picks a time through the 12-hour picker and checks which stored position, status and place
     * are shown for it.
     */
    @Test
    public void locateShowsTheVehicleWhereItWasAtTheChosenTime() {
        Intent home = AppTestSupport.signIn("northline", "North@2024");
        PrefUtils.Companion.setTweleveHourTimeFormat(true);
        DateTimeFilterFragment filter = locate(home);
        HistoryLocationActivity history = (HistoryLocationActivity) filter.requireActivity();
        // An hour and a half ago the stored position of two hours ago is the last one before it. The
        // 12-hour picker shows the time with AM/PM; a morning hour is moved on to the evening (from
        // noon, eleven hours), past every stored position, so that the hour picked is 13-23 or 0.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.MINUTE, -90);
        int hour = when.get(Calendar.HOUR_OF_DAY);
        // For example, at 10:30 the time is 09:00, hour 9, which becomes 21:00, later than now. At
        // 13:30 it is 12:00, which becomes 23:00. At 02:00 it is 00:30, hour 0, which stays and is
        // earlier than now.
        if (hour >= 1 && hour <= 12) when.add(Calendar.HOUR_OF_DAY, hour == 12 ? 11 : 12);
        // ahead chooses the expected position: the latest one when the chosen time is after now,
        // otherwise the one stored two hours ago.
        boolean ahead = when.getTimeInMillis() > System.currentTimeMillis();
        // The date is typed directly, while the time goes through the picker so its 12-hour text
        // is used.
        filter.binding.tvDate.setText(new SimpleDateFormat("dd/MM/yyyy").format(when.getTime()));
        filter.binding.tvTime.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field shows the picked time in 12-hour form with a US AM/PM marker.
        assertEquals(new SimpleDateFormat("hh:mm a", Locale.US).format(when.getTime()), filter.binding.tvTime.getText().toString());
        filter.binding.filterLocationOk.performClick();

        await(() -> markers(history).size() == 1);
        org.osmdroid.views.overlay.Marker marker = markers(history).get(0);
        // The two coordinate pairs are the latest stored position and the earlier one, matching
        // ahead.
        assertEquals(ahead ? 18.5204 : 18.5131, marker.getPosition().getLatitude(), 1e-9);
        assertEquals(ahead ? 73.8567 : 73.8452, marker.getPosition().getLongitude(), 1e-9);
        // The map centres on the marker at zoom 18.
        assertEquals(marker.getPosition().getLatitude(), history.binding.openMap.getMapCenter().getLatitude(), 1e-4);
        assertEquals(18.0, history.binding.openMap.getZoomLevelDouble(), 0.0);
        // The status also follows ahead: the latest position is Running, the earlier one
        // Overspeed.
        assertEquals(ahead ? "Running" : "Overspeed", history.getCurrentCoordinate().getStatus());

        // its info window names the known place nearest to it
        tap(history.binding.openMap, marker);
        // The address in the info window is filled in asynchronously after the tap, so it is
        // awaited.
        TextView address = marker.getInfoWindow().getView().findViewById(R.id.tv_info_address);
        await(() -> "Shivajinagar Court, Pune".equals(address.getText().toString()));
    }

    /**
     * With the time left as shown, the filter displays its calendar in 24-hour HH:mm, and OK finds
     * the latest stored position.
     */
    @Test
    public void locateInTwentyFourHourModeWithTheTimeAsShownFindsTheLatestPosition() {
        DateTimeFilterFragment filter = locate(AppTestSupport.signIn("northline", "North@2024"));
        HistoryLocationActivity history = (HistoryLocationActivity) filter.requireActivity();
        assertEquals(new SimpleDateFormat("HH:mm").format(filter.getCalendar().getTime()), filter.binding.tvTime.getText().toString());
        filter.binding.filterLocationOk.performClick();
        await(() -> markers(history).size() == 1);
        assertEquals(18.5204, markers(history).get(0).getPosition().getLatitude(), 1e-9);
    }

    /**
     * Sets a date before any stored position and expects the no-data message with no marker drawn.
     */
    @Test
    public void locateBeforeAnyStoredPositionShowsTheServersMessage() {
        DateTimeFilterFragment filter = locate(AppTestSupport.signIn("northline", "North@2024"));
        HistoryLocationActivity history = (HistoryLocationActivity) filter.requireActivity();
        filter.binding.tvDate.setText("01/01/2020");
        // Cleared so the await waits for a toast raised by this request.
        ShadowToast.reset();
        filter.binding.filterLocationOk.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(history.getString(R.string.No_data_found), ShadowToast.getTextOfLatestToast());
        assertEquals(0, markers(history).size());
    }

    /**
     * Keeps only the osmdroid Marker overlays, in overlay order.
     */
    private static java.util.List<org.osmdroid.views.overlay.Marker> markers(HistoryLocationActivity history) {
        java.util.List<org.osmdroid.views.overlay.Marker> out = new java.util.ArrayList<>();
        for (org.osmdroid.views.overlay.Overlay o : history.binding.openMap.getOverlays()) {
            if (o instanceof org.osmdroid.views.overlay.Marker) out.add((org.osmdroid.views.overlay.Marker) o);
        }
        return out;
    }

    /** Taps an osmdroid marker where the laid-out map draws it. */
    static void tap(MapView map, org.osmdroid.views.overlay.Marker marker) {
        // Lays out the map and draws it once into a 1080 by 4000 bitmap so it has a projection and
        // drawn markers. The marker position is converted to pixels, and an ACTION_UP is sent half
        // the icon's height above that point. The assertion fails when no overlay takes the tap.
        AppTestSupport.layOut(map);
        map.draw(new Canvas(Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888)));
        Point at = map.getProjection().toPixels(marker.getPosition(), null);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y - marker.getIcon().getIntrinsicHeight() / 2f, 0);
        assertTrue(map.getOverlayManager().onSingleTapConfirmed(up, map));
    }

    /**
     * Throws an AssertionError so a missing vehicle fails the test with its number in the message.
     */
    private static Marker markerOf(GoogleMap map, String vehicleNo) {
        for (Marker m : map.getMarkers()) {
            if (vehicleNo.equals(((VehicleData) m.getTag()).getVehicleNo())) return m;
        }
        throw new AssertionError("no marker for " + vehicleNo);
    }
}
