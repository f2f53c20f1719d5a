/*
 * Tests the raised and answered ticket screens, ticket raising and the ticket chat under
 * Robolectric. openFromDrawer signs in, opens a ticket list from a drawer item and waits for rows.
 * The other helpers act on that list: raise fills in the raise form, pickRowAction finds and taps
 * a row's pop-up menu entry, and closeAndDeleteFirst closes and then deletes the first answered
 * ticket. One account raises tickets and another answers them, so some tests switch between the
 * two accounts and check that a change made on one side shows on the other. Results are detected
 * through toasts and adapter contents.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static com.renlavel.gps.tracker.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.TbLiteRaisedAnsweredTicketsActivity;
import com.renlavel.gps.tracker.model.TicketDetailData;
import com.renlavel.gps.tracker.support.RaiseTicketFragment;
import com.renlavel.gps.tracker.support.TicketChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Each test signs in again, so tests depend only on the accounts' data and not on each other.
 */
@RunWith(AppTestRunner.class)
public class SupportTicketsTest {

    private static TbLiteRaisedAnsweredTicketsActivity openFromDrawer(String user, String password, int item) {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn(user, password));
        Intent next = AppTestSupport.drawer(home, item);
        // the drawer item opens its screen once
        assertNull(shadowOf(home).getNextStartedActivity());
        TbLiteRaisedAnsweredTicketsActivity tickets = AppTestSupport.start(next);
        // Later assertions read rows, so the method returns only after the first load has produced
        // at least one ticket.
        await(() -> tickets.getTicketsAdapter().getItemCount() > 0);
        return tickets;
    }

    @Test
    public void raisedTicketsListCountsAndFilters() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        // northline's four tickets: one pending, two answered, one closed
        assertEquals("4", tickets.getBinding().totalCount.getText().toString());
        // Of the four tickets, one is pending and one is closed; the two answered ones are not
        // counted separately here.
        assertEquals("1", tickets.getBinding().pendingCount.getText().toString());
        assertEquals("1", tickets.getBinding().closedCount.getText().toString());
        // This filter leaves only the pending ticket.
        tickets.getBinding().btnEnquire.performClick();
        assertEquals(1, tickets.getTicketsAdapter().getItemCount());
        assertEquals(tickets.getString(R.string.pending), text(tickets.getBinding().rvTickets, 0, R.id.tv_ticket_status));
        // The all filter brings back every ticket.
        tickets.getBinding().btnAll.performClick();
        assertEquals(4, tickets.getTicketsAdapter().getItemCount());
    }

    @Test
    public void answeredTicketsListForClient() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("metrofreight", "Metro@2024", R.id.nav_ans_ticket);
        // The second account answers tickets and sees one of them.
        assertEquals("1", tickets.getBinding().totalCount.getText().toString());
        assertEquals("TK-2001", text(tickets.getBinding().rvTickets, 0, R.id.tv_ticket_id));
        // The answering side gets no raise button.
        assertEquals(View.GONE, tickets.getBinding().btnRaiseTicket.getVisibility());
    }

    /** Raises a ticket from the list's button once the form holds the profile's contact; an empty description is refused first. */
    private static void raise(TbLiteRaisedAnsweredTicketsActivity tickets, String description) {
        tickets.getBinding().btnRaiseTicket.performClick();
        // Running the pending transactions lets the dialog be found by its tag right after the
        // click.
        tickets.getSupportFragmentManager().executePendingTransactions();
        RaiseTicketFragment dialog = (RaiseTicketFragment) tickets.getSupportFragmentManager().findFragmentByTag("raise ticket");
        await(() -> dialog.getView() != null);
        // Clearing the last toast makes sure the next one seen comes from this dialog.
        ShadowToast.reset();
        // The click is repeated until a toast appears, so it only takes effect once the form
        // responds. With no text entered, that first toast must be the empty-description refusal.
        await(() -> { dialog.binding.b.performClick(); return ShadowToast.getTextOfLatestToast() != null; });
        assertEquals(tickets.getString(R.string.enter_desc), ShadowToast.getTextOfLatestToast());
        dialog.binding.c.setText(description);
        dialog.binding.b.performClick();
        // The success toast is the sign that the ticket was submitted.
        await(() -> tickets.getString(R.string.ticket_raised).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void raiseTicketSendsProfileContactAndRefreshes() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        raise(tickets, "Alerts arrive late");
        // Four tickets plus the new one make five, and the new ticket is added at the end.
        await(() -> tickets.getTicketsAdapter().getItemCount() == 5);
        TicketDetailData raised = tickets.getTicketsAdapter().getItems().get(4);
        assertEquals("Alerts arrive late", raised.getDescription());
        // The contact fields were not typed in the test; they come from the signed-in profile.
        assertEquals("9800012301", raised.getPhoneNo());
        assertEquals("ops@northline-logistics.example", raised.getEmail());
        assertEquals("PENDING", raised.getStatus());

        // after a delete on the answering side, the next ticket gets an id of its own
        closeAndDeleteFirst(openFromDrawer("metrofreight", "Metro@2024", R.id.nav_ans_ticket));
        TbLiteRaisedAnsweredTicketsActivity again = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        raise(again, "Speed alerts repeat");
        // 4 + 1 − 1 + 1 = 5. The deleted ticket was one of this list's, so the first raised ticket
        // moves from index 4 to 3.
        await(() -> again.getTicketsAdapter().getItemCount() == 5);
        assertEquals("Alerts arrive late", again.getTicketsAdapter().getItems().get(3).getDescription());
        assertEquals("Speed alerts repeat", again.getTicketsAdapter().getItems().get(4).getDescription());
    }

    /** Opens a row's pop-up from its icon, as shown, and picks the entry with this title among those it offers. */
    private static void pickRowAction(TbLiteRaisedAnsweredTicketsActivity tickets, int position, int title) {
        RecyclerView list = tickets.getBinding().rvTickets;
        // The returned text is not used. findViewHolderForAdapterPosition below returns null for a
        // row that has not been laid out.
        text(list, position, R.id.tv_ticket_id);
        View icon = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_context);
        // A hidden icon fails here, so the test never clicks an icon the user cannot see.
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        // Running the main looper lets the pop-up window attach before the windows are searched.
        ShadowLooper.idleMainLooper();
        // the newest window holding a menu list is the pop-up just shown
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(tickets.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView entries = null;
        // Windows are searched newest first. The first ListView whose entries are MenuItems is
        // taken, which skips empty lists and lists of other kinds.
        for (int w = windows.size() - 1; entries == null && w >= 0; w--) {
            ListView found = find(windows.get(w), ListView.class);
            if (found != null && found.getAdapter().getCount() > 0 && found.getAdapter().getItem(0) instanceof MenuItem) entries = found;
        }
        assertNotNull(entries);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // Entries are matched by their title text, not by menu id.
            if (tickets.getString(title).equals(((MenuItem) entries.getAdapter().getItem(i)).getTitle().toString())) {
                // The item is clicked with a null view, passing the entry's position and id.
                entries.performItemClick(null, i, entries.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("the row offers no " + tickets.getString(title));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is returned if it matches. Otherwise the children are searched
        // depth-first and the first match wins. The result is null when the tree holds none.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void rowActionsCloseReopenAndDelete() {
        // the creator's rows offer reopening a closed ticket, and nothing on an open one
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        assertEquals("TK-1001", text(tickets.getBinding().rvTickets, 0, R.id.tv_ticket_id));
        // The first ticket is open, so its row hides the context icon.
        assertEquals(View.GONE, tickets.getBinding().rvTickets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_context).getVisibility());
        // TK-1003 at index 2 is the closed ticket, which is the only kind that can be reopened.
        assertEquals("TK-1003", tickets.getTicketsAdapter().getItems().get(2).getId());
        pickRowAction(tickets, 2, R.string.reopen);
        await(() -> tickets.getString(R.string.ticket_reopened).equals(ShadowToast.getTextOfLatestToast()));
        // Reopening sets the ticket back to PENDING in the list.
        await(() -> "PENDING".equals(tickets.getTicketsAdapter().getItems().get(2).getStatus()));

        // the answering side closes an answered ticket, then deletes it
        TbLiteRaisedAnsweredTicketsActivity answered = openFromDrawer("metrofreight", "Metro@2024", R.id.nav_ans_ticket);
        closeAndDeleteFirst(answered);
    }

    private static void closeAndDeleteFirst(TbLiteRaisedAnsweredTicketsActivity answered) {
        // The size is saved first so the deletion can be checked as one row fewer.
        int size = answered.getTicketsAdapter().getItemCount();
        pickRowAction(answered, 0, R.string.close);
        await(() -> answered.getString(R.string.ticket_completed).equals(ShadowToast.getTextOfLatestToast()));
        // The ticket must show as closed before delete is picked, and pickRowAction fails if the
        // row does not offer it.
        await(() -> "CLOSED".equals(answered.getTicketsAdapter().getItems().get(0).getStatus()));
        pickRowAction(answered, 0, R.string.delete);
        await(() -> answered.getString(R.string.ticket_deleted).equals(ShadowToast.getTextOfLatestToast()));
        await(() -> answered.getTicketsAdapter().getItemCount() == size - 1);
    }

    @Test
    public void chatShowsMessagesAndSends() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        RecyclerView rows = tickets.getBinding().rvTickets;
        assertEquals("TK-1002", text(rows, 1, R.id.tv_ticket_id));
        // The tap goes to the row's ticket_item view rather than the whole row.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ticket_item).performClick();
        Intent next = shadowOf(tickets).getNextStartedActivity();
        // The chat is opened with the "from" extra set to client, which decides which side each
        // message is drawn on.
        assertEquals("client", next.getStringExtra("from"));
        TicketChatActivity chat = AppTestSupport.start(next);
        // The chat starts with two messages, and the reply is the second one.
        await(() -> chat.getChatAdapter().getItemCount() == 2);
        RecyclerView list = chat.getBinding().chatList;
        assertEquals("We have corrected the count", text(list, 1, R.id.tv_msg));
        chat.getBinding().messageInput.setText("Thanks, confirmed");
        chat.getBinding().sendButton.performClick();
        // A sent message is added to the end of the chat.
        await(() -> chat.getChatAdapter().getItemCount() == 3);
        assertEquals("Thanks, confirmed", text(list, 2, R.id.tv_msg));
        // the creator's own messages sit on the left in the client's chat
        assertEquals(0, chat.getChatAdapter().getItemViewType(2));
    }
}
