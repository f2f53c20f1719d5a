/*
 * Shows a lock's history. onCreate sets the binding, a toolbar whose back arrow finishes the
 * screen, and a vertical RecyclerView backed by a LockHistoryAdapter that starts with an empty
 * list. It then asks the view model for data by calling sendLockCode with getLockName. The adapter
 * is stored in the base class via setHistoryListener and read back with getHistoryListener when it
 * is attached to the list.
 */
package com.renlavel.gps.tracker.lock;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.lock.LockHistoryAdapter;

import app.binding.ActivityLockHistoryBinding;

public final class LockHistoryActivity extends LockHistoryBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling super first runs the base class's injection, so getViewModel is ready when
        // sendLockCode is called below.
        super.onCreate(savedInstanceState);
        ActivityLockHistoryBinding inflatedBinding = ActivityLockHistoryBinding.inflate(getLayoutInflater());
        setBinding(inflatedBinding);
        setContentView(getBinding().getRoot());

        setupToolbar();
        setupRecyclerView();

        // Comes after setupRecyclerView, so the adapter is already attached when this request is
        // made.
        getViewModel().sendLockCode(getLockName());
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        // The adapter starts with a new empty list, so the screen shows no rows until the adapter
        // receives data.
        setHistoryListener(new LockHistoryAdapter(this, new ArrayList<>()));

        RecyclerView recyclerView = getBinding().historyList;
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size, so it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(getHistoryListener());
    }

    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The title comes from a fixed string resource, whereas the lock screen uses the
            // vehicle name as its title.
            supportActionBar.setTitle(getString(R.string.vehicle_history_title));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(
                view -> navigateBack(LockHistoryActivity.this, view));
    }

    /**
     * Target of the navigation lambda; it finishes this screen and ignores the view.
     */
    private static void navigateBack(LockHistoryActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
