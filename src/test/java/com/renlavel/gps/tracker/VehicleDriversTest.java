/*
 * Opens a vehicle's drivers panel from its action sheet and checks removing and assigning drivers.
 * The panel is a fragment found by its tag on the home's manager, and its list is read through the
 * binding. loaded tells an empty result apart from one not yet fetched. After each change the
 * panel is closed and opened again, so the assertions see what the backend kept rather than the
 * adapter's local state.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.column;
import static com.renlavel.gps.tracker.VehicleListTest.awaitList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.VehicleListFragment;
import com.renlavel.gps.tracker.driver.DriverListActivity;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppConstants;

import driver.ui.DriverListFragment2;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class VehicleDriversTest {

    private TbLiteHomeActivity home;
    private VehicleListFragment list;

    @Before
    public void openHome() {
        home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        list = (VehicleListFragment) awaitList(home);
    }

    @Test
    public void theVehiclesDriversAreListedAndOneIsRemovedAfterConfirming() {
        DriverListFragment2 drivers = openDrivers("MH12 KT 4521");
        // The whole name column is compared, so an extra or missing driver keeps the wait from
        // succeeding.
        await(() -> column(drivers.getBinding().vehicleList, R.id.tv_driver_name).equals(List.of("Ramesh Patil")));

        // Cancelling keeps the driver; confirming takes the driver off the vehicle.
        drivers.getBinding().vehicleList.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message writes the driver's name without the space shown in the list row.
        assertEquals("Do you want to remove RameshPatil from MH12 KT 4521",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal finish. The count stays at 1, which shows that cancelling
        // removed nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, drivers.getBinding().vehicleList.getAdapter().getItemCount());

        drivers.getBinding().vehicleList.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> drivers.getBinding().vehicleList.getAdapter().getItemCount() == 0);

        // The removal is kept: the vehicle's list stays empty when opened again.
        drivers.getBinding().closeButton.performClick();
        // Closing and idling removes the old panel, so openDrivers finds the new one under the
        // same tag rather than the closed one.
        shadowOf(Looper.getMainLooper()).idle();
        DriverListFragment2 again = openDrivers("MH12 KT 4521");
        // An empty list looks the same before and after loading, so the test waits for the
        // successful response before counting.
        await(() -> loaded(again));
        assertEquals(0, again.getBinding().vehicleList.getAdapter().getItemCount());
    }

    @Test
    public void assigningADriverAlreadyOnAnotherVehicleIsConfirmedAndShownOnThisOne() {
        DriverListFragment2 drivers = openDrivers("MH12 MB 1188");
        await(() -> loaded(drivers));
        assertEquals(0, drivers.getBinding().vehicleList.getAdapter().getItemCount());

        drivers.getBinding().openButton.performClick();
        Intent assign = shadowOf(home).getNextStartedActivity();
        assertEquals(DriverListActivity.class.getName(), assign.getComponent().getClassName());
        // The flag and extras open the driver screen in assigning mode for this vehicle's id and
        // number.
        assertTrue(assign.getBooleanExtra("ISASSIGNING", false));
        assertEquals("V1004", assign.getStringExtra(AppConstants.vehicleIdExtra));
        assertEquals("MH12 MB 1188", assign.getStringExtra(AppConstants.vehicleNoExtra));

        DriverListActivity screen = AppTestSupport.start(assign);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Only enabled drivers are offered.
        await(() -> screen.getDriverAdapter().getItemCount() == 3);
        // indexOf gives -1 if the name is not among the laid-out rows, and the next assertion
        // catches that.
        int sunil = column(rows, R.id.tv_driver_name).indexOf("Sunil Jadhav");
        assertTrue(sunil >= 0);
        rows.getChildAt(sunil).findViewById(R.id.btn_detail).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking a driver who already has a vehicle asks for confirmation and names that current
        // vehicle.
        assertEquals("Sunil Jadhav is already assigned to MH12 LP 0917",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The assigning screen finishes itself once the assignment is confirmed.
        await(screen::isFinishing);

        drivers.getBinding().closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DriverListFragment2 again = openDrivers("MH12 MB 1188");
        await(() -> column(again.getBinding().vehicleList, R.id.tv_driver_name).equals(List.of("Sunil Jadhav")));
        DriverListFragment2 before = openDrivers("MH12 LP 0917");
        await(() -> loaded(before));
        // The other vehicle's list is now empty, so the assignment moved the driver rather than
        // adding a second vehicle.
        assertEquals(0, before.getBinding().vehicleList.getAdapter().getItemCount());
    }

    private static boolean loaded(DriverListFragment2 drivers) {
        // The view model's live data holds the latest search response and is null before any value
        // is posted.
        ViewModelsResponse<?> response = drivers.getViewModel().getSearchResults().getValue();
        return response != null && response.getState() == State.SUCCESS;
    }

    private DriverListFragment2 openDrivers(String vehicleNo) {
        VehicleActionsTest.tapInSheet(list, vehicleNo, "Drivers");
        await(() -> home.getSupportFragmentManager().findFragmentByTag("vehicle driver") != null);
        return (DriverListFragment2) home.getSupportFragmentManager().findFragmentByTag("vehicle driver");
    }
}
