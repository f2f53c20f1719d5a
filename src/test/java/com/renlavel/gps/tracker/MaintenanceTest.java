/*
 * Checks a vehicle's maintenance reminders: listing them, editing one, adding a service reminder
 * and deleting one by swipe with undo. Every screen is opened through the vehicle's action sheet
 * on a signed-in home, then read row by row from its RecyclerView after the view-model reports
 * that loading is over. Because saves and reloads are asynchronous, each change is awaited on the
 * open screen and then checked again on a freshly opened screen, which reads what was stored
 * rather than what the adapter holds.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.google.android.material.snackbar.Snackbar;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ui.MaintenanceAlertEditFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class MaintenanceTest {
    /**
     * Set again before every test, since JUnit builds a new instance for each one.
     */
    private TbLiteHomeActivity home;

    @Before
    public void signedIn() {
        home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
    }

    @Test
    public void vehicleMenuListsTheVehiclesReminders() {
        MaintenanceAlertActivity screen = open("MH12 KT 4521");
        assertEquals(List.of("Service", "Insurance"), column(screen, R.id.tv_alert_type));
        // The dates cell joins the stored start and end with " to ".
        assertEquals("10/06/2026 to 10/12/2026", column(screen, R.id.tv_alert_dates).get(0));
        assertEquals("Engine oil and filters", column(screen, R.id.tv_alert_remark).get(0));
        assertEquals("MH12 KT 4521", screen.binding.toolbar.toolbar.getTitle().toString());
    }

    @Test
    public void editedReminderIsSavedAndTheListReloads() {
        MaintenanceAlertActivity screen = open("MH12 KT 4521");
        // Row 1 is the insurance reminder; its dialog opens filled with that reminder's period and
        // vehicle.
        row(screen, 1).performClick();
        MaintenanceAlertEditFragment dialog = dialog(screen);
        assertEquals("01/04/2026", dialog.binding.filterDateFromDate.getText().toString());
        assertEquals("31/03/2027", dialog.binding.filterDateToDate.getText().toString());
        assertEquals("MH12 KT 4521", dialog.binding.tvVehicleNumber.getText().toString());
        dialog.binding.tvRemark.setText("Renewed with NL-99001");
        dialog.binding.filterReportOk.performClick();

        // Saving reloads the list; waiting for the new remark shows the reload is done before a
        // fresh open checks that it was stored.
        await(() -> column(screen, R.id.tv_alert_remark).contains("Renewed with NL-99001"));
        MaintenanceAlertActivity again = open("MH12 KT 4521");
        assertEquals("Renewed with NL-99001", column(again, R.id.tv_alert_remark).get(1));

        // a service reminder opens with its stored dates and keeps them
        row(again, 0).performClick();
        MaintenanceAlertEditFragment service = dialog(again);
        // A service reminder shows its period in the last-date and expiry-date fields, not the
        // from and to fields an insurance reminder uses.
        assertEquals("10/06/2026", service.binding.tvLastDate.getText().toString());
        assertEquals("10/12/2026", service.binding.tvExpiryDate.getText().toString());
        service.binding.tvRemark.setText("Oil, filters and brake pads");
        service.binding.filterReportOk.performClick();
        await(() -> column(again, R.id.tv_alert_remark).contains("Oil, filters and brake pads"));
        // A fresh open still shows the same period, so changing only the remark leaves both dates
        // as stored.
        assertEquals("10/06/2026 to 10/12/2026", column(open("MH12 KT 4521"), R.id.tv_alert_dates).get(0));
    }

    @Test
    public void newServiceReminderNeedsOdometerReadings() {
        MaintenanceAlertActivity screen = open("MH14 GH 3380");
        // This vehicle has no reminders, so the floating button opens the dialog in its
        // new-reminder layout.
        assertEquals(0, screen.getAdapter().getItemCount());
        screen.binding.maintenanceFab.performClick();
        MaintenanceAlertEditFragment dialog = dialog(screen);
        assertEquals(View.VISIBLE, dialog.binding.layoutNewAlert.getVisibility());
        // The selection callback is posted rather than run at once, so the looper is idled before
        // the service fields are checked.
        dialog.binding.spinnerMaintenanceType.setSelection(0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dialog.binding.layoutService.getVisibility());

        // With the odometer fields empty, save stops at an alert instead of saving; its OK button
        // returns to the dialog.
        dialog.binding.filterReportOk.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("Please Fill Odometer Reading", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        dialog.binding.tvOdometer.setText("31000");
        dialog.binding.tvNextOdometer.setText("41000");
        dialog.binding.tvRemark.setText("First service");
        dialog.binding.filterReportOk.performClick();
        // Only after both readings are filled does the save add the one reminder.
        await(() -> screen.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Service"), column(screen, R.id.tv_alert_type));
        assertEquals("First service", column(screen, R.id.tv_alert_remark).get(0));
    }

    @Test
    public void swipedReminderIsDeletedUnlessUndone() throws Exception {
        MaintenanceAlertActivity screen = open("MH12 LP 0917");
        assertEquals(List.of("Pollution"), column(screen, R.id.tv_alert_type));

        // The row leaves the adapter at once, while the snackbar offers an undo.
        swipe(screen, 0);
        assertEquals(0, screen.getAdapter().getItemCount());
        Snackbar.SnackbarLayout bar = snackbar(screen);
        assertEquals("Pollution alert deleted !", ((TextView) bar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // Undo puts the row back; after the wait a fresh open still lists it, so an undone swipe
        // deletes nothing.
        bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(List.of("Pollution"), column(screen, R.id.tv_alert_type));
        Thread.sleep(4500);
        assertEquals(List.of("Pollution"), column(open("MH12 LP 0917"), R.id.tv_alert_type));

        // Without undo, the same wait lets the delete reach storage, and a fresh open lists
        // nothing.
        swipe(screen, 0);
        Thread.sleep(4500);
        MaintenanceAlertActivity again = open("MH12 LP 0917");
        assertEquals(0, again.getAdapter().getItemCount());
    }

    /** The vehicle's reminders, from the Service Alerts item of its action sheet. */
    private MaintenanceAlertActivity open(String vehicleNo) {
        MaintenanceAlertActivity screen = AppTestSupport.start(VehicleActionsTest.openFromSheet(home, vehicleNo, "Service Alerts"));
        // The LiveData holds a state object; a non-null value whose state name is not LOADING
        // means the fetch has ended, and idling then lets the adapter show the rows.
        await(() -> screen.getViewModel().getReminders().getValue() != null
                && !screen.getViewModel().getReminders().getValue().getState().name().equals("LOADING"));
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Idling first lets a pending fragment transaction commit, so the dialog is found by its tag.
     */
    private static MaintenanceAlertEditFragment dialog(MaintenanceAlertActivity screen) {
        ShadowLooper.idleMainLooper();
        MaintenanceAlertEditFragment dialog = (MaintenanceAlertEditFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_maintenance");
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * ItemTouchHelper adds itself to the list as an item decoration; the last one found is used,
     * its private mCallback is read by reflection and onSwiped is called directly, so no touch
     * gesture is needed, but a holder must exist at that position.
     */
    private static void swipe(MaintenanceAlertActivity screen, int position) throws Exception {
        RecyclerView list = screen.recyclerView;
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A shown Snackbar adds its layout as a child of the coordinator layout, so the children are
     * scanned after idling, and the test fails when none is there.
     */
    private static Snackbar.SnackbarLayout snackbar(MaintenanceAlertActivity screen) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < screen.coordinatorLayout.getChildCount(); i++) {
            if (screen.coordinatorLayout.getChildAt(i) instanceof Snackbar.SnackbarLayout) return (Snackbar.SnackbarLayout) screen.coordinatorLayout.getChildAt(i);
        }
        throw new AssertionError("no snackbar shown");
    }

    /**
     * Laying out the list first creates holders, since findViewHolderForAdapterPosition returns
     * null for a position that has not been laid out.
     */
    private static View row(MaintenanceAlertActivity screen, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.recyclerView;
        AppTestSupport.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads one TextView from every row in adapter order; for a vehicle with a service and an
     * insurance reminder, the type column gives [Service, Insurance].
     */
    private static List<String> column(MaintenanceAlertActivity screen, int id) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.recyclerView;
        AppTestSupport.layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < screen.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
