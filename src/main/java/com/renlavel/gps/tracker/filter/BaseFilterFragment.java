/*
 * Base for a single-choice picker built from clickable views. onClick moves a white highlight from
 * the previously selected view to the tapped one, then passes the tapped view's id to the subclass
 * through onViewSelected. A subclass must call setBinding before getBinding, which otherwise
 * throws. The listener field is kept here so subclasses can report the chosen filter.
 */
package com.renlavel.gps.tracker.filter;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.base2.VehicleFragment;

import com.evuegpstracking.gps.R;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FragmentUserBinding;

public abstract class BaseFilterFragment extends VehicleFragment implements View.OnClickListener{
    public FragmentUserBinding binding;
    private String activityType;
    private FilterSelectionListener listener;
    /**
     * The currently highlighted view. A second tap on it is ignored, and it is reset to color 0
     * when another view is chosen.
     */
    private View selectedView;

    public final FragmentUserBinding getBinding() {
        FragmentUserBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final String getActivityType() {
        return activityType;
    }

    public final FilterSelectionListener getListener() {
        return listener;
    }

    public final void setBinding(FragmentUserBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public final void setSelectedView(View selectedView) {
        this.selectedView = selectedView;
    }

    public final void setListener(FilterSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View currentView) {
        Intrinsics.checkNotNullParameter(currentView, "currentView");
        // A repeat tap on the selected view returns before any recoloring or callback, so the
        // subclass is not told twice.
        if (currentView == this.selectedView) {
            return;
        }

        currentView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));

        if (this.selectedView != null&&selectedView!=null) {
            selectedView.setBackgroundColor(0);
        }

        this.selectedView = currentView;
        this.onViewSelected(currentView.getId());
    }

    public interface FilterSelectionListener {
        void onFilterSelected(String userType);
    }


    public abstract void onViewSelected(int viewId);

}
