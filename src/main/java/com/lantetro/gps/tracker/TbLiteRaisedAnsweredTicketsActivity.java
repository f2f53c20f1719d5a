/*
 * Ticket list screen that shows either raised or answered tickets, depending on whether
 * getListType equals "raisedtickets", and lets the user filter them by status. onCreate picks the
 * adapter and toolbar title for that list type, registers this activity as the adapter's listener,
 * attaches the adapter to the RecyclerView and calls refreshTickets. Three fields remember the
 * highlighted filter button and its label and count views. onClick resets those to the plain
 * style, then highlights the tapped filter, stores its views and filters the adapter by the
 * matching status.
 */
package com.lantetro.gps.tracker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.listing.TicketAdapter;
import app.listing.TicketListAdapter;
import app.ticket.BaseTicketAdapter;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.TicketStatus;

import java.util.Objects;

public final class TbLiteRaisedAnsweredTicketsActivity extends RaisedAnsweredTicketsBaseActivity {
    /**
     * Starts as the All button in onCreate. onClick resets its background to status_all before
     * highlighting another filter, and setCurrentView can replace it from outside.
     */
    private View selectedFilterView;
    /**
     * This field and selectedFilterCount hold the text views of the highlighted filter; onClick
     * recolours both to fltr_text_color before highlighting a new one.
     */
    private TextView selectedFilterLabel;
    private TextView selectedFilterCount;

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        // Any list type other than "raisedtickets", including null, gets the answered-tickets
        // title.
        if (Objects.equals(getListType(), "raisedtickets")) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.raise_ticket));
            }
        } else {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.ans_ticket));
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        final TbLiteRaisedAnsweredTicketsActivity activity = this;
        // Tapping the back navigation icon finishes this activity.
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> {
            TbLiteRaisedAnsweredTicketsActivity.onNavigationClick(activity, view);
        });
    }

    private static final void onNavigationClick(TbLiteRaisedAnsweredTicketsActivity activity, View it) {
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        // The reset runs before the id check. Tapping btn_raise_ticket or an unknown id still
        // clears the current highlight without setting a new one, and the fields keep pointing at
        // the old views.
        View view = this.selectedFilterView;
        if (view != null) {
            view.setBackgroundResource(R.drawable.status_all);
        }
        TextView textView = this.selectedFilterLabel;
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.fltr_text_color));
        }
        TextView textView2 = this.selectedFilterCount;
        if (textView2 != null) {
            textView2.setTextColor(ContextCompat.getColor(this, R.color.fltr_text_color));
        }
        // A null view leaves previousId null, so no branch matches and only the reset above takes
        // effect.
        Integer previousId = v != null ? Integer.valueOf(v.getId()) : null;
        // Each filter branch follows the same steps: give v its highlighted background, whiten its
        // label and count, remember those three views, then filter. btn_enquire selects PENDING
        // and btn_complete selects CLOSED.
        if (previousId != null && previousId.intValue() == R.id.btn_all) {
            v.setBackgroundResource(R.drawable.fltr_all_clicked_bg);
            getBinding().allLabel.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            getBinding().allCount.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            this.selectedFilterView = v;
            this.selectedFilterLabel = getBinding().allLabel;
            this.selectedFilterCount = getBinding().allCount;
            BaseTicketAdapter ticketsAdapter = getTicketsAdapter();
            TicketStatus status2 = TicketStatus.ALL;
            ticketsAdapter.filterByStatus(status2);
        } else if (previousId != null && previousId.intValue() == R.id.btn_enquire) {
            v.setBackgroundResource(R.drawable.fltr_overspeed_clicked_bg);
            getBinding().pendingLabel.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            getBinding().pendingCount.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            this.selectedFilterView = v;
            this.selectedFilterLabel = getBinding().pendingLabel;
            this.selectedFilterCount = getBinding().pendingCount;
            BaseTicketAdapter ticketsAdapter2 = getTicketsAdapter();
            TicketStatus status3 = TicketStatus.PENDING;
            ticketsAdapter2.filterByStatus(status3);
        } else if (previousId != null && previousId.intValue() == R.id.btn_response) {
            v.setBackgroundResource(R.drawable.fltr_idle_clicked_bg);
            getBinding().answeredLabel.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            getBinding().answeredCount.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            this.selectedFilterView = v;
            this.selectedFilterLabel = getBinding().answeredLabel;
            this.selectedFilterCount = getBinding().answeredCount;
            BaseTicketAdapter ticketsAdapter3 = getTicketsAdapter();
            TicketStatus status4 = TicketStatus.ANSWERED;
            ticketsAdapter3.filterByStatus(status4);
        } else if (previousId != null && previousId.intValue() == R.id.btn_complete) {
            v.setBackgroundResource(R.drawable.fltr_running_clicked_bg);
            getBinding().completeLabel.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            getBinding().completeCount.setTextColor(ContextCompat.getColor(this, R.color.white_color));
            this.selectedFilterView = v;
            this.selectedFilterLabel = getBinding().completeLabel;
            this.selectedFilterCount = getBinding().completeCount;
            BaseTicketAdapter ticketsAdapter4 = getTicketsAdapter();
            TicketStatus status5 = TicketStatus.CLOSED;
            ticketsAdapter4.filterByStatus(status5);
        } else if (previousId != null && previousId.intValue() == R.id.btn_raise_ticket) {
            showRaiseTicketDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Treats the All button as highlighted at start, so the first filter tap resets All's
        // background and text colours.
        this.selectedFilterLabel = getBinding().allLabel;
        this.selectedFilterCount = getBinding().allCount;
        this.selectedFilterView = getBinding().btnAll;
        setupToolbar();
        // Raised lists use TicketAdapter; every other list type uses TicketListAdapter.
        if (Objects.equals(getListType(), "raisedtickets")) {
            setTicketsAdapter(new TicketAdapter(this));
        } else {
            setTicketsAdapter(new TicketListAdapter(this));
            // Answered lists offer no raise-ticket button.
            getBinding().btnRaiseTicket.setVisibility(View.GONE);
        }
        // refreshTickets is called only after the adapter has its listener and is attached to the
        // RecyclerView.
        getTicketsAdapter().setListener(this);
        getBinding().rvTickets.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvTickets.setAdapter(getTicketsAdapter());
        refreshTickets();
    }

    /**
     * Replaces only the highlighted button view; the stored label and count views stay as they
     * were. The next onClick then resets this view's background but the old text views' colours.
     */
    public final void setCurrentView(View view) {
        this.selectedFilterView = view;
    }
}
