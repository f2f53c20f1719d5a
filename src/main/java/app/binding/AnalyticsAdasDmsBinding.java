/*
 * Wraps one dashboard section whose root is a LinearLayout and labels it as the ADAS / DMS
 * section. The constructor looks up the shared section ids inside this root only, so the same ids
 * can appear in other sections without clashing, and it sets the title at once. setData then
 * writes both event totals into the headline text.
 */
package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.model.VehicleEventDTO;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.FormatUtils;
import com.renlavel.gps.tracker.util.UnitLabels;

/**
 * One section of the analytics dashboard (ADAS / DMS): its headline figure, top and least lists and chart.
 */
public final class AnalyticsAdasDmsBinding {
    private final LinearLayout root;
    public final LinearLayout container;
    public final TextView title;
    public final TextView total;
    public final LinearLayout topLayout;
    public final LinearLayout leastLayout;
    public final PieChart adasChart;
    public final PieChart dmsChart;

    /**
     * Lookups are not null-checked. tv_section_title must exist, or the setText call below throws
     * NullPointerException; the other fields stay null if their ids are absent.
     */
    private AnalyticsAdasDmsBinding(LinearLayout root) {
        this.root = root;
        // container and root refer to the same LinearLayout.
        this.container = root;
        this.title = ViewBindings.findChildViewById(root, R.id.tv_section_title);
        this.total = ViewBindings.findChildViewById(root, R.id.tv_section_total);
        this.topLayout = ViewBindings.findChildViewById(root, R.id.top_layout);
        this.leastLayout = ViewBindings.findChildViewById(root, R.id.least_layout);
        this.adasChart = ViewBindings.findChildViewById(root, R.id.pie_chart);
        this.dmsChart = ViewBindings.findChildViewById(root, R.id.pie_chart_second);
        title.setText("ADAS / DMS");
    }

    public static AnalyticsAdasDmsBinding bind(View rootView) {
        return new AnalyticsAdasDmsBinding((LinearLayout) rootView);
    }

    public LinearLayout getRoot() {
        return root;
    }

    private Context context() {
        return root.getContext();
    }

    /** Shows the section's headline figure. */
    public void setData(VehicleEventDTO data) {
        // A null DTO shows "-". A null count is treated as 0, so totals of 5 and null render as
        // "ADAS 5 / DMS 0".
        total.setText(data == null ? "-" : "ADAS " + (data.getTotalAdasEvents() == null ? 0 : data.getTotalAdasEvents()) + " / DMS " + (data.getTotalDmsEvents() == null ? 0 : data.getTotalDmsEvents()));
    }
}
