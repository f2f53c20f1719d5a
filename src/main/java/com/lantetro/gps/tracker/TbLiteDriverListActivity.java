/*
 * Driver list screen that wires the binding's RecyclerView to a DriverListAdapter. onCreate gives
 * the list a one-column GridLayoutManager and attaches whatever adapter getDriverAdapter holds at
 * that point. loadDrivers replaces the adapter with a new one built from the assign mode and the
 * ouid as a string, registers this activity as its listener, and switches the list to a
 * LinearLayoutManager. Each step is skipped when the binding or its RecyclerView is null.
 */
package com.lantetro.gps.tracker;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.ActivityDriverListBinding;

import com.renlavel.gps.tracker.driver.DriverListAdapter;

public final class TbLiteDriverListActivity extends DriverListBaseActivity {
    @Override
    public void loadDrivers() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        setDriverAdapter(new DriverListAdapter(this, getAssignMode(), String.valueOf(getOuid())));
        DriverListAdapter driverAdapter = getDriverAdapter();
        // The adapter is read back through getDriverAdapter rather than taken from the constructor
        // call, so the listener goes to whatever the getter returns, and the step is skipped if
        // that is null.
        if (driverAdapter != null) {
            driverAdapter.setListener(this);
        }
        ActivityDriverListBinding binding = getBinding();
        RecyclerView recyclerView = null;
        RecyclerView recyclerView2 = binding != null ? binding.recyclerView : null;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(layoutManager);
        }
        ActivityDriverListBinding binding2 = getBinding();
        if (binding2 != null) {
            recyclerView = binding2.recyclerView;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(getDriverAdapter());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A GridLayoutManager with a span count of 1 lays the drivers out in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        ActivityDriverListBinding binding = getBinding();
        RecyclerView recyclerView = null;
        RecyclerView recyclerView2 = binding != null ? binding.recyclerView : null;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(gridLayoutManager);
        }
        ActivityDriverListBinding binding2 = getBinding();
        if (binding2 != null) {
            recyclerView = binding2.recyclerView;
        }
        if (recyclerView != null) {
            // Attaches the adapter held at this moment, which may still be null if none has been
            // set yet.
            recyclerView.setAdapter(getDriverAdapter());
        }
    }
}
