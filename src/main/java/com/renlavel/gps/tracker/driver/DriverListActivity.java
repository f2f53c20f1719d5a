/*
 * Shows the driver list screen: onCreate inflates the view binding, sets up the toolbar, gives the
 * RecyclerView a one-column grid and the current driver adapter, then asks the ViewModel to fetch
 * drivers. loadDrivers replaces the adapter with a fresh DriverListAdapter built from the assign
 * mode and ouid and makes this activity its listener. The toolbar title depends on assign mode,
 * and clicks are told apart by view id.
 */
package com.renlavel.gps.tracker.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.ActivityDriverListBinding;

import com.evuegpstracking.gps.R;

import kotlin.jvm.internal.Intrinsics;

public class DriverListActivity extends HiltDriverListActivity {

    private ActivityDriverListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the parent's context-available injection has happened before any inherited
        // members are used below.
        super.onCreate(savedInstanceState);

        binding = ActivityDriverListBinding.inflate(getLayoutInflater());
        setContentView(binding != null ? binding.getRoot() : null);

        setupToolbar();

        // A span count of 1 makes the grid a single column, laid out like a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        if (binding != null) {
            if (binding.addButton != null) {
                // The activity itself is the click listener; onClick filters by view id.
                binding.addButton.setOnClickListener(this);
            }
        }

        RecyclerView recyclerView = null;
        if (binding != null) {
            recyclerView = binding.recyclerView;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        if (binding != null) {
            recyclerView = binding.recyclerView;
        }
        if (recyclerView != null) {
            // Attaches whatever adapter the parent holds at this moment.
            recyclerView.setAdapter(getDriverAdapter());
        }

        getViewModel().fetchDrivers();
    }

    private void setupToolbar() {
        setSupportActionBar(binding != null && binding.toolbarLayout != null ? binding.toolbarLayout.toolbar : null);

        androidx.appcompat.app.ActionBar actionBar;
        // In assign mode the title is the string resource followed directly by the vehicle number
        // with nothing inserted between, so any space must come from the resource.
        if (getAssignMode()) {
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                String title = getResources().getString(R.string.assign_driver_to) +
                        getVehicleNo();
                actionBar.setTitle(title);
            }
        } else {
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                String title = getResources().getString(R.string.drivers);
                actionBar.setTitle(title);
            }
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (binding != null) {
            if (binding.toolbarLayout != null) {
                if (binding.toolbarLayout.toolbar != null) {
                    binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
                }
            }
        }

        if (binding != null) {
            if (binding.toolbarLayout != null) {
                if (binding.toolbarLayout.toolbar != null) {
                    // Back navigation only finishes this activity.
                    binding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> onNavigationClick(DriverListActivity.this, view));
                }
            }
        }

    }

    private static final void onNavigationClick(DriverListActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    public void loadDrivers() {
        // Each call builds a new adapter instead of updating the old one, then registers this
        // activity as its listener; the null check covers the getter returning null.
        setDriverAdapter(new DriverListAdapter(this, getAssignMode(), String.valueOf(getOuid())));
        DriverListAdapter adapter = getDriverAdapter();
        if (adapter != null) {
            adapter.setListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the add-new-driver button reacts, and the Intent carries no extras to
        // DriverDetailActivity.
        if (v.getId() == R.id.btn_add_new_driver) {
            // Intent to Driver Detail Activity
            Intent intent = new Intent(this, DriverDetailActivity.class);
            startActivity(intent);
        }
    }

    public final ActivityDriverListBinding getBinding() {
        return binding;
    }
}
