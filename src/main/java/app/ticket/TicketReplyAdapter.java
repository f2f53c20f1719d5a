/*
 * Chooses each chat message's row type. User messages take the right type, and all others take the
 * left type, including when the list or the entry is null; this is the reverse of
 * TicketChatAdapter2.
 */
package app.ticket;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renlavel.gps.tracker.model.TicketDescriptionData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TicketReplyAdapter extends TicketChatAdapter{

    public TicketReplyAdapter(@NonNull Context mContext) {
        super(mContext);
        // As in TicketChatAdapter2, the null check runs after super has already received mContext.
        Intrinsics.checkNotNullParameter(mContext, "mContext");
    }

    @Override
    public int getItemViewType(int position) {
        List messages = getMessages();
        boolean isSent = false;
        if (messages != null) {
            TicketDescriptionData data = (TicketDescriptionData) messages.get(position);
            isSent = data != null && data.isUserMsg();
        }
        return isSent ? Companion.getRightType() : Companion.getLeftType();
    }
}
