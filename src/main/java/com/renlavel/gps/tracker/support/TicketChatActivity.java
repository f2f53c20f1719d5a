/*
 * Shows one support ticket's chat. onCreate binds the layout, sets up the toolbar and click
 * listeners, and attaches the inherited chat adapter to a list that stacks from the bottom. It
 * then calls reloadTicket. Tapping the send view passes the trimmed input text to the inherited
 * sendMessage and clears the field; an empty field only shows a toast.
 */
package com.renlavel.gps.tracker.support;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evuegpstracking.gps.R;

import app.binding.TicketChatBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TicketChatActivity extends HiltTicketChatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TicketChatBinding inflate = TicketChatBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());

        setupToolbar();
        setupClickListeners();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end fills the list from the bottom, so its last items are in view
        // first.
        linearLayoutManager.setStackFromEnd(true);
        getBinding().chatList.setLayoutManager(linearLayoutManager);
        getBinding().chatList.setAdapter(getChatAdapter());

        reloadTicket();
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.chat));
        }
        ActionBar backActionBar = getSupportActionBar();
        if (backActionBar != null) {
            backActionBar.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> navigateBack(this, view));
    }

    private static final void navigateBack(TicketChatActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    private final void setupClickListeners() {
        getBinding().sendButton.setOnClickListener(this);
        // Both views share onClick, which acts only on the tv_btn_send id.
        getBinding().actionButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        Integer valueOf = view != null ? view.getId() : null;
        // Any other id, or a null view, returns without doing anything.
        if (valueOf == null || valueOf.intValue() != R.id.tv_btn_send) {
            return;
        }
        // The emptiness check uses the raw text, so input of only spaces passes it and is sent as
        // an empty string after trimming.
        if (getBinding().messageInput.getText().toString().length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.chat_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        // Characters up to ' ' are stripped from both ends before sending
        sendMessage(getBinding().messageInput.getText().toString().trim());
        // Cleared only after sendMessage returns, so the text is kept if that call throws.
        getBinding().messageInput.setText("");
    }
}
