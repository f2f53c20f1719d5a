package app.listing;

import com.lantetro.gps.tracker.TbLiteRaisedAnsweredTicketsActivity;

/**
 * Injection contract for TbLiteRaisedAnsweredTicketsActivity, implemented by a generated
 * component.
 */
public interface RaisedAnsweredTicketsInjector {
    public void inject(TbLiteRaisedAnsweredTicketsActivity tbLiteRaisedAnsweredTicketsActivity);
}
