/*
 * Builds the screen around a view binding that is inflated and handed out (chart, list layout
 * manager, empty adapter) before super.onCreate runs, and finishes the toolbar only after it. A
 * listener added in the constructor calls inject, which asks generatedComponent for the activity's
 * DayWiseKmActivityInjector. That component comes from one ActivityComponentManager built lazily
 * under a lock. View models are served by Hilt's activity factory wrapped around the default one.
 */
package com.renlavel.gps.tracker.lannoLix;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.DayWiseKmBinding;
import app.lannolix.BaseLannoLixActivity;
import app.lannolix.DayWiseKmActivityInjector;
import app.lannolix.DayWiseKmAdapter;

import com.evuegpstracking.gps.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import java.util.ArrayList;

/**
 * Day-wise km of one vehicle (extras: vehicle number, date range, mileage): one row per day with
 * its distance, running time and, when the mileage is known, the fuel it used, and a bar chart of
 * the distances. Injected once its context becomes available, inside super.onCreate.
 */
public class DayWiseKmActivity extends BaseLannoLixActivity implements GeneratedComponentManager<Object> {
    /**
     * Created lazily by generatedComponent; volatile so a thread that skips the lock still sees a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps injection to one run per instance even if the context-available callback fires again.
     */
    private boolean injected = false;
    private DayWiseKmBinding binding;

    public DayWiseKmActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DayWiseKmActivity.this.inject();
            }
        });
    }

    public DayWiseKmBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sends the request and shows the loader, so the layout (with the loader's
        // views), the chart and the list are in place before it.
        binding = DayWiseKmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setBarChart(binding.hzntlBarChartView);
        binding.rvDayWiseKm.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty; the adapter stored here is the same object bound to the
        // RecyclerView on the next line through getAdapter.
        setAdapter(new DayWiseKmAdapter(new ArrayList()));
        binding.rvDayWiseKm.setAdapter(getAdapter());
        // Injected members are set only from this call on, because the context-available callback
        // fires inside it, so the lines above must not use them.
        super.onCreate(savedInstanceState);
        // The title is the day-wise km string, a space, then getSelectedId(), read only after
        // super.onCreate has run.
        setUpActionBar(binding.tl.myToolbar, getString(R.string.day_wise_km_title) + " " + getSelectedId());
    }

    protected void inject() {
        if (!injected) {
            // Set before the injection call so a repeated or re-entrant callback does nothing.
            injected = true;
            ((DayWiseKmActivityInjector) generatedComponent()).inject((DayWiseKmActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
