/*
 * Lists support tickets with contact and date details in a RecyclerView, one inflated row per
 * entry in the filtered list kept by BaseTicketAdapter. Row count and binding read the same list,
 * so positions stay within it. Each bind fills id, creator, phone, email, localized type and the
 * added and updated times, formatting the times only under the twelve-hour preference. Status
 * picks the badge on m and the popup entries: close for answered tickets, delete and reopen for
 * closed ones. Taps on c open the chat and long presses copy the id.
 */
package app.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.TicketStatus;
import com.renlavel.gps.tracker.enums.TicketType;
import com.renlavel.gps.tracker.model.TicketDetailData;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.listener.TicketActionHandler;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.binding.TicketAnsItemBinding;

public class TicketAnsweredAdapter extends BaseTicketAdapter {

    /**
     * Both lists start empty, so no rows show until tickets are supplied; the context set here is
     * used later for inflation and resource strings.
     */
    public TicketAnsweredAdapter(@NonNull Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        setContext(mContext);
        setItemsSilently(new ArrayList());
        setFilteredItems(new ArrayList());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ticket_ans_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AnsweredViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as empty, matching the null guard in onBindViewHolder.
        return getFilteredItems() != null ? getFilteredItems().size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // With a null filtered list the ticket is null, and the id, creator, phone and email texts
        // are set to null.
        TicketDetailData ticketDetailData = getFilteredItems() != null ? (TicketDetailData) getFilteredItems().get(position) : null;
        AnsweredViewHolder itemViewHolder = (AnsweredViewHolder) holder;
        itemViewHolder.getBinding().n.setText(ticketDetailData != null ? ticketDetailData.getId() : null);
        itemViewHolder.getBinding().l.setText(ticketDetailData != null ? ticketDetailData.getCreatedBy() : null);
        itemViewHolder.getBinding().k.setText(ticketDetailData != null ? ticketDetailData.getPhoneNo() : null);
        itemViewHolder.getBinding().j.setText(ticketDetailData != null ? ticketDetailData.getEmail() : null);
        itemViewHolder.getBinding().o.setText(TicketType.Companion.getLocalizedType(getContext(), ticketDetailData != null ? ticketDetailData.getType() : null));
        // Only the twelve-hour preference sends the times through DateTimeUtils.convertDateTime;
        // otherwise the stored values are shown as they are.
        if (PrefUtils.isTwelveHourTimeFormat()) {
            // String.valueOf turns a null added value into the text "null" before it is converted.
            String added = DateTimeUtils.convertDateTime(String.valueOf(ticketDetailData != null ? ticketDetailData.getAdded() : null));
            itemViewHolder.getBinding().i.setText(added);
            String updated = DateTimeUtils.convertDateTime(ticketDetailData != null ? ticketDetailData.getUpdated() : null);
            itemViewHolder.getBinding().p.setText(updated);
        } else {
            itemViewHolder.getBinding().i.setText(String.valueOf(ticketDetailData != null ? ticketDetailData.getAdded() : null));
            itemViewHolder.getBinding().p.setText(ticketDetailData != null ? ticketDetailData.getUpdated() : null);
        }
        ImageView ivContext = itemViewHolder.getBinding().d;
        Intrinsics.checkNotNullExpressionValue(ivContext, "itemViewHolder.binding.ivContext");
        PopupMenu popupMenu = showPopupMenu(ivContext, ticketDetailData);
        // A null status skips the switch: no menu entries are added here, and m and d are left as
        // they were.
        TicketStatus status = TicketStatus.Companion.getStatus(ticketDetailData != null ? ticketDetailData.getStatus() : null);
        if (status != null) {
            switch (status) {
                case PENDING:
                    // Pending tickets hide d and add no menu entry.
                    itemViewHolder.getBinding().d.setVisibility(View.GONE);
                    itemViewHolder.getBinding().m.setBackgroundResource(R.drawable.ticket_status_pending);
                    itemViewHolder.getBinding().m.setText(getContext().getResources().getString(R.string.pending));
                    break;
                case ANSWERED:
                    // Answered tickets get item id 2 with the close label and a visible d.
                    popupMenu.getMenu().add(0, 2, 0, getContext().getResources().getString(R.string.close));
                    itemViewHolder.getBinding().d.setVisibility(View.VISIBLE);
                    itemViewHolder.getBinding().m.setBackgroundResource(R.drawable.ticket_status_response);
                    itemViewHolder.getBinding().m.setText(getContext().getResources().getString(R.string.answered));
                    break;
                case CLOSED:
                    // Closed tickets get two entries, item id 1 with the delete label and item id
                    // 3 with the reopen label, in that order.
                    popupMenu.getMenu().add(0, 1, 0, getContext().getResources().getString(R.string.delete));
                    popupMenu.getMenu().add(0, 3, 0, getContext().getResources().getString(R.string.reopen));
                    itemViewHolder.getBinding().d.setVisibility(View.VISIBLE);
                    itemViewHolder.getBinding().m.setBackgroundResource(R.drawable.ticket_status_closed);
                    itemViewHolder.getBinding().m.setText(getContext().getResources().getString(R.string.closed));
                    break;
            }
        }
        // Listeners are set on every bind so a recycled row captures the ticket it now shows.
        itemViewHolder.getBinding().c.setOnClickListener(view -> onDetailClick(TicketAnsweredAdapter.this, ticketDetailData, view));
        itemViewHolder.getBinding().c.setOnLongClickListener(view -> onIdLongClick(TicketAnsweredAdapter.this, itemViewHolder, view));
    }

    public final class AnsweredViewHolder extends RecyclerView.ViewHolder {

        private TicketAnsItemBinding binding;

        public AnsweredViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Binding once per inflated view lets every later bind reuse the same field
            // references.
            TicketAnsItemBinding bind = TicketAnsItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            binding = bind;
        }

        @NonNull
        public final TicketAnsItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Hands the tapped ticket to the base class listener's onOpenChat; with no listener set, the
     * tap is ignored.
     */
    private static final void onDetailClick(TicketAnsweredAdapter this$0, TicketDetailData data, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TicketActionHandler listener = this$0.getListener();
        if (listener != null) {
            listener.onOpenChat(data);
        }
    }

    // Long press on the ticket id copies it
    private static final boolean onIdLongClick(TicketAnsweredAdapter this$0, AnsweredViewHolder itemViewHolder, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(itemViewHolder, "$itemViewHolder");
        // Copies the text currently shown in n, and returning true consumes the long press so no
        // click follows.
        this$0.copyToClipboard(itemViewHolder.getBinding().n.getText().toString());
        return true;
    }
}
