package app.ticket;

import androidx.annotation.NonNull;

import com.renlavel.gps.tracker.support.RaiseTicketFragment;

/**
 * Single callback that takes a non-null RaiseTicketFragment.
 */
public interface TicketListener {

    void inject(@NonNull RaiseTicketFragment fragment);
}
