/*
 * After the superclass onCreate, creates a VehicleStatusAdapter over an empty list, stores it
 * through setAdapter and attaches the stored adapter to the binding's RecyclerView.
 */
package com.lantetro.gps.tracker;

import android.os.Bundle;

import app.listing.VehicleStatusAdapter;

import java.util.ArrayList;

public final class TbLiteStatusReportActivity extends StatusReportBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdapter(new VehicleStatusAdapter(this, new ArrayList()));
        getBinding().recyclerView.setAdapter(getAdapter());
    }
}
