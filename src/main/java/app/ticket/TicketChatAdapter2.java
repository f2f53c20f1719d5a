/*
 * Chooses each chat message's row type. User messages take the left type, and all others take the
 * right type, including when the list or the entry is null.
 */
package app.ticket;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renlavel.gps.tracker.model.TicketDescriptionData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TicketChatAdapter2 extends TicketChatAdapter {

    public TicketChatAdapter2(@NonNull Context mContext) {
        super(mContext);
        // Java requires super first, so this null check runs only after the parent constructor has
        // received mContext.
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
        return isSent ? Companion.getLeftType() : Companion.getRightType();
    }
}
