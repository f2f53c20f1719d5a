/*
 * Drives the driver screens: the list reached from the drawer, its search and call buttons, and
 * the form that adds or edits a driver, with its validation and date pickers. openDriverList signs
 * in, opens the list from the home drawer and waits until rows exist. It then clears recorded
 * starts, so each later getNextStartedActivity sees only what the test itself triggered. row and
 * column read laid-out rows of that list, and newDriverForm reaches the add form through the
 * list's add button. Saved changes are checked by opening a fresh list, so they are read back from
 * the backend rather than from the screen that wrote them.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteDriverListActivity;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.driver.DriverDetailActivity;
import com.renlavel.gps.tracker.driver.DriverListActivity;
import com.renlavel.gps.tracker.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class DriverTest {

    @Test
    public void drawerListsDriversSearchesByNameAndDials() {
        TbLiteDriverListActivity list = openDriverList();
        // Names carry the driver's active or inactive state in parentheses. Only the first four
        // rows are compared, so further rows, such as a driver added through the form, don't break
        // the check.
        assertEquals(List.of("Ramesh Patil (Active)", "Sunil Jadhav (Active)", "Vijay Shinde (Active)", "Anita Gaikwad (Inactive)"),
                column(list, R.id.tv_driver_name).subList(0, 4));
        assertEquals("MH12 KT 4521", column(list, R.id.tv_vehicle_no).get(0));

        // The search box is the action view of the toolbar's search item. setQuery with false
        // filters the list without submitting.
        SearchView search = (SearchView) list.getBinding().toolbarLayout.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("sunil", false);
        // The adapter updates after the query changes, so the count is awaited; a lowercase query
        // matching a capitalised name shows the filter ignores case.
        await(() -> list.getDriverAdapter().getItemCount() == 1);
        assertEquals(List.of("Sunil Jadhav (Active)"), column(list, R.id.tv_driver_name));

        // After filtering, position 0 is the only remaining driver, so the dial intent carries
        // that driver's number.
        row(list, 0).findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800020002", dial.getDataString());
    }

    @Test
    public void mainHomeOpensTheSameDriverList() {
        AppTestSupport.signIn("northline", "North@2024");
        // Here the home comes from relaunch after sign-in instead of from the sign-in intent, and
        // its drawer item opens DriverListActivity rather than the list class the other tests use.
        DriverListActivity list = AppTestSupport.start(AppTestSupport.drawer(AppTestSupport.relaunch(), R.id.nav_driver_list));
        // At least four drivers are awaited, since a form test may have added more.
        await(() -> list.getDriverAdapter().getItemCount() >= 4);
        assertEquals("Ramesh", list.getDriverAdapter().getFilteredList().get(0).getFirstName());
        assertEquals(list.getString(R.string.drivers), list.getSupportActionBar().getTitle());
    }

    @Test
    public void driverWithoutPhoneCannotBeCalled() {
        TbLiteDriverListActivity list = openDriverList();
        // Row 3 is the inactive driver without a phone number. The click only shows a toast, and
        // the null check can prove nothing was started because openDriverList cleared earlier
        // starts.
        row(list, 3).findViewById(R.id.btn_call).performClick();
        assertEquals("Phone Number not added", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void addedDriverIsSavedAndListed() {
        DriverDetailActivity form = newDriverForm();
        // A new form shows the add title; formChecksNamesAndPhoneInOrder shows it has no driver
        // loaded until a save succeeds.
        assertEquals(form.getString(R.string.add_new_driver), form.getSupportActionBar().getTitle());
        form.binding.etFirstName.setText("Kiran");
        form.binding.etLastName.setText("Pawar");
        form.binding.etNumber.setText("9800020009");
        form.binding.etExperience.setText("7");
        form.binding.etAge.setText("31");
        form.binding.etSalary.setText("21000");
        // Only names, phone and the numeric fields are filled; license dates and address stay
        // empty and the save still succeeds.
        form.binding.btnUpdate.performClick();
        // The form finishes itself after a successful save, so the test waits for that before
        // reading the toast.
        await(form::isFinishing);
        assertEquals("added successfully", ShadowToast.getTextOfLatestToast());

        TbLiteDriverListActivity again = openDriverList();
        // A newly added driver shows up in the list as inactive.
        assertTrue(column(again, R.id.tv_driver_name).contains("Kiran Pawar (Inactive)"));
    }

    @Test
    public void rowTapEditsTheDriver() {
        TbLiteDriverListActivity list = openDriverList();
        // The detail button opens the edit form for that row's driver. The form title joins the
        // edit label and the driver's full name with a space.
        row(list, 2).findViewById(R.id.btn_detail).performClick();
        DriverDetailActivity form = AppTestSupport.start(shadowOf(list).getNextStartedActivity());
        assertEquals(form.getString(R.string.edit_driver) + " Vijay Shinde", form.getSupportActionBar().getTitle());
        assertEquals("9800020003", form.binding.etNumber.getText().toString());
        // Date fields are filled from the stored driver in day/month/year form.
        assertEquals("19/03/2029", form.binding.etLicenseExpiry.getText().toString());
        assertEquals("36", form.binding.etAge.getText().toString());

        form.binding.etAddress.setText("Pashan, Pune");
        form.binding.btnUpdate.performClick();
        await(form::isFinishing);
        assertEquals("updated successfully", ShadowToast.getTextOfLatestToast());

        // Reopening from a fresh list shows the edit was stored, and that untouched fields such as
        // the first name kept their values.
        TbLiteDriverListActivity again = openDriverList();
        row(again, 2).findViewById(R.id.btn_detail).performClick();
        DriverDetailActivity reopened = AppTestSupport.start(shadowOf(again).getNextStartedActivity());
        assertEquals("Pashan, Pune", reopened.binding.etAddress.getText().toString());
        assertEquals("Vijay", reopened.binding.etFirstName.getText().toString());
    }

    @Test
    public void formChecksNamesAndPhoneInOrder() {
        DriverDetailActivity form = newDriverForm();
        // Validation stops at the first empty field, in the order first name, last name, phone.
        // Each gets its own toast, and filling one field moves the message on to the next.
        form.binding.btnUpdate.performClick();
        assertEquals(form.getString(R.string.enter_first_name), ShadowToast.getTextOfLatestToast());
        form.binding.etFirstName.setText("Kiran");
        form.binding.btnUpdate.performClick();
        assertEquals(form.getString(R.string.enter_last_name), ShadowToast.getTextOfLatestToast());
        form.binding.etLastName.setText("Pawar");
        form.binding.btnUpdate.performClick();
        assertEquals(form.getString(R.string.enter_phone_number), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // No driver object is built while validation fails, and the form stays open.
        assertNull(form.getDriver());
    }

    @Test
    public void birthDateUnderEighteenWarnsAndSetsAge() {
        DriverDetailActivity form = newDriverForm();
        Calendar dob = Calendar.getInstance();
        dob.add(Calendar.YEAR, -16);
        // Going back sixteen years and one more day puts the birthday already past, so the
        // computed age is 16 rather than 15 whatever today's date is.
        dob.add(Calendar.DAY_OF_MONTH, -1);
        form.binding.etDob.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's maximum is about now, which blocks future birth dates; the minute of slack
        // covers the time passed since the dialog was built.
        assertTrue(picker.getDatePicker().getMaxDate() >= System.currentTimeMillis() - 60_000);
        picker.updateDate(dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The age field is derived from the picked date, and an age under eighteen raises the
        // warning toast.
        assertEquals("16", form.binding.etAge.getText().toString());
        assertEquals(form.getString(R.string.driver_age_less), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void licenceExpiryPickerStartsAtTheIssueDate() {
        DriverDetailActivity form = newDriverForm();
        // Setting the issue field's text is enough, because the expiry picker reads it when it
        // opens.
        form.binding.etLicenseIssue.setText("10/06/2015");
        form.binding.etLicenseExpiry.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        long issue = DateTimeUtils.INSTANCE.parseDate("10/06/2015").getTime();
        // The expiry picker's minimum is the issue date, parsed by the same DateTimeUtils parser
        // the form uses, and the picker opens on the issue year.
        assertEquals(issue, picker.getDatePicker().getMinDate());
        assertEquals(2015, picker.getDatePicker().getYear());
        // DatePicker months are zero-based, so month index 5 appears as 06 in the field.
        picker.updateDate(2035, 5, 9);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("09/06/2035", form.binding.etLicenseExpiry.getText().toString());
    }

    /** The add button's form on the driver list. */
    private static DriverDetailActivity newDriverForm() {
        TbLiteDriverListActivity list = openDriverList();
        list.getBinding().addButton.performClick();
        // The add button records a start intent; starting that intent yields the form instance.
        return AppTestSupport.start(shadowOf(list).getNextStartedActivity());
    }

    private static TbLiteDriverListActivity openDriverList() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        Intent next = AppTestSupport.drawer(home, R.id.nav_driver_list);
        assertEquals(TbLiteDriverListActivity.class.getName(), next.getComponent().getClassName());
        TbLiteDriverListActivity list = AppTestSupport.start(next);
        // Both counts are awaited because data can reach the adapter before any row view is laid
        // out, and row lookups need laid-out rows.
        await(() -> list.getDriverAdapter().getItemCount() > 0 && list.getBinding().recyclerView.getChildCount() > 0);
        // Drops anything recorded while opening the list, so tests see only the start caused by
        // their own click and a null really means nothing was started.
        shadowOf(list).clearNextStartedActivities();
        return list;
    }

    private static View row(TbLiteDriverListActivity list, int position) {
        RecyclerView rv = list.getBinding().recyclerView;
        AppTestSupport.layOut(rv);
        // findViewHolderForAdapterPosition only returns holders of rows that are currently laid
        // out, and gives null otherwise, which would throw here; that is why the list is laid out
        // again before each lookup.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> column(TbLiteDriverListActivity list, int id) {
        List<String> texts = new ArrayList<>();
        // The loop bound comes from the adapter, so every item left after filtering is read, not
        // just the child views, and each row call lays the list out again.
        for (int i = 0; i < list.getDriverAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
