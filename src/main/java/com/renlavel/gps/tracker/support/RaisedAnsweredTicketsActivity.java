/*
 * Lists support tickets in one of two modes chosen by the inherited list type: raised tickets with
 * a raise button, or answered tickets with that button hidden. onCreate wires the binding,
 * toolbar, filter buttons and adapter, then calls refreshTickets. The adapter reports chat,
 * resolve, reject and remark actions back here, and these show the loading indicator and forward
 * to the view model. showTickets fills the status counters.
 */
package com.renlavel.gps.tracker.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.TicketStatus;
import com.renlavel.gps.tracker.model.TicketDetailData;
import com.renlavel.gps.tracker.util.AppConstants;

import java.util.List;

import binding.RaisedAnsweredTicketsBinding;

import app.listener.TicketActionHandler;

import kotlin.jvm.internal.Intrinsics;

import app.ticket.RaisedTicketAdapter;
import app.ticket.TicketAnsweredAdapter;

public class RaisedAnsweredTicketsActivity extends HiltRaisedAnsweredTicketsActivity implements
        TicketActionHandler, View.OnClickListener {

    /**
     * Every button routes to onClick, which tells them apart by view id; call this only after the
     * binding is set.
     */
    private final void setupClickListeners() {
        getBinding().btnAll.setOnClickListener(this);
        getBinding().btnEnquire.setOnClickListener(this);
        getBinding().btnResponse.setOnClickListener(this);
        getBinding().btnComplete.setOnClickListener(this);
        getBinding().btnRaiseTicket.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaisedAnsweredTicketsBinding inflate = RaisedAnsweredTicketsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setupClickListeners();
        // Only the exact string "raisedtickets" selects the raised mode; null or any other list
        // type falls into the answered branch.
        if (Intrinsics.areEqual(getListType(), "raisedtickets")) {
            String string = getString(R.string.raise_ticket);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.raise_ticket)");
            setupToolbar(string);
            setTicketsAdapter(new RaisedTicketAdapter(this));
        } else {
            setTicketsAdapter(new TicketAnsweredAdapter(this));
            String string2 = getString(R.string.ans_ticket);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.ans_ticket)");
            setupToolbar(string2);
            getBinding().btnRaiseTicket.setVisibility(View.GONE);
        }
        // Set after either branch picks the adapter, so both adapter kinds report their actions to
        // this activity.
        getTicketsAdapter().setListener(this);
        getBinding().ticketList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().ticketList.setAdapter(getTicketsAdapter());
        refreshTickets();
    }

    private final void setupToolbar(String title) {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        ActionBar backActionBar = getSupportActionBar();
        if (backActionBar != null) {
            backActionBar.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> navigateBack(this, view));
    }

    @Override
    public void onOpenChat(TicketDetailData ticketDetailData) {
        Intent intent = new Intent(this, TicketChatActivity.class);
        // The extra key is the same in both modes; its value tells the chat screen whether the
        // viewer is "client" (raised list) or "support" (answered list).
        intent.putExtra(Intrinsics.areEqual(getListType(),
                        "raisedtickets") ? AppConstants.instance.getFromKey() : AppConstants.instance.getFromKey(),
                Intrinsics.areEqual(getListType(),
                        "raisedtickets") ? "client" : "support");
        // A null ticket still opens the chat, with a null ticket id extra.
        intent.putExtra(AppConstants.instance.getTicketIdKey(), ticketDetailData != null ? ticketDetailData.getId() : null);
        startActivity(intent);
    }

    @Override
    public void showTickets(List<? extends TicketDetailData> tickets) {
        // A null list leaves all four counters as they were.
        if (tickets != null) {
            int size = tickets.size();
            int i = 0;
            int i2 = 0;
            int i3 = 0;
            for (TicketDetailData ticket : tickets) {
                // Null tickets and statuses that getStatus cannot map are skipped here but still
                // count in the total taken from size.
                TicketStatus status = TicketStatus.Companion.getStatus(ticket != null ? ticket.getStatus() : null);
                if (status == null) {
                    continue;
                }
                // Any other status, such as ALL, adds only to the total.
                switch (status) {
                    case PENDING:
                        i3++;
                        break;
                    case CLOSED:
                        i2++;
                        break;
                    case ANSWERED:
                        i++;
                        break;
                }
            }
            // For 5 tickets with 2 pending, 1 answered, 1 closed and 1 unmapped, the counters read
            // 5, 2, 1 and 1, so the three status counts need not add up to the total.
            getBinding().totalCount.setText(size + "");
            getBinding().pendingCount.setText(i3 + "");
            getBinding().answeredCount.setText(i + "");
            getBinding().closedCount.setText(i2 + "");
        }
    }

    @Override
    public void onResolve(TicketDetailData ticketDetailData) {
        getLoadingAnimation().show();
        // A null ticket sends a null id to the view model.
        getViewModel().resolveTicket(ticketDetailData != null ? ticketDetailData.getId() : null);
    }

    @Override
    public void onReject(TicketDetailData ticketDetailData) {
        getLoadingAnimation().show();
        getViewModel().rejectTicket(ticketDetailData != null ? ticketDetailData.getId() : null);
    }

    @Override
    public void onRemark(String str) {
        getLoadingAnimation().show();
        getViewModel().submitRemark(str);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, so no branch matches and nothing happens.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        // The first four buttons only set the adapter's status filter; btnAll passes
        // TicketStatus.ALL.
        if (valueOf != null && valueOf.intValue() == R.id.btn_all) {
            getTicketsAdapter().filterByStatus(TicketStatus.ALL);
            return;
        }
        if (valueOf != null && valueOf.intValue() == R.id.btn_enquire) {
            getTicketsAdapter().filterByStatus(TicketStatus.PENDING);
            return;
        }
        if (valueOf != null && valueOf.intValue() == R.id.btn_response) {
            getTicketsAdapter().filterByStatus(TicketStatus.ANSWERED);
        } else if (valueOf != null && valueOf.intValue() == R.id.btn_complete) {
            getTicketsAdapter().filterByStatus(TicketStatus.CLOSED);
        } else if (valueOf != null && valueOf.intValue() == R.id.btn_raise_ticket) {
            showRaiseTicketDialog();
        }
    }

    protected final void showRaiseTicketDialog() {
        // Shows the RaiseTicketFragment returned by getNewInstance as a dialog tagged "raise
        // ticket".
        RaiseTicketFragment.Companion.getNewInstance().show(getSupportFragmentManager(), "raise ticket");
    }

    /**
     * Ignores the clicked view and finishes the activity; the parameter check throws if the
     * instance is null.
     */
    private static final void navigateBack(RaisedAnsweredTicketsActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
