/*
 * Robolectric tests of the engine lock screen. Each test opens LockActivity from a vehicle's
 * action sheet on a signed-in home, presses lock or unlock, and confirms with the account password
 * in the PasswordVerificationDialog. It then checks the toast, the status text, the view model's
 * result or the LockHistoryActivity that gets started. The order matters: a button click queues
 * the dialog, enterPassword drains the main looper before and after filling it in, and the history
 * list must be laid out before its rows are read.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.lock.LockHistoryActivity;

import app.ui.PasswordVerificationDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
public class VehicleLockTest {
    /**
     * Set afresh before every test by signedIn, so each test starts from its own signed-in home.
     */
    private TbLiteHomeActivity home;

    @Before
    public void signedIn() {
        // Every MediaPlayer source is given a 1000 ms clip with no preparation delay. Without
        // registered media info, Robolectric's ShadowMediaPlayer rejects a data source it does not
        // know.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
    }

    @Test
    public void lockWithPasswordCutsOffTheVehicle() {
        LockActivity lock = openLock("MH12 LP 0917");
        assertEquals("MH12 LP 0917", lock.getSupportActionBar().getTitle().toString());
        // Before any request the status shows the unlock string, preceded by a space.
        assertEquals(" " + lock.getString(R.string.vehicle_unlock), lock.getBinding().lockStatusText.getText().toString());

        lock.getBinding().btnLock.performClick();
        enterPassword(lock, "North@2024");

        // The toast text is the reply's message: the vehicle number followed by "engine Cut off
        // command sent".
        await(() -> "MH12 LP 0917: engine Cut off command sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(" " + lock.getString(R.string.vehicle_lock), lock.getBinding().lockStatusText.getText().toString());
        assertTrue(lock.isLocked());
    }

    @Test
    public void wrongPasswordSendsNothing() {
        LockActivity lock = openLock("MH12 LP 0917");
        lock.getBinding().btnUnlock.performClick();
        // The password differs from the account's only in the case of its first letter, so the
        // check is case-sensitive.
        enterPassword(lock, "north@2024");
        assertEquals(lock.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // The lock result is still null after the looper has run, so the wrong password stopped
        // the request before any result came back.
        assertNull(lock.getViewModel().getLockDataResult().getValue());
    }

    @Test
    public void historyListsTheVehiclesRequestsNewestFirst() {
        LockActivity lock = openLock("MH12 LP 0917");
        lock.getBinding().btnLock.performClick();
        enterPassword(lock, "North@2024");
        // Each await makes the lock finish before the unlock is sent, so the two requests are
        // stored in that order.
        await(() -> lock.isLocked());
        lock.getBinding().btnUnlock.performClick();
        enterPassword(lock, "North@2024");
        await(() -> !lock.isLocked());

        lock.getBinding().btnHistory.performClick();
        // Robolectric only records the started intent and does not launch it, so the test starts
        // the history screen from that intent itself.
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(LockHistoryActivity.class.getName(), next.getComponent().getClassName());
        LockHistoryActivity history = AppTestSupport.start(next);
        RecyclerView list = history.getBinding().historyList;
        // The history loads after the screen starts, so the test waits for both requests to
        // arrive.
        await(() -> list.getAdapter().getItemCount() >= 2);
        // Laying out the list lets findViewByPosition in assertRow find rows 0 and 1.
        AppTestSupport.layOut(list);

        assertEquals(View.GONE, history.getBinding().emptyLayout.getRoot().getVisibility());
        // Newest first: the restore sent second is row 0. A restore row shows started_vehicle and
        // a cut-off row shows stopped_vehicle.
        assertRow(list, 0, "MH12 LP 0917: engine Restore command sent", R.drawable.started_vehicle);
        assertRow(list, 1, "MH12 LP 0917: engine Cut off command sent", R.drawable.stopped_vehicle);
    }

    @Test
    public void historyOfAVehicleNeverLockedIsEmpty() {
        LockActivity lock = openLock("MH12 LP 0917");
        lock.getBinding().btnHistory.performClick();
        LockHistoryActivity history = AppTestSupport.start(shadowOf(lock).getNextStartedActivity());
        await(() -> history.getBinding().emptyLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(0, history.getBinding().historyList.getAdapter().getItemCount());
    }

    @Test
    public void eLockHidesTheLockButtonAndUnlocks() {
        LockActivity lock = openLock("MH14 GH 3380");
        // This vehicle shows only the unlock button, and an unlock still sends the Restore
        // command.
        assertEquals(View.GONE, lock.getBinding().btnLock.getVisibility());
        assertEquals(View.VISIBLE, lock.getBinding().btnUnlock.getVisibility());

        lock.getBinding().btnUnlock.performClick();
        enterPassword(lock, "North@2024");
        await(() -> "MH14 GH 3380: engine Restore command sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The lock screen from the Lock item of the vehicle's action sheet. */
    private LockActivity openLock(String vehicleNo) {
        return AppTestSupport.start(VehicleActionsTest.openFromSheet(home, vehicleNo, "Lock"));
    }

    /**
     * The first idle lets the queued fragment transaction run, so the dialog tagged "passwordview"
     * can be found. The second idle runs the work posted by the OK click.
     */
    private static void enterPassword(LockActivity lock, String password) {
        ShadowLooper.idleMainLooper();
        PasswordVerificationDialog dialog =
                (PasswordVerificationDialog) lock.getSupportFragmentManager().findFragmentByTag("passwordview");
        dialog.getBinding().etPassword.setText(password);
        dialog.getBinding().btnPasswordOk.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every row of this history belongs to MH12 LP 0917. The drawable is identified by the
     * resource id the status view's background was created from.
     */
    private static void assertRow(RecyclerView list, int position, String result, int statusDrawable) {
        View row = list.getLayoutManager().findViewByPosition(position);
        assertEquals("MH12 LP 0917", ((TextView) row.findViewById(R.id.text_vehicle_no)).getText().toString());
        assertEquals(result, ((TextView) row.findViewById(R.id.text_result)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.text_added)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(statusDrawable, shadowOf(row.findViewById(R.id.status_view).getBackground()).getCreatedFromResId());
    }
}
