/*
 * Tests adding a SIM device and scheduling its tracking. Each test signs in, opens the add screen
 * from the home drawer and, where needed, goes on to the schedule screen through the add screen's
 * menu. openSchedule waits until the vehicle spinner has been filled, which is the point from
 * which both the added vehicle and the schedule's validation can be checked. Time fields are set
 * through their TimePickerDialog, and the spinner contents are compared as strings built by items.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.simtrack.SimDetailAddActivity;
import com.renlavel.gps.tracker.simtrack.SimTrackScheduleActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SimTrackTest {

    @Test
    public void addedSimDeviceIsOfferedForScheduling() {
        SimDetailAddActivity add = openAddSimDevice();
        // The operator spinner offers four fixed entries in this order, so position 1 selects
        // "Jio".
        assertEquals(List.of("Airtel", "Jio", "Vi", "BSNL"), items(add.getBinding().spinnerOperator.getAdapter()));
        add.getBinding().etSimNo.setText("5550100777");
        add.getBinding().etVehicleNo.setText("MH12 MB 7001");
        add.getBinding().spinnerOperator.setSelection(1);
        add.getBinding().btnSave.performClick();
        // The progress layout covers the save; the save is over once it is GONE again.
        View loader = add.findViewById(R.id.rl_progress_layout);
        await(() -> loader.getVisibility() == View.GONE);

        SimTrackScheduleActivity schedule = openSchedule(add);
        // The vehicle saved on the add screen is among those the schedule screen offers.
        assertTrue(items(schedule.getBinding().spinnerVehicle.getAdapter()).contains("MH12 MB 7001"));
    }

    @Test
    public void emptyFieldsStopTheSave() {
        SimDetailAddActivity add = openAddSimDevice();
        add.getBinding().btnSave.performClick();
        // The SIM number is checked first and the vehicle number second, so each click reports
        // only the first empty field.
        assertEquals(add.getString(R.string.enter_sim_no), ShadowToast.getTextOfLatestToast());
        add.getBinding().etSimNo.setText("5550100778");
        add.getBinding().btnSave.performClick();
        assertEquals(add.getString(R.string.vehicle_number), ShadowToast.getTextOfLatestToast());
        // Validation stops the save before the progress layout is ever shown.
        assertEquals(View.GONE, add.findViewById(R.id.rl_progress_layout).getVisibility());
    }

    @Test
    public void mobileVehicleIsScheduled() {
        SimTrackScheduleActivity schedule = openSchedule(openAddSimDevice());
        List<String> vehicles = items(schedule.getBinding().spinnerVehicle.getAdapter());
        assertTrue(vehicles.contains("MH12 MB 1188"));
        // The spinner does not offer every vehicle: MH12 KT 4521 is left out while MH12 MB 1188 is
        // offered.
        assertFalse(vehicles.contains("MH12 KT 4521"));
        schedule.getBinding().spinnerVehicle.setSelection(vehicles.indexOf("MH12 MB 1188"));
        pickTime(schedule.getBinding().filterDateFromTime, 9, 0);
        pickTime(schedule.getBinding().filterDateToTime, 18, 30);
        // Times are shown zero-padded in 24-hour form, so hour 9 and minute 0 read "09:00".
        assertEquals("09:00", schedule.getBinding().filterDateFromTime.getText().toString());
        // 60 passes the frequency rule because it is a multiple of 30 (60 = 2 × 30).
        schedule.getBinding().etFrequency.setText("60");
        schedule.getBinding().btnSchedule.performClick();
        // A successful schedule is confirmed by a toast carrying the R.string.schedule text.
        await(() -> schedule.getString(R.string.schedule).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void frequencyMustBeAMultipleOfThirty() {
        SimTrackScheduleActivity schedule = openSchedule(openAddSimDevice());
        // 45 is not a multiple of 30, so the save is refused with the multiple-of-thirty toast.
        schedule.getBinding().etFrequency.setText("45");
        schedule.getBinding().btnSchedule.performClick();
        assertEquals(schedule.getString(R.string.frequency_in_multiple), ShadowToast.getTextOfLatestToast());
        // An empty frequency is refused with the number-format toast instead.
        schedule.getBinding().etFrequency.setText("");
        schedule.getBinding().btnSchedule.performClick();
        assertEquals(schedule.getString(R.string.enter_in_number_format), ShadowToast.getTextOfLatestToast());
    }

    private static SimDetailAddActivity openAddSimDevice() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        Intent next = AppTestSupport.drawer(home, R.id.nav_add_sim_device);
        assertEquals(SimDetailAddActivity.class.getName(), next.getComponent().getClassName());
        return AppTestSupport.start(next);
    }

    /** The add screen's menu opens the schedule screen. */
    private static SimTrackScheduleActivity openSchedule(SimDetailAddActivity add) {
        // Clears earlier starts, such as the one that opened the add screen, so the next started
        // intent is the one the menu click starts.
        shadowOf(add).clearNextStartedActivities();
        shadowOf(add).clickMenuItem(R.id.action_schedule);
        // The add screen finishes as it hands over to the schedule screen.
        assertTrue(add.isFinishing());
        SimTrackScheduleActivity schedule = AppTestSupport.start(shadowOf(add).getNextStartedActivity());
        // The spinner is filled after the screen opens, so tests would see an empty list without
        // this wait.
        await(() -> schedule.getBinding().spinnerVehicle.getAdapter().getCount() > 0);
        return schedule;
    }

    private static void pickTime(View field, int hour, int minute) {
        // Clicking a time field opens a TimePickerDialog, which is then set and confirmed.
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the time-set callback that writes the picked time into the field.
        ShadowLooper.idleMainLooper();
    }

    private static List<String> items(Adapter adapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns a null item into "null" instead of throwing.
            list.add(String.valueOf(adapter.getItem(i)));
        }
        return list;
    }
}
