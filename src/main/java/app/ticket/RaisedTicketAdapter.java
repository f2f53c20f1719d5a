/*
 * Lists support tickets in a RecyclerView, one inflated row per ticket taken from the filtered
 * list kept by BaseTicketAdapter. Row count and binding both read that same list, so bound
 * positions stay within it. Each bind writes the ticket id, the localized type and a status badge.
 * It adds a reopen entry to the base class popup menu only for closed tickets. Taps on b open the
 * ticket's chat through the base class listener, and long presses copy the shown id.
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

import app.listener.TicketActionHandler;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.binding.RaisedTicketItemBinding;

public class RaisedTicketAdapter extends BaseTicketAdapter {

    /**
     * Both lists start empty, so the list shows no rows until tickets are supplied; the context
     * set here is used later for inflation and string lookups.
     */
    public RaisedTicketAdapter(@NonNull Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        setContext(mContext);
        setItemsSilently(new ArrayList());
        setFilteredItems(new ArrayList());
    }

    @NonNull
    @Override
    public RaisedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.raise_ticket_detail_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RaisedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as empty, matching the null guard in onBindViewHolder.
        return getFilteredItems() != null ? getFilteredItems().size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // With a null filtered list the ticket is null, and the id text is set to null rather than
        // throwing.
        TicketDetailData ticketDetailData = getFilteredItems() != null ? (TicketDetailData) getFilteredItems().get(position) : null;
        RaisedViewHolder viewHolder = (RaisedViewHolder) holder;
        viewHolder.getBinding().g.setText(ticketDetailData != null ? ticketDetailData.getId() : null);
        viewHolder.getBinding().h.setText(TicketType.Companion.getLocalizedType(getContext(), ticketDetailData != null ? ticketDetailData.getType() : null));
        ImageView iv_context = viewHolder.getBinding().c;
        Intrinsics.checkNotNullExpressionValue(iv_context, "viewHolder.binding.ivContext");
        PopupMenu popupMenu = showPopupMenu(iv_context, ticketDetailData);
        TicketStatus status = TicketStatus.Companion.getStatus(ticketDetailData != null ? ticketDetailData.getStatus() : null);
        // A null status skips the switch, leaving badge f and icon c as they were.
        if (status != null) {
            switch (status) {
                case PENDING:
                    viewHolder.getBinding().c.setVisibility(View.GONE);
                    viewHolder.getBinding().f.setBackgroundResource(R.drawable.ticket_status_pending);
                    viewHolder.getBinding().f.setText(getContext().getResources() != null ? getContext().getResources().getString(R.string.pending) : "");
                    break;
                case ANSWERED:
                    viewHolder.getBinding().c.setVisibility(View.GONE);
                    viewHolder.getBinding().f.setBackgroundResource(R.drawable.ticket_status_response);
                    viewHolder.getBinding().f.setText(getContext().getResources() != null ? getContext().getResources().getString(R.string.answered) : null);
                    break;
                case CLOSED:
                    viewHolder.getBinding().c.setVisibility(View.VISIBLE);
                    // Only the closed case adds a menu entry, item id 3 with the reopen label, and
                    // only it makes c visible.
                    popupMenu.getMenu().add(0, 3, 0, getContext().getResources() != null ? getContext().getResources().getString(R.string.reopen) : null);
                    viewHolder.getBinding().f.setBackgroundResource(R.drawable.ticket_status_closed);
                    viewHolder.getBinding().f.setText(getContext().getResources() != null ? getContext().getResources().getString(R.string.closed) : null);
                    break;
            }
        }
        // Listeners are set on every bind so a recycled row captures the ticket it now shows.
        viewHolder.getBinding().b.setOnClickListener(view -> onDetailClick(RaisedTicketAdapter.this, ticketDetailData, view));
        viewHolder.getBinding().b.setOnLongClickListener(view -> onIdLongClick(RaisedTicketAdapter.this, viewHolder, view));
    }

    public final class RaisedViewHolder extends RecyclerView.ViewHolder {

        private RaisedTicketItemBinding binding;

        public RaisedViewHolder(@NonNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Binding once per inflated view lets every later bind reuse the same field
            // references.
            RaisedTicketItemBinding bind = RaisedTicketItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            binding = bind;
        }

        @NonNull
        public final RaisedTicketItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * With no listener set, the tap is ignored.
     */
    private static final void onDetailClick(RaisedTicketAdapter this$0, TicketDetailData data, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TicketActionHandler listener = this$0.getListener();
        if (listener != null) {
            listener.onOpenChat(data);
        }
    }

    // Long press on the ticket id copies it
    private static final boolean onIdLongClick(RaisedTicketAdapter this$0, RaisedViewHolder viewHolder, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        // Copies the text currently shown in g, and returning true consumes the long press so no
        // click follows.
        this$0.copyToClipboard(viewHolder.getBinding().g.getText().toString());
        return true;
    }
}
