/*
 * After the superclass onCreate, sets up the day-wise km list as a fixed-size RecyclerView with a
 * vertical LinearLayoutManager. The list is bound to a new DayWiseKmAdapter that starts with an
 * empty list, stored through setAdapter so getAdapter returns that same instance.
 */
package com.lantetro.gps.tracker;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listing.DayWiseKmAdapter;

import java.util.ArrayList;

public final class TbLiteDayWiseKmActivity extends DayWiseKmBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().rvDayWiseKm.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        getBinding().rvDayWiseKm.setLayoutManager(linearLayoutManager);
        setAdapter(new DayWiseKmAdapter(new ArrayList()));
        getBinding().rvDayWiseKm.setAdapter(getAdapter());
    }
}
