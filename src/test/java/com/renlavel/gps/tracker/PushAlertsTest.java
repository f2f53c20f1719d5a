/*
 * Feeds FCM data messages straight to the app's messaging service and checks what follows: posted
 * notifications, spoken text, full-screen alarm activities with their looping sound, and the
 * parking alarm's save to BACKEND. It also covers token rotation while signed in and signed out,
 * and one vehicle's notification list with its tap-to-map action. Notifications are read from
 * Robolectric's shadow NotificationManager, and alarms are started from the saved intent inside
 * each notification's full-screen PendingIntent. Media players are reached by reflection, because
 * the alarm activities keep them in a field.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.BACKEND;
import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evuegpstracking.gps.R;
import com.google.firebase.messaging.RemoteMessage;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.gcm.TBFirebaseMessagingService;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.notifications.NotificationsActivity;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.view.BtryDisconnectedVoilationActivity;
import com.renlavel.gps.tracker.view.PanicButtonViolationActivity;
import com.renlavel.gps.tracker.view.ParkingVoilationActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stickyheaders.StickyHeadersListView;

/** Push alerts, alarm screens, token registration and a vehicle's notification list. */
@RunWith(AppTestRunner.class)
public class PushAlertsTest {

    private static final String VEHICLE_NO = "MH12 KT 4521";

    /**
     * ShadowMediaPlayer cannot prepare a data source without media info, so the provider is set
     * before each test; the second value is a zero preparation delay.
     */
    @Before
    public void setUp() {
        // The device's media framework: every sound resource is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** FCM's part: a data message with the server's keys handed to the declared service. */
    private static TBFirebaseMessagingService receive(Map<String, String> data) {
        // create runs onCreate before the message is delivered; the builder needs a destination
        // address, and the data map carries the server's keys.
        TBFirebaseMessagingService service = Robolectric.buildService(TBFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("tracker@fcm.googleapis.com").setData(data).build());
        return service;
    }

    /**
     * Lists every notification posted during this test, whatever its channel.
     */
    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * getDeclaredField sees only fields declared by that exact class, so the lookup walks up the
     * superclasses until one declares mediaPlayer.
     */
    private static MediaPlayer player(Activity activity) throws Exception {
        Class<?> type = activity.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField("mediaPlayer");
                field.setAccessible(true);
                return (MediaPlayer) field.get(activity);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    @Test
    public void dataMessageBecomesSpokenNotificationThatOpensHome() {
        // With voice on, the alert is also spoken, and the spoken text is checked below.
        PrefUtils.Companion.setVoiceNotiEnable(true);
        receive(Map.of("type", "1", "vehicleNo", VEHICLE_NO, "overSpeed", "92",
                "address", "Ganeshkhind Road, Pune", "notiTime", "14:05"));

        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification n = notifications.get(0);
        assertEquals("238115", n.getChannelId());   // sound and vibration are on by default
        assertEquals(VEHICLE_NO, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The body is the message followed directly by the address, with no space after the
        // period.
        assertEquals("Vehicle is overspeeding at 92.Ganeshkhind Road, Pune",
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.report_overspeed, n.getSmallIcon().getResId());
        // Tapping opens home, read from the intent stored in the content PendingIntent.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(TbLiteHomeActivity.class.getName(), tap.getComponent().getClassName());
        // The speech is the vehicle number followed directly by the message, without the address.
        assertEquals(VEHICLE_NO + "Vehicle is overspeeding at 92.",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void alertsAreSilentWhenNotificationsAreOff() {
        PrefUtils.Companion.setNotificationEnable(false);
        // With notifications off, nothing is posted at all, even for a message with a vehicle and
        // an address.
        receive(Map.of("type", "2", "vehicleNo", VEHICLE_NO, "address", "FC Road"));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void panicBuzzerOpensAlarmThatDismissStops() throws Exception {
        receive(Map.of("type", "12", "vehicleNo", VEHICLE_NO, "message", "Panic"));
        Notification n = posted().get(0);
        assertEquals("78922", n.getChannelId());
        // The alarm activity is started from the intent that the full-screen PendingIntent would
        // launch.
        PanicButtonViolationActivity alarm = AppTestSupport.start(shadowOf(n.fullScreenIntent).getSavedIntent());

        assertEquals(VEHICLE_NO, alarm.binding.appToolbarTitle.getText().toString());
        MediaPlayer sound = player(alarm);
        // The sound starts as the alarm opens; dismiss stops it and closes the screen.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        alarm.binding.dismissBtn.performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(sound).getState());
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void eachPanicAlarmOpensItsOwnVehicle() {
        receive(Map.of("type", "12", "vehicleNo", VEHICLE_NO, "message", "Panic"));
        receive(Map.of("type", "12", "vehicleNo", "MH12 LP 0917", "message", "Panic"));
        java.util.Set<String> opened = new java.util.HashSet<>();
        for (Notification n : posted()) {
            // Each notification's alarm is opened and dismissed in turn; a set of two titles shows
            // that each full-screen intent carries its own vehicle rather than the last one
            // received.
            PanicButtonViolationActivity alarm = AppTestSupport.start(shadowOf(n.fullScreenIntent).getSavedIntent());
            opened.add(alarm.binding.appToolbarTitle.getText().toString());
            alarm.binding.dismissBtn.performClick();
        }
        assertEquals(java.util.Set.of(VEHICLE_NO, "MH12 LP 0917"), opened);
    }

    @Test
    public void batteryHooterOpensAlarmWithVehicleNumber() throws Exception {
        receive(Map.of("type", "13", "vehicleNo", VEHICLE_NO, "message", "Battery cut"));
        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());   // the alarm only, no second notification
        BtryDisconnectedVoilationActivity alarm =
                AppTestSupport.start(shadowOf(notifications.get(0).fullScreenIntent).getSavedIntent());

        assertEquals(VEHICLE_NO, alarm.getSupportActionBar().getTitle().toString());
        MediaPlayer sound = player(alarm);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        // asdasdasd is the button that stops this alarm's sound and closes it.
        alarm.binding.asdasdasd.performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(sound).getState());
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void parkingAlarmViewSavesUnparkAndOpensHome() throws Exception {
        // Signed in, because the view button saves the parking state through BACKEND.
        AppTestSupport.signIn("northline", "North@2024");
        receive(Map.of("type", "10", "vehicleNo", VEHICLE_NO, "message", "Parked vehicle moved"));
        Notification n = posted().get(0);
        assertEquals("7892", n.getChannelId());
        ActivityController<ParkingVoilationActivity> controller =
                Robolectric.buildActivity(ParkingVoilationActivity.class, shadowOf(n.fullScreenIntent).getSavedIntent()).setup();
        ParkingVoilationActivity alarm = controller.get();

        assertEquals(VEHICLE_NO, ((TextView) alarm.findViewById(R.id.tv_parking_vehicle_no)).getText().toString());
        MediaPlayer sound = player(alarm);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        alarm.findViewById(R.id.btn_view).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(sound).getState());
        // the save runs in the alarm's view-model scope, so the alarm closes once it has gone out
        await(() -> BACKEND.sensorMode(VEHICLE_NO) != null);
        controller.pause().stop().destroy();
        // The stored record marks the vehicle as not parked, with notification type WHERE and the
        // medium Android.
        Map<String, String> saved = BACKEND.sensorMode(VEHICLE_NO);
        assertEquals("false", saved.get("parked"));
        assertEquals("WHERE", saved.get("notificationType"));
        assertEquals("Android", saved.get("medium"));
        // After saving, the alarm starts the home activity and finishes.
        assertEquals(HomeActivity.class.getName(), shadowOf(alarm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void newTokenIsRegisteredWhenSignedIn() {
        AppTestSupport.signIn("northline", "North@2024");
        // The backend keys a registration by user and this ANDROID_ID.
        String deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        TBFirebaseMessagingService service = Robolectric.buildService(TBFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-rotated");

        // The token is stored in prefs at once; the backend registration follows asynchronously
        // and is polled.
        assertEquals("fcm-token-rotated", PrefUtils.Companion.getFbToken());
        await(() -> "fcm-token-rotated".equals(BACKEND.registeredGcmKey("northline", deviceId)));
    }

    @Test
    public void newTokenIsOnlyStoredWhenSignedOut() throws Exception {
        TBFirebaseMessagingService service = Robolectric.buildService(TBFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-signed-out");
        // An absence cannot be awaited, so a fixed pause gives any background registration time to
        // run before the checks.
        Thread.sleep(300);
        assertEquals("fcm-token-signed-out", PrefUtils.Companion.getFbToken());
        String deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        assertNotEquals("fcm-token-signed-out", BACKEND.registeredGcmKey("northline", deviceId));
    }

    /** A vehicle's notifications, from its action sheet on the signed-in home's list. */
    private static NotificationsActivity openNotifications(String vehicleNo) {
        // Signs in and starts a fresh home on every call.
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        return AppTestSupport.start(VehicleActionsTest.openFromSheet(home, vehicleNo, "Notifications"));
    }

    /**
     * Reads the text of one TextView inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void vehicleNotificationsListedUnderHeaderAndOpenTheirPlace() {
        NotificationsActivity screen = openNotifications(VEHICLE_NO);
        StickyHeadersListView list = screen.binding.notificationList;
        // The adapter fills only after the load ends, so rows are awaited.
        await(() -> list.getAdapter().getCount() > 0);

        // All rows sit under the one fixed header.
        ListAdapter rows = list.getAdapter();
        assertTrue(list.isHeaderRow(0));
        assertEquals("Yesterday", text(rows.getView(0, null, list), R.id.header_text));
        assertEquals(5, rows.getCount());   // the header and V1001's four alerts
        View fuel = null;
        for (int row = 1; row < rows.getCount(); row++) {
            View view = rows.getView(row, null, list);
            assertFalse(list.isHeaderRow(row));
            // The fuel row is found by its text, since its position is not asserted.
            if ("Fuel filled 40 L".equals(text(view, R.id.notification_state_condition))) {
                fuel = view;
            }
        }
        View newest = rows.getView(1, null, list);
        assertEquals(VEHICLE_NO, text(newest, R.id.notification_vehicle_no));
        assertEquals("Vehicle is overspeeding at 92", text(newest, R.id.notification_state_condition));
        assertEquals("Ganeshkhind Road, Pune", text(newest, R.id.notification_address));
        // An alert without an address shows "Not found".
        assertEquals("Not found", text(fuel, R.id.notification_address));
        // The icon is checked through the resource its background drawable was created from.
        assertEquals(R.drawable.fuel_fill_noti,
                shadowOf(fuel.findViewById(R.id.notification_state_icon).getBackground()).getCreatedFromResId());

        // A map app is installed.
        ComponentName maps = new ComponentName("org.maps.example", "org.maps.example.MapActivity");
        // Registering an activity with a geo VIEW filter lets resolving a geo intent find a
        // handler.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(maps, geo);
        // Position 1 is the newest alert, just under the header row.
        list.performItemClick(null, 1, 0);
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI holds the alert's latitude and longitude, with the address in brackets and
        // its spaces encoded as '+'.
        assertEquals("geo:0,0?q=18.531,73.8446(Ganeshkhind+Road,+Pune)", map.getDataString());
    }

    @Test
    public void vehicleWithoutAlertsShowsEmptyState() {
        NotificationsActivity screen = openNotifications("MH12 LP 0917");
        // The progress layout going away marks the end of the load.
        await(() -> screen.findViewById(R.id.rl_progress_layout).getVisibility() == View.GONE);
        assertEquals(0, screen.binding.notificationList.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.binding.notificationEmpty.getVisibility());
    }

    @Test
    public void tapWithoutMapAppTellsSo() {
        NotificationsActivity screen = openNotifications(VEHICLE_NO);
        StickyHeadersListView list = screen.binding.notificationList;
        await(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 1, 0);   // no map app on this device
        // With no map handler, no activity starts, and a toast tells the user so.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.Google_Maps_not_found), ShadowToast.getTextOfLatestToast());
    }
}
