/*
 * Builds the analytics dashboard from activity_analytics_dashboard and splits it into a toolbar
 * binding plus seven section bindings. inflate creates the tree. The constructor then finds each
 * section's root by id and hands it to that section's own bind, so every section resolves its
 * views within its own sub-tree. No lookup here is null-checked, so each section id must be
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to layout activity_analytics_dashboard: the toolbar and the seven sections.
 */
public final class AnalyticsDashboardBinding {
    private final FrameLayout root;
    public final IncludedLayoutBinding toolbarLayout;
    public final AnalyticsMileageBinding mileageLayout;
    public final AnalyticsDurationBinding durationLayout;
    public final AnalyticsDriverBinding driverLayout;
    public final AnalyticsAdasDmsBinding adasDmsLayout;
    public final AnalyticsFuelConsumeBinding fuelConsumeLayout;
    public final FuelAnalyticsBinding fuelFillLayout;
    public final FuelAnalyticsBindingBase fuelEjectLayout;

    private AnalyticsDashboardBinding(FrameLayout root) {
        this.root = root;
        // The sections are bound eagerly, in this order, so any exception from a nested bind
        // surfaces during inflate.
        toolbarLayout = IncludedLayoutBinding.bind(ViewBindings.findChildViewById(root, R.id.toolbar_layout));
        mileageLayout = AnalyticsMileageBinding.bind(ViewBindings.findChildViewById(root, R.id.mileage_layout));
        durationLayout = AnalyticsDurationBinding.bind(ViewBindings.findChildViewById(root, R.id.duration_layout));
        driverLayout = AnalyticsDriverBinding.bind(ViewBindings.findChildViewById(root, R.id.driver_layout));
        adasDmsLayout = AnalyticsAdasDmsBinding.bind(ViewBindings.findChildViewById(root, R.id.adas_dms_layout));
        fuelConsumeLayout = AnalyticsFuelConsumeBinding.bind(ViewBindings.findChildViewById(root, R.id.fuel_consume_layout));
        // The fill and eject sections use different binding classes, FuelAnalyticsBinding and
        // FuelAnalyticsBindingBase.
        fuelFillLayout = FuelAnalyticsBinding.bind(ViewBindings.findChildViewById(root, R.id.fuel_fill_layout));
        fuelEjectLayout = FuelAnalyticsBindingBase.bind(ViewBindings.findChildViewById(root, R.id.fuel_eject_layout));
    }

    public static AnalyticsDashboardBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is detached and its own layout attributes are not
        // resolved against a parent. The cast requires a FrameLayout root.
        return new AnalyticsDashboardBinding((FrameLayout) inflater.inflate(R.layout.activity_analytics_dashboard, null, false));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
