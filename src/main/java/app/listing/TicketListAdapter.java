/*
 * Binds support tickets from the base adapter's filtered list into rows that show ID, author,
 * contact details, type and dates. It also sets up a popup menu for each row according to the
 * ticket's status. Closed tickets get delete (id 1) and reopen (id 3), answered tickets get close
 * (id 2), and pending tickets hide the menu icon. Tapping a row passes its ticket to the base
 * adapter's listener through onOpenChat. A long press passes the ticket ID shown in the row to the
 * base class's copyToClipboard.
 */
package app.listing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.TicketActionHandler;
import app.binding.TicketAnsItemBinding;
import app.ticket.TicketAnsweredAdapter;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.TicketStatus;
import com.renlavel.gps.tracker.model.TicketDetailData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TicketListAdapter extends TicketAnsweredAdapter {
    public TicketListAdapter(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "mContext");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Both the filtered list and the item at this position must be non-null, or checkNotNull
        // throws. The position therefore indexes the filtered list, not any unfiltered one.
        final List filteredItems = this.getFilteredItems();
        Intrinsics.checkNotNull(filteredItems);
        final Object item = filteredItems.get(n);
        Intrinsics.checkNotNull(item);
        final TicketDetailData ticketDetailData = (TicketDetailData)item;
        final AnsweredViewHolder answeredViewHolder = (AnsweredViewHolder)holder;
        final TicketAnsItemBinding binding = answeredViewHolder.getBinding();
        binding.tvTicketId.setText((CharSequence)ticketDetailData.getId());
        binding.tvCreatedBy.setText((CharSequence)ticketDetailData.getCreatedBy());
        binding.tvPhone.setText((CharSequence)ticketDetailData.getPhoneNo());
        binding.tvEmail.setText((CharSequence)ticketDetailData.getEmail());
        binding.tvType.setText((CharSequence)ticketDetailData.getType());
        // getAdded goes through String.valueOf, so its value is turned into text rather than cast
        // like the other fields.
        binding.tvAdded.setText((CharSequence)String.valueOf(ticketDetailData.getAdded()));
        binding.tvUpdated.setText((CharSequence)ticketDetailData.getUpdated());
        final ImageView ivContext = binding.ivContext;
        Intrinsics.checkNotNullExpressionValue(ivContext, "ivContext");
        // The menu returned for this row receives the status-specific entries added in the switch
        // below.
        final PopupMenu showPopupMenu = this.showPopupMenu(ivContext, ticketDetailData);
        // A status text that maps to no TicketStatus gives null and skips the switch. The status
        // text, its colour and the icon visibility then stay as the recycled row last had them.
        final TicketStatus status = TicketStatus.Companion.getStatus(ticketDetailData.getStatus());
        if (status != null) {
            switch (status) {
                // Any status without its own case also leaves the row's status views unchanged.
                default: {
                    break;
                }
                case PENDING: {
                    // Pending tickets get no actions, so the context icon is hidden.
                    binding.ivContext.setVisibility(View.GONE);
                    binding.tvStatus.setText((CharSequence)this.getContext().getResources().getString(R.string.pending));
                    binding.tvStatus.setTextColor(ContextCompat.getColor(this.getContext(), R.color.pending_side_border));
                    break;
                }
                case CLOSED: {
                    // Both entries use group 0 and order 0; their ids, 1 and 3, stay distinct from
                    // the close entry's id 2 so the three actions can be told apart.
                    showPopupMenu.getMenu().add(0, 1, 0, (CharSequence)this.getContext().getResources().getString(R.string.delete));
                    showPopupMenu.getMenu().add(0, 3, 0, (CharSequence)this.getContext().getResources().getString(R.string.reopen));
                    binding.ivContext.setVisibility(View.VISIBLE);
                    binding.tvStatus.setText((CharSequence)this.getContext().getResources().getString(R.string.closed));
                    binding.tvStatus.setTextColor(ContextCompat.getColor(this.getContext(), R.color.on_duty));
                    break;
                }
                // An answered ticket can only be closed, through the menu entry with id 2, and its
                // icon is shown so that the menu can be opened.
                case ANSWERED: {
                    showPopupMenu.getMenu().add(0, 2, 0, (CharSequence)this.getContext().getResources().getString(R.string.close));
                    binding.ivContext.setVisibility(View.VISIBLE);
                    binding.tvStatus.setText((CharSequence)this.getContext().getResources().getString(R.string.answered));
                    binding.tvStatus.setTextColor(ContextCompat.getColor(this.getContext(), R.color.idle));
                    break;
                }
            }
        }
        // The adapter is captured in a local and passed, together with the row's ticket or
        // binding, into the static handlers below.
        final TicketListAdapter adapter = this;
        // Tapping the row forwards this bind's ticket; with no listener set, the tap does nothing.
        binding.itemLayout.setOnClickListener(view -> onItemClick(adapter, ticketDetailData, view));
        // The long-click handler returns true, which consumes the event, so a long press does not
        // also count as a click.
        binding.itemLayout.setOnLongClickListener(view -> onItemLongClick(adapter, binding, view));
    }

    private static final void onItemClick(final TicketListAdapter ticketListAdapter, final TicketDetailData ticketDetailData, final View view) {
        Intrinsics.checkNotNullParameter(ticketListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(ticketDetailData, "$data");
        final TicketActionHandler listener = ticketListAdapter.getListener();
        if (listener != null) {
            listener.onOpenChat(ticketDetailData);
        }
    }

    private static final boolean onItemLongClick(final TicketListAdapter ticketListAdapter, final TicketAnsItemBinding ticketAnsItemBinding, final View view) {
        Intrinsics.checkNotNullParameter(ticketListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(ticketAnsItemBinding, "$this_with");
        // Copies the text currently shown in tvTicketId, which is the ID written during the latest
        // bind, instead of reading it again from the data object.
        ticketListAdapter.copyToClipboard(ticketAnsItemBinding.tvTicketId.getText().toString());
        return true;
    }
}
