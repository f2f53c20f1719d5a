package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.lantetro.gps.tracker.TbLiteRaisedAnsweredTicketsActivity;
import com.renlavel.gps.tracker.model.TicketDetailData;
import com.renlavel.gps.tracker.support.RaiseTicketFragment;
import com.renlavel.gps.tracker.support.TicketChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SupportTicketsTest {

    private static TbLiteRaisedAnsweredTicketsActivity openFromDrawer(String user, String password, int item) {
        TbLiteHomeActivity home = AppTestSupport.start(AppTestSupport.signIn(user, password));
        while (shadowOf(home).getNextStartedActivity() != null) { }  // home's own start-up requests
        home.binding.navViewLeft.getMenu().performIdentifierAction(item, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        // the drawer item opens its screen once
        assertNull(shadowOf(home).getNextStartedActivity());
        TbLiteRaisedAnsweredTicketsActivity tickets = AppTestSupport.start(next);
        await(() -> tickets.getTicketsAdapter().getItemCount() > 0);
        return tickets;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void raisedTicketsListCountsAndFilters() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        // the stand-in keeps this class's other tests' changes, so counts are checked against the list shown
        int total = tickets.getTicketsAdapter().getItemCount(), pending = 0, closed = 0;
        for (TicketDetailData t : tickets.getTicketsAdapter().getItems()) {
            if ("PENDING".equals(t.getStatus())) pending++;
            if ("CLOSED".equals(t.getStatus())) closed++;
        }
        assertEquals(String.valueOf(total), tickets.getBinding().totalCount.getText().toString());
        assertEquals(String.valueOf(pending), tickets.getBinding().pendingCount.getText().toString());
        assertEquals(String.valueOf(closed), tickets.getBinding().closedCount.getText().toString());
        tickets.getBinding().btnEnquire.performClick();
        assertEquals(pending, tickets.getTicketsAdapter().getItemCount());
        assertEquals(tickets.getString(R.string.pending), rowText(tickets.getBinding().rvTickets, 0, R.id.tv_ticket_status));
        tickets.getBinding().btnAll.performClick();
        assertEquals(total, tickets.getTicketsAdapter().getItemCount());
    }

    @Test
    public void answeredTicketsListForClient() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("metrofreight", "Metro@2024", R.id.nav_ans_ticket);
        assertEquals("1", tickets.getBinding().totalCount.getText().toString());
        assertEquals("TK-2001", rowText(tickets.getBinding().rvTickets, 0, R.id.tv_ticket_id));
        assertEquals(View.GONE, tickets.getBinding().btnRaiseTicket.getVisibility());
    }

    @Test
    public void raiseTicketSendsProfileContactAndRefreshes() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        tickets.getBinding().btnRaiseTicket.performClick();
        tickets.getSupportFragmentManager().executePendingTransactions();
        RaiseTicketFragment dialog = (RaiseTicketFragment) tickets.getSupportFragmentManager().findFragmentByTag("raise ticket");
        // an empty description is refused with the code's message
        await(() -> dialog.getView() != null);
        AppTestSupport.await(() -> { dialog.binding.b.performClick(); return ShadowToast.getTextOfLatestToast() != null; });
        assertEquals(tickets.getString(R.string.enter_desc), ShadowToast.getTextOfLatestToast());
        dialog.binding.c.setText("Alerts arrive late");
        dialog.binding.b.performClick();
        await(() -> tickets.getString(R.string.ticket_raised).equals(ShadowToast.getTextOfLatestToast()));
        await(() -> tickets.getTicketsAdapter().getItemCount() == 5);
        TicketDetailData raised = tickets.getTicketsAdapter().getItems().get(4);
        assertEquals("Alerts arrive late", raised.getDescription());
        assertEquals("9800012301", raised.getPhoneNo());
        assertEquals("ops@northline-logistics.example", raised.getEmail());
        assertEquals("PENDING", raised.getStatus());
    }

    /** Picks a row's popup item as the adapter builds it: 1 delete, 2 close, 3 reopen. */
    private static void pickRowAction(TbLiteRaisedAnsweredTicketsActivity tickets, int position, int itemId) {
        RecyclerView list = tickets.getBinding().rvTickets;
        rowText(list, position, R.id.tv_ticket_id);
        ImageView icon = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_context);
        TicketDetailData ticket = tickets.getTicketsAdapter().getFilteredItems().get(position);
        PopupMenu popup = tickets.getTicketsAdapter().showPopupMenu(icon, ticket);
        popup.getMenu().add(0, itemId, 0, "action");
        popup.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void rowActionsCloseReopenAndDelete() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        int size = tickets.getTicketsAdapter().getItemCount();
        assertEquals("TK-1002", tickets.getTicketsAdapter().getItems().get(1).getId());
        pickRowAction(tickets, 1, 2);
        await(() -> tickets.getString(R.string.ticket_completed).equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "CLOSED".equals(tickets.getTicketsAdapter().getItems().get(1).getStatus()));
        pickRowAction(tickets, 1, 3);
        await(() -> tickets.getString(R.string.ticket_reopened).equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "PENDING".equals(tickets.getTicketsAdapter().getItems().get(1).getStatus()));
        assertEquals("TK-1003", tickets.getTicketsAdapter().getItems().get(2).getId());
        pickRowAction(tickets, 2, 1);
        await(() -> tickets.getString(R.string.ticket_deleted).equals(ShadowToast.getTextOfLatestToast()));
        await(() -> tickets.getTicketsAdapter().getItemCount() == size - 1);
    }

    @Test
    public void deletingAnOpenTicketShowsTheServerRefusal() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        int size = tickets.getTicketsAdapter().getItemCount();
        assertEquals("TK-1001", tickets.getTicketsAdapter().getItems().get(0).getId());
        pickRowAction(tickets, 0, 1);
        await(() -> "Only a closed ticket can be deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(size, tickets.getTicketsAdapter().getItemCount());
    }

    @Test
    public void chatShowsMessagesAndSends() {
        TbLiteRaisedAnsweredTicketsActivity tickets = openFromDrawer("northline", "North@2024", R.id.nav_raise_ticket);
        RecyclerView rows = tickets.getBinding().rvTickets;
        assertEquals("TK-1002", rowText(rows, 1, R.id.tv_ticket_id));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ticket_item).performClick();
        Intent next = shadowOf(tickets).getNextStartedActivity();
        assertEquals("client", next.getStringExtra("from"));
        TicketChatActivity chat = AppTestSupport.start(next);
        await(() -> chat.getChatAdapter().getItemCount() == 2);
        RecyclerView list = chat.getBinding().chatList;
        assertEquals("We have corrected the count", rowText(list, 1, R.id.tv_msg));
        chat.getBinding().messageInput.setText("Thanks, confirmed");
        chat.getBinding().sendButton.performClick();
        await(() -> chat.getChatAdapter().getItemCount() == 3);
        assertEquals("Thanks, confirmed", rowText(list, 2, R.id.tv_msg));
        // the creator's own messages sit on the left in the client's chat
        assertEquals(0, chat.getChatAdapter().getItemViewType(2));
    }
}
