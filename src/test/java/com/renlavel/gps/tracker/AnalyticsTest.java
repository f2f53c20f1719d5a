/*
 * Drives the analytics dashboard end to end under Robolectric against the local backend. Each test
 * signs a user in, opens the dashboard from the home's drawer or from a vehicle's sheet, fills its
 * filter and checks the figures and sections it draws. The helpers find the filter fragment and
 * the vehicle selection dialog among the dashboard's fragments, tick every vehicle and read
 * name/value rows. Order matters: the home's vehicle list must have loaded before the dashboard
 * opens, and a filter must be applied before its answer is awaited.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import analytics.dashboard.AnalyticsFilterFragment;
import app.binding.FilterDialogBinding;
import app.selection.SelectionDialogFragment;
import app.ui.RouteFilterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AnalyticsTest {
    /**
     * The signed-in home whose drawer the tests tap; one test replaces it by signing in a
     * different user.
     */
    private TbLiteHomeActivity home;

    @Before
    public void signedIn() {
        home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // The dashboard names vehicles from the numbers the home's vehicle list stores.
        VehicleListTest.awaitList(home);
    }

    @Test
    public void drawerDashboardShowsTheFleetsFiguresForTheChosenVehicles() {
        AnalyticsDashboardActivity dashboard = openFromDrawer();
        AnalyticsFilterFragment filter = filter(dashboard);
        FilterDialogBinding form = binding(filter);
        assertEquals(View.GONE, form.filterClient.getVisibility());   // a transporter picks vehicles only
        // Ticks every vehicle; the vehicle field then shows the picked count in brackets, here
        // four.
        pickAllVehicles(dashboard, form);
        assertEquals("Vehicle(4)", form.filterVehicle.getText().toString());
        form.filterApplyButton.performClick();

        // The answer arrives off the main thread, so the test polls the looper until the total
        // shows 62.3 before reading any row.
        await(() -> dashboard.getBinding().mileageLayout.total.getText().toString().contains("62.3"));
        // Every picked vehicle gets a longest-distance row, in the order asserted, and the first
        // row reads 35.0 km.
        assertEquals(List.of("MH12 KT 4521", "MH12 MB 1188", "MH12 LP 0917", "MH14 GH 3380"),
                names(dashboard.getBinding().mileageLayout.longestDistanceLayout));
        assertEquals("35.0 km", value(dashboard.getBinding().mileageLayout.longestDistanceLayout, 0));
        // The bar chart holds a single entry, whose height equals the 62.3 total.
        assertEquals(1, dashboard.getBinding().mileageLayout.barchart.getData().getEntryCount());
        assertEquals(62.3f, dashboard.getBinding().mileageLayout.barchart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals("MH12 KT 4521", names(dashboard.getBinding().durationLayout.longestDurationLayout).get(0));
        // northline holds no fuel, driving-behaviour or ADAS/DMS authority
        assertEquals(View.GONE, dashboard.getBinding().fuelConsumeLayout.getRoot().getVisibility());
        assertEquals(View.GONE, dashboard.getBinding().driverLayout.container.getVisibility());
        assertEquals(View.GONE, dashboard.getBinding().adasDmsLayout.container.getVisibility());
        assertEquals(View.VISIBLE, dashboard.getBinding().durationLayout.getRoot().getVisibility());
    }

    @Test
    public void filterNeedsAVehicleAndKeepsTheRangeWithinSixDays() {
        AnalyticsDashboardActivity dashboard = openFromDrawer();
        FilterDialogBinding form = binding(filter(dashboard));
        // Applying with no vehicle picked is refused with a toast.
        form.filterApplyButton.performClick();
        assertEquals("Please select a vehicle", ShadowToast.getTextOfLatestToast());

        // Tapping the from-date opens a date picker, which the test sets ten days back and
        // confirms.
        form.filterDateFromDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -10);
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted, which fills both date fields.
        ShadowLooper.idleMainLooper();
        // The to-date follows the from-date by six days: a start ten days ago puts the end four
        // days ago, so the range stays within six days.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, -4);
        // dd/MM/yyyy in a fixed US locale, the format the form writes.
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        assertEquals(day.format(start.getTime()), form.filterDateFromDate.getText().toString());
        assertEquals(day.format(end.getTime()), form.filterDateToDate.getText().toString());
    }

    @Test
    public void vehiclesSheetOpensItsOwnDashboardForTheDaysPicked() {
        // The fuel sections below show only for this user, so the test signs in again instead of
        // using the home from signedIn.
        home = AppTestSupport.start(AppTestSupport.signIn("metrofreight", "Metro@2024"));   // holds FUEL_VIEW_AUTHORITY
        // Opens the vehicle's action sheet, taps its Analytics Dashboard entry and starts the
        // screen it names.
        AnalyticsDashboardActivity dashboard = AppTestSupport.start(VehicleActionsTest.openFromSheet(home, "MH12 KT 4521", "Analytics Dashboard"));
        ShadowLooper.idleMainLooper();
        // Opened from a vehicle, the dashboard shows a day-range dialog tagged fragment_route,
        // titled with that vehicle, instead of the vehicle filter.
        RouteFilterDialog days = (RouteFilterDialog) dashboard.getSupportFragmentManager().findFragmentByTag("fragment_route");
        assertEquals("MH12 KT 4521", days.binding.filterTitle.getText().toString());
        days.binding.filterReportOk.performClick();   // yesterday, as the dialog opens

        // With a single vehicle, the total and the only distance row are that vehicle's 35.0 km.
        await(() -> dashboard.getBinding().mileageLayout.total.getText().toString().contains("35.0"));
        assertEquals(List.of("MH12 KT 4521"), names(dashboard.getBinding().mileageLayout.longestDistanceLayout));

        // Fuel Filled: no fill yesterday against the 40 L filled the day before (its fuel events).
        LinearLayout fill = (LinearLayout) ((ViewGroup) dashboard.getBinding().fuelFillLayout.getRoot()).getChildAt(0);
        // The fill row's children by index: 1 the litres filled, 2 the comparison, 3 the last
        // refill.
        TextView comparison = (TextView) fill.getChildAt(2);
        assertEquals(View.VISIBLE, dashboard.getBinding().fuelFillLayout.getRoot().getVisibility());
        assertEquals("0.0 liter", ((TextView) fill.getChildAt(1)).getText().toString());
        // Against the 40 L of the day before, 0 L gives (0 - 40) / 40 x 100 = -100 %, drawn red
        // with a downward arrow at its start.
        assertEquals("-100.0 %", comparison.getText().toString());
        assertEquals(dashboard.getColor(R.color.n_red_dot), comparison.getCurrentTextColor());
        assertEquals(R.drawable.baseline_arrow_downward_24, shadowOf(comparison.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        assertEquals("Last Fuel Refilled 40.0 liter", ((TextView) fill.getChildAt(3)).getText().toString());
    }

    @Test
    public void turningTheScreenWithTheFilterOpenLeavesOneWorkingFilter() {
        // Built with a controller instead of start() so the same screen can be recreated, as
        // turning the device does.
        ActivityController<AnalyticsDashboardActivity> screen = Robolectric.buildActivity(AnalyticsDashboardActivity.class,
                AppTestSupport.drawer(home, R.id.nav_analytics_dashboard)).setup();
        // Waits until the filter is attached, so the recreation has one to save and restore.
        filter(screen.get());
        screen.recreate();
        AnalyticsDashboardActivity dashboard = screen.get();
        FilterDialogBinding form = binding(filter(dashboard));
        // Exactly one filter fragment exists after recreation: the restored one, with no second
        // copy added on top of it.
        assertEquals(1, dashboard.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AnalyticsFilterFragment).count());
        // The restored filter still works: picking vehicles and applying draws the same 62.3
        // total.
        pickAllVehicles(dashboard, form);
        form.filterApplyButton.performClick();
        await(() -> dashboard.getBinding().mileageLayout.total.getText().toString().contains("62.3"));
    }

    /**
     * Taps the Analytics Dashboard drawer entry, checks that the intent names the dashboard
     * activity and starts it.
     */
    private AnalyticsDashboardActivity openFromDrawer() {
        Intent intent = AppTestSupport.drawer(home, R.id.nav_analytics_dashboard);
        assertEquals(AnalyticsDashboardActivity.class.getName(), intent.getComponent().getClassName());
        return AppTestSupport.start(intent);
    }

    /**
     * Idles the main looper first so a filter the dashboard posted is attached; fails the test if
     * none is among its fragments.
     */
    private static AnalyticsFilterFragment filter(AnalyticsDashboardActivity dashboard) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnalyticsFilterFragment) return (AnalyticsFilterFragment) f;
        }
        throw new AssertionError("filter not shown");
    }

    /**
     * Binds the filter layout's views from the fragment's view; requireView throws if the fragment
     * has none yet.
     */
    private static FilterDialogBinding binding(AnalyticsFilterFragment filter) {
        return FilterDialogBinding.bind(filter.requireView());
    }

    private static void pickAllVehicles(AnalyticsDashboardActivity dashboard, FilterDialogBinding form) {
        // Taps the vehicle field and idles on every round until a selection dialog is attached, so
        // a tap that opens nothing yet is retried.
        await(() -> {
            form.filterVehicle.performClick();
            ShadowLooper.idleMainLooper();
            return selection(dashboard) != null;
        });
        SelectionDialogFragment dialog = selection(dashboard);
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_selection);
        // Laid out on a tall screen so that every row has a view holder to click.
        AppTestSupport.layOut(list);
        // Clicks every row the adapter holds, ticking each vehicle, then applies the selection.
        for (int i = 0; i < dialog.adapter.getItemCount(); i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        dialog.requireView().findViewById(R.id.btn_selection_apply).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null instead of failing, so pickAllVehicles can poll for the dialog.
     */
    private static SelectionDialogFragment selection(AnalyticsDashboardActivity dashboard) {
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectionDialogFragment) return (SelectionDialogFragment) f;
        }
        return null;
    }

    /**
     * Reads the tv_name text of every row, in display order.
     */
    private static List<String> names(LinearLayout rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        return out;
    }

    /**
     * The tv_value text of one row, such as 35.0 km for the first longest-distance row.
     */
    private static String value(LinearLayout rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.tv_value)).getText().toString();
    }
}
