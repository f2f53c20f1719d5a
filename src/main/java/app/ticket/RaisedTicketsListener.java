/*
 * Declares one inject method that receives a RaisedAnsweredTicketsActivity instance.
 */
package app.ticket;

import androidx.annotation.NonNull;

import com.renlavel.gps.tracker.support.RaisedAnsweredTicketsActivity;

public interface RaisedTicketsListener {

    void inject(@NonNull RaisedAnsweredTicketsActivity activity);
}
