package app.ticket;

import androidx.annotation.NonNull;

import com.renlavel.gps.tracker.support.TicketChatActivity;

/**
 * Single callback that takes a non-null TicketChatActivity.
 */
public interface TicketChatListener {

    void inject(@NonNull TicketChatActivity activity);
}
