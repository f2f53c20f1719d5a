/*
 * Tests the subscription features: the due-date table, the expired report with its client and
 * transporter spinners, its search and its Excel export, and payment started from an announcement.
 * It also covers the due-subscription dialog, which is blocking for a transporter with closed
 * subscriptions and dismissable for others. Each test signs in as a different backend account, and
 * the helpers below find fragments in the home screen's fragment manager, choose spinner entries
 * by text and read table cells. Waits are used wherever content arrives from the backend after the
 * screen opens.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.announcement.AnnouncementDialogFragment;
import app.subscription.TableViewAdapter;
import app.ui.SubscriptionDueFragment;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.razorpay.Checkout;
import com.renlavel.gps.tracker.model.Cell;
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData;
import com.renlavel.gps.tracker.payment.PaymentActivity;
import com.renlavel.gps.tracker.subscription.SubscriptionActivity;
import com.renlavel.gps.tracker.subscription.SubscriptionExpiredReport;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SubscriptionTest {

    @Test
    public void dueDatesListStoredVehiclesBlanksFirstThenByDate() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        VehicleListTest.awaitList(home);
        // What the vehicle list stores when it loads: vehicle number -> ouid.
        PrefUtils.Companion.setKeyAndOuid("{\"MH12 LP 0917\":\"V1002\",\"MH12 KT 4521\":\"V1001\",\"MH14 GH 3380\":\"V1003\"}");
        SubscriptionActivity screen = openFromDrawer(home, R.id.nav_subscription_due_date);
        TableViewAdapter table = (TableViewAdapter) screen.getBinding().tableView.getAdapter();
        // Waits for the third row (column 0, row 2) so that all three stored vehicles have
        // arrived.
        await(() -> table.getCellItem(0, 2) != null);

        assertEquals("Vehicle Number", table.getColumnHeaderItem(0).getMData());
        assertEquals("Subscription Due Date", table.getColumnHeaderItem(1).getMData());
        List<String> blanks = new ArrayList<>();
        // The first two rows have blank due dates, and their order is not fixed, so they are
        // gathered and checked with contains.
        for (int row = 0; row < 2; row++) {
            assertEquals("", cell(table, 1, row));
            blanks.add(cell(table, 0, row));
        }
        assertTrue(blanks.contains("MH12 KT 4521") && blanks.contains("MH14 GH 3380"));
        assertEquals("MH12 LP 0917", cell(table, 0, 2));
        // The only dated vehicle is due six days after today in the Asia/Kolkata zone, formatted
        // dd/MM/yyyy.
        String due = LocalDate.now(ZoneId.of("Asia/Kolkata")).plusDays(6).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(due, cell(table, 1, 2));
        // Row headers count from 1, so row index 2 is labelled "3".
        assertEquals("3", table.getRowHeaderItem(2).getMData());
    }

    @Test
    public void expiredReportListsAllTransportersAndSearchesByTypedVehicleNumber() throws Exception {
        SubscriptionExpiredReport report = openExpiredReport();
        pick(report, report.binding.clientSpinner, "harborlink");
        // The transporter spinner shows once a client is picked, and its choice drives the report.
        assertEquals(View.VISIBLE, report.binding.transporterSpinner.getVisibility());
        pick(report, report.binding.transporterSpinner, report.getString(R.string.select_all));
        // Choosing all transporters loads two lapsed rows, both of which belong to eastroute.
        await(() -> report.adapter.getItemCount() == 2);

        List<String> vehicles = new ArrayList<>();
        for (SubscriptionExpiredReportData row : report.adapter.getFilteredList()) {
            assertEquals("eastroute", row.getTransporter());
            vehicles.add(row.getVehicleNo());
        }
        assertTrue(vehicles.contains("MH04 ER 1180") && vehicles.contains("MH04 ER 2290"));

        SearchView search = (SearchView) report.binding.tl.myToolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing false changes the query without submitting it; "ER 22" matches only MH04 ER
        // 2290.
        search.setQuery("ER 22", false);
        await(() -> report.adapter.getItemCount() == 1);
        assertEquals("MH04 ER 2290", report.adapter.getFilteredList().get(0).getVehicleNo());
        assertEquals(View.GONE, report.binding.noDataLayout.getRoot().getVisibility());

        // Excel export: the save picker opens and the report's rows are written into the file picked.
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook book = AppTestSupport.exportExcel(report, R.id.download_excel)) {
            // The header row sits at index 2, so two data rows at indexes 3 and 4 make the last
            // row number 4.
            assertEquals("Vehicle No", book.getSheetAt(0).getRow(2).getCell(1).getStringCellValue());
            assertEquals(4, book.getSheetAt(0).getLastRowNum());
        }
    }

    @Test
    public void transporterWithoutLapsedSubscriptionsShowsNoData() {
        SubscriptionExpiredReport report = openExpiredReport();
        pick(report, report.binding.clientSpinner, "harborlink");
        pick(report, report.binding.transporterSpinner, "northline");
        // northline has no lapsed subscriptions, so the no-data layout replaces the list.
        await(() -> report.binding.noDataLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.binding.recyclerView.getVisibility());
    }

    @Test
    public void payDuesCheckoutCancelledShowsCancelled() {
        PaymentActivity payment = AppTestSupport.start(payIntentFromAnnouncement());
        // With the checkout left unarmed, opening it ends as cancelled, and the payment details
        // are hidden.
        await(() -> payment.getString(R.string.payment_cancelled).equals(payment.getBinding().statusText.getText().toString()));
        assertEquals(View.GONE, payment.getBinding().detailsView.getVisibility());
        assertEquals("Payment Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidCheckoutIsSentForVerificationAndShowsServerAnswer() {
        Intent pay = payIntentFromAnnouncement();
        // Arms the next checkout opening to report a payment with this id and signature before the
        // payment screen starts.
        Checkout.answerNextOpenAsPaid("pay_T3st0001", "0f1e2d3c4b5a");
        PaymentActivity payment = AppTestSupport.start(pay);
        // The screen shows success from the checkout, while the toast carries the server's
        // verification answer.
        await(() -> "not done".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(payment.getString(R.string.payment_successful), payment.getBinding().statusText.getText().toString());
        assertEquals("OrderID : order_ER20261", payment.getBinding().orderIdText.getText().toString());
    }

    @Test
    public void closedSubscriptionStopsTransporterWithNonDismissableDialog() {
        // eastroute's two lapsed subscriptions are followed by one that is only due.
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("eastroute", "East@2024"));
        await(() -> fragment(home, SubscriptionDueFragment.class) != null
                && fragment(home, SubscriptionDueFragment.class).getView() != null);
        SubscriptionDueFragment gate = fragment(home, SubscriptionDueFragment.class);
        // Not cancelable, so the exit button is the only way out, and it finishes home without
        // ending the session.
        assertFalse(gate.isCancelable());
        View exit = gate.getView().findViewById(R.id.btn_subscription_close);
        assertEquals(home.getString(R.string.subscription_exit), ((android.widget.Button) exit).getText().toString());
        exit.performClick();
        assertTrue(home.isFinishing());
        assertTrue(PrefUtils.Companion.isLoggedIn());
    }

    @Test
    public void closingTheDuePopupLoadsTheAnnouncementsAndKeepsTheSession() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // Waits until the due popup has a view and the first two announcements are shown.
        await(() -> fragment(home, SubscriptionDueFragment.class) != null
                && fragment(home, SubscriptionDueFragment.class).getView() != null && announcements(home) == 2);
        SubscriptionDueFragment popup = fragment(home, SubscriptionDueFragment.class);
        assertTrue(popup.isCancelable());
        popup.getView().findViewById(R.id.btn_subscription_close).performClick();
        // Closing the popup loads further announcements, bringing the count to 4; the wait also
        // ends if home finishes, so the next assertion reports that case instead of timing out.
        await(() -> home.isFinishing() || announcements(home) == 4);
        assertFalse(home.isFinishing());
        assertTrue(PrefUtils.Companion.isLoggedIn());
    }

    private static long announcements(TbLiteHomeActivity home) {
        // Counts announcement dialogs, visible or not, among home's fragments.
        return home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AnnouncementDialogFragment).count();
    }

    /** Signs in as the transporter with dues, waits for the payment announcement and taps Pay. */
    private static Intent payIntentFromAnnouncement() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("eastroute", "East@2024"));
        await(() -> paymentAnnouncement(home) != null);
        paymentAnnouncement(home).binding.btnPayment.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("paymentDetailData"));
        return next;
    }

    /**
     * Picks the announcement whose view exists and whose pay button is visible; it returns null
     * until such an announcement is shown.
     */
    private static AnnouncementDialogFragment paymentAnnouncement(TbLiteHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnnouncementDialogFragment && f.getView() != null
                    && ((AnnouncementDialogFragment) f).binding.btnPayment.getVisibility() == View.VISIBLE) {
                return (AnnouncementDialogFragment) f;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(TbLiteHomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the type in the manager's order.
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * The cast to the caller's expected type is unchecked, so a wrong screen fails with
     * ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T> T openFromDrawer(TbLiteHomeActivity home, int item) {
        return (T) AppTestSupport.start(AppTestSupport.drawer(home, item));
    }

    /** Signs in as the client and opens its expired report. */
    private static SubscriptionExpiredReport openExpiredReport() {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn("harborlink", "Harbor@2024"));
        return openFromDrawer(home, R.id.nav_subscription_expired_report);
    }

    private static void pick(android.app.Activity screen, android.widget.Spinner spinner, String entry) {
        // Matches the entry's text exactly and fails with "not offered" when no position holds it.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(spinner.getItemAtPosition(i))) {
                // The two-argument form, as a device's dropdown selection: the spinner reports the
                // choice once, on its next layout (the one-argument form is reported twice here).
                spinner.setSelection(i, false);
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                // Confirms the spinner settled on the entry after the layout pass.
                assertEquals(entry, spinner.getSelectedItem());
                return;
            }
        }
        throw new AssertionError(entry + " not offered");
    }

    private static String cell(TableViewAdapter table, int column, int row) {
        Cell cell = table.getCellItem(column, row);
        // Returns null for a cell that has not arrived, and String.valueOf for the rest, so an
        // empty value compares as "".
        return cell == null ? null : String.valueOf(cell.getMData());
    }
}
