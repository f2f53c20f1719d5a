/*
 * Binds raised support tickets into list rows on top of RaisedTicketAdapter, which supplies the
 * filtered item list, the view holder, the popup menu and the clipboard helper. Each bind fills
 * the id and type text. It then maps the status string to a TicketStatus, which chooses the label,
 * its colour, and whether the context icon and the reopen menu entry appear, and finally wires tap
 * and long press. A tap hands the row's ticket to the listener's onOpenChat, and a long press
 * copies the displayed ticket id.
 */
package app.listing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.TicketStatus;
import com.renlavel.gps.tracker.model.TicketDetailData;

import java.util.List;

import app.binding.RaisedTicketItemBinding;
import app.ticket.RaisedTicketAdapter;
import app.listener.TicketActionHandler;
import kotlin.jvm.internal.Intrinsics;

public final class TicketAdapter extends RaisedTicketAdapter {
    public TicketAdapter(Context mContext) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
    }

    /**
     * Static helper behind the row's tap lambda. When no TicketActionHandler is registered the tap
     * does nothing, and mData can be null if the filtered list was null at bind time.
     */
    private static final void onItemClick(TicketAdapter this$0, TicketDetailData mData, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TicketActionHandler actionHandler = this$0.getListener();
        if (actionHandler == null) {
            return;
        }
        actionHandler.onOpenChat(mData);
    }

    /**
     * Copies the id currently shown in tvTicketId rather than re-reading the model, and returns
     * true so Android treats the long press as consumed.
     */
    private static final boolean onItemLongClick(TicketAdapter this$0, RaisedViewHolder viewHolder, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        TicketAdapter ticketAdapter = this$0;
        String text = viewHolder.getBinding().tvTicketId.getText().toString();
        ticketAdapter.copyToClipboard(text);
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RaisedViewHolder viewHolder;
        String ticketStatusEvent;
        String id;
        String status;
        Intrinsics.checkNotNullParameter(holder, "holder");
        List items = getFilteredItems();
        // A null filtered list leaves tiketData null, and every field below then falls back to
        // null instead of throwing.
        TicketDetailData tiketData = items == null ? null : (TicketDetailData) items.get(position);
        viewHolder = (RaisedViewHolder) holder;
        TextView textView = viewHolder.getBinding().tvTicketId;
        if (tiketData == null) {
            id = null;
        } else {
            id = tiketData.getId();
        }
        textView.setText(id);
        TextView textView2 = viewHolder.getBinding().tvTicketType;
        if (tiketData == null) {
            status = null;
        } else {
            status = tiketData.getType();
        }
        textView2.setText(status);
        ImageView ivOptionVertical = viewHolder.getBinding().ivContext;
        Intrinsics.checkNotNullExpressionValue(ivOptionVertical, "viewHolder.binding.ivContext");
        // The popup menu is built for every row; only the CLOSED case below adds an entry to it.
        PopupMenu popupMenu = showPopupMenu(ivOptionVertical, tiketData);
        if (tiketData == null) {
            ticketStatusEvent = null;
        } else {
            ticketStatusEvent = tiketData.getStatus();
        }
        // A null result skips the switch entirely, so only the three listed statuses set the
        // status label, its colour and the icon visibility.
        TicketStatus ticketStatus = TicketStatus.Companion.getStatus(ticketStatusEvent);
        if (ticketStatus != null) {
            RaisedTicketItemBinding binding = viewHolder.getBinding();
            switch (ticketStatus) {
                case PENDING:
                    binding.tvTicketStatus.setText(getContext().getResources().getString(R.string.pending));
                    binding.ivContext.setVisibility(View.GONE);
                    binding.tvTicketStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.pending_side_border));
                    break;
                case ANSWERED:
                    binding.tvTicketStatus.setText(getContext().getResources().getString(R.string.answered));
                    binding.ivContext.setVisibility(View.GONE);
                    binding.tvTicketStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.idle));
                    break;
                case CLOSED:
                    binding.tvTicketStatus.setText(getContext().getResources().getString(R.string.closed));
                    binding.ivContext.setVisibility(View.VISIBLE);
                    // reopen option, only offered for closed tickets
                    popupMenu.getMenu().add(0, 3, 0, getContext().getResources().getString(R.string.reopen));
                    binding.tvTicketStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.on_duty));
                    break;
                default:
                    break;
            }
        }
        // Listeners are set on every bind so a recycled row always acts on the ticket and holder
        // it now shows.
        viewHolder.getBinding().ticketItem.setOnClickListener(view -> onItemClick(this, tiketData, view));
        viewHolder.getBinding().ticketItem.setOnLongClickListener(view -> onItemLongClick(this, viewHolder, view));
    }
}
