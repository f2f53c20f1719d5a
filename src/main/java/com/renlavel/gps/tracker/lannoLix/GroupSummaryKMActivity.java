/*
 * Shows km per vehicle for a date range in a table and a horizontal bar chart. onCreate calls
 * super first, then inflates and stores the binding in the base class, sets the toolbar, chart and
 * a TableViewAdapter, and opens on today's range. The three preset buttons go through showRange,
 * which applies a DayEnum filter and copies getSearchDate() into tvDate. The custom button opens a
 * RouteFilterDialog whose result comes back to onFilterComplete, which sets the search date,
 * reloads the report and updates the label. Injection runs once, from a constructor listener,
 * through a lazily built, lock-guarded ActivityComponentManager.
 */
package com.renlavel.gps.tracker.lannoLix;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.GroupLannoLixBinding;
import app.lannolix.GroupSummaryKMActivityInjector;
import app.lannolix.LannoLixActivity;
import app.subscription.TableViewAdapter;
import app.ui.RouteFilterDialog;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.DayEnum;
import com.renlavel.gps.tracker.model.RouteFilterObject;
import com.renlavel.gps.tracker.util.AppConstants;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Km covered per vehicle (the whole fleet, or the one vehicle of the extra) over today, yesterday,
 * the last 7 days or a chosen range: a table and a horizontal bar chart. Injected once its context
 * becomes available, inside super.onCreate.
 */
public final class GroupSummaryKMActivity extends LannoLixActivity
        implements GeneratedComponentManager<Object>, RouteFilterDialog.OnFilterCompleteListener {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Handed to every RouteFilterDialog this screen opens; nothing in this class reads or writes
     * it.
     */
    private final MutableLiveData<Boolean> rangeDialogState = new MutableLiveData<>();

    public GroupSummaryKMActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                GroupSummaryKMActivity.this.inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here super.onCreate runs before the binding exists, so getBinding() is usable only from
        // the next line on.
        super.onCreate(savedInstanceState);
        setBinding(GroupLannoLixBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        setUpActionBar(getBinding().tl.myToolbar, getString(R.string.km_summary_title));
        setBarChart(getBinding().hzntlBarChartView);
        setAdapter(new TableViewAdapter(this));
        getBinding().tableView.setAdapter(getAdapter());

        // Each preset rebuilds the range from a DayEnum; only the custom button goes through the
        // dialog.
        getBinding().groupSummaryActionToday.setOnClickListener(v -> showRange(DayEnum.TODAY));
        getBinding().groupSummaryActionYesterday.setOnClickListener(v -> showRange(DayEnum.YESTERDAY));
        getBinding().groupSummaryActionWeek.setOnClickListener(v -> showRange(DayEnum.WEEK));
        getBinding().groupSummaryActionCustom.setOnClickListener(v -> showRangeDialog());
        // Opens on today's range and fills the date label the same way the buttons do.
        showRange(DayEnum.TODAY);
    }

    private void showRange(DayEnum range) {
        applyDayFilter(range);
        // The label shows getSearchDate() as it stands after applyDayFilter(range) has run.
        getBinding().tvDate.setText(getSearchDate());
    }

    private void showRangeDialog() {
        // The tag lookup keeps to one dialog: a second tap while it is shown finds the fragment
        // and opens nothing.
        if (getSupportFragmentManager().findFragmentByTag(AppConstants.instance.getGroupSummaryTag()) == null) {
            new RouteFilterDialog(rangeDialogState, getString(R.string.select_date_range), true)
                    .show(getSupportFragmentManager(), AppConstants.instance.getGroupSummaryTag());
        }
    }

    @Override
    public void onFilterComplete(RouteFilterObject filter) {
        // A null filter, or one without a date range, leaves the current range, report and label
        // as they are.
        if (filter == null || filter.getDateRange() == null) return;
        setSearchDate(filter.getDateRange());
        // The report is loaded with the new date before the label is updated to it.
        loadReport(getSearchDate());
        getBinding().tvDate.setText(getSearchDate());
    }

    private void inject() {
        if (!injected) {
            // Set first so a repeated callback skips the injection.
            injected = true;
            ((GroupSummaryKMActivityInjector) generatedComponent())
                    .inject((GroupSummaryKMActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking on a volatile field: at most one manager per activity, and no
        // lock once it exists.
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
