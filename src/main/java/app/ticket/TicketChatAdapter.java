/*
 * Base RecyclerView adapter for ticket chat messages. It keeps a replaceable, nullable message
 * list, inflates a left or right bubble layout by view type, and binds each message's trimmed text
 * and its time. The time is shown either converted for twelve-hour display or as the raw added
 * string, depending on a stored preference. The view type constants are exposed both as static
 * getters and through the companion object.
 */
package app.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.TicketDescriptionData;
import com.renlavel.gps.tracker.util.AppLogger;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TicketChatAdapter extends RecyclerView.Adapter {

    /**
     * Companion instance whose getters return the same values as the static view type getters.
     */
    public static final TicketChatCompanion Companion = new TicketChatCompanion(null);
    /**
     * Left defaults to 0 and right is 1; these are the values compared against viewType in
     * onCreateViewHolder.
     */
    private static int LEFT_VIEW_TYPE;
    private static int RIGHT_VIEW_TYPE = 1;
    private Context context;
    private List messages;

    public static final class TicketMessageViewHolder extends RecyclerView.ViewHolder {

        private TextView messageView;

        private TextView timeView;

        public TicketMessageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View viewFindViewById = itemView.findViewById(R.id.tv_msg);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.tv_msg)");
            this.messageView = (TextView) viewFindViewById;
            View viewFindViewById2 = itemView.findViewById(R.id.tv_time);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.tv_time)");
            this.timeView = (TextView) viewFindViewById2;
        }

        public final TextView getMessageView() {
            return this.messageView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }
    }

    public static final class TicketChatCompanion {
        /**
         * The marker parameter is not read; this constructor only delegates to the private one.
         */
        public TicketChatCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private TicketChatCompanion() {
        }

        public final int getLeftType() {
            return TicketChatAdapter.getLeftViewType();
        }

        public final int getRightType() {
            return TicketChatAdapter.getRightViewType();
        }
    }

    public static final int getLeftViewType() {
        return LEFT_VIEW_TYPE;
    }

    public static final int getRightViewType() {
        return RIGHT_VIEW_TYPE;
    }

    public TicketChatAdapter(Context context) {
        // A null context throws here.
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.messages = new ArrayList();
    }

    public final List getMessages() {
        return this.messages;
    }

    @Override
    public TicketMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any viewType other than LEFT_VIEW_TYPE gets the right layout. Unless a subclass
        // overrides getItemViewType, RecyclerView's default of 0 is used, which equals
        // LEFT_VIEW_TYPE and picks the left layout.
        View view = viewType == LEFT_VIEW_TYPE ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_left, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_right, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TicketMessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list, as left by setMessages(null), counts as zero items.
        List list = this.messages;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindMessage((TicketMessageViewHolder) viewHolder, position);
    }

    public void bindMessage(TicketMessageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List list = this.messages;
        // With a null list the item stays null, and both text and time are set to null.
        TicketDescriptionData ticketDescriptionData = list != null ? (TicketDescriptionData) list.get(position) : null;
        TextView messageView = holder.getMessageView();
        CharSequence message;
        String trimmedMessage;
        if (ticketDescriptionData != null && (message = ticketDescriptionData.getMessage()) != null) {
            // Strips leading and trailing characters up to and including the space character.
            int end = message.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                boolean isBlank = Intrinsics.compare(message.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                        // Restarts the loop without moving start, so the next pass tests the end
                        // character.
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!isBlank) {
                    break;
                }
                end--;
            }
            // For "  hi \n", start moves past the two spaces to 2 and end drops from 5 to 3,
            // giving subSequence(2, 4) = "hi". An all-blank message ends with start past end and
            // yields an empty string.
            trimmedMessage = message.subSequence(start, end + 1).toString();
        } else {
            trimmedMessage = null;
        }
        messageView.setText(trimmedMessage);
        // With the twelve-hour preference on, the added timestamp goes through
        // DateTimeUtils.convertDateTime; otherwise the raw string is shown.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            String dateTime = DateTimeUtils.convertDateTime(ticketDescriptionData != null ? ticketDescriptionData.getAdded() : null);
            holder.getTimeView().setText(dateTime);
        } else {
            holder.getTimeView().setText(ticketDescriptionData != null ? ticketDescriptionData.getAdded() : null);
        }
        // Logs each bound position at error level, for example "ModelPosition3".
        AppLogger.INSTANCE.logError("ModelPosition" + position);
    }

    /**
     * Accepts null, keeps the given reference without copying it, and redraws every row through
     * notifyDataSetChanged.
     */
    public final void setMessages(List list) {
        this.messages = list;
        notifyDataSetChanged();
    }
}
