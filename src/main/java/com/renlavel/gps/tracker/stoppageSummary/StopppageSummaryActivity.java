/*
 * Shows the stoppage list handed over by the launching intent. onCreate inflates and sets the
 * content view, runs the parent's setup, builds the toolbar and attaches a StoppageSummaryAdapter
 * with this activity as its row listener. It then loads the intent's serializable stoppage list
 * into the adapter; without that extra, the empty-state view is shown instead.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.StoppageSummaryBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public final class StopppageSummaryActivity extends HiltStoppageActivity {
    public StoppageSummaryBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        StoppageSummaryBinding inflate = StoppageSummaryBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        // super.onCreate runs after the content view is set but before setupToolbar, whose title
        // needs the toDate string the parent reads there.
        super.onCreate(bundle);
        setupToolbar();
        // Fixed size tells RecyclerView that content changes do not resize the list view itself.
        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setAdapter(new StoppageSummaryAdapter(this));
        BaseStoppageAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setListener(this);
        }
        getBinding().recyclerView.setAdapter(getAdapter());
        // The extra must be an ArrayList, since it is cast to one for setItems.
        setStoppages((List) getIntent().getSerializableExtra(AppConstants.instance.getStoppageListTitle()));
        // A present but empty list skips the empty-state view and simply shows no rows.
        if (getStoppages() != null) {
            BaseStoppageAdapter adapter2 = getAdapter();
            if (adapter2 != null) {
                adapter2.setItems((ArrayList) getStoppages());
            }
        } else {
            getBinding().emptyState.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The title is the stoppage_summary string, a space, then toDate; a null toDate puts
            // the text "null" at the end.
            supportActionBar.setTitle(getResources().getString(R.string.stoppage_summary) + " " + getToDate());
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        StopppageSummaryActivity activity = this;
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(view -> onNavigationClick(activity, view));
    }

    private static final void onNavigationClick(StopppageSummaryActivity stopppageSummaryActivity, View view) {
        stopppageSummaryActivity.finish();
    }

    public final StoppageSummaryBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(StoppageSummaryBinding stoppageSummaryBinding) {
        this.binding = stoppageSummaryBinding;
    }
}
