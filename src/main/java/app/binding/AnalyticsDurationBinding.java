/*
 * Binds the running-duration section of the analytics screen to an already inflated LinearLayout
 * and fills its headline total from a DurationDTO. bind casts the root, and the constructor looks
 * up the title, total, top list, least list and chart children by id, then sets the fixed title.
 * setData later sums the graph points and writes the formatted sum into the total view.
 */
package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.DurationDTO;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.FormatUtils;
import com.renlavel.gps.tracker.util.UnitLabels;
import com.renlavel.gps.tracker.model.VehicleAndDurationDTO;

/**
 * One section of the analytics dashboard (Running Duration): its headline figure, top and least lists and chart.
 */
public final class AnalyticsDurationBinding {
    private final LinearLayout root;
    public final LinearLayout container;
    public final TextView title;
    public final TextView total;
    public final LinearLayout longestDurationLayout;
    public final LinearLayout shortestDurationLayout;
    public final BarChart durationBarchart;

    private AnalyticsDurationBinding(LinearLayout root) {
        this.root = root;
        // container and root are the same LinearLayout, exposed under two names.
        this.container = root;
        this.title = ViewBindings.findChildViewById(root, R.id.tv_section_title);
        this.total = ViewBindings.findChildViewById(root, R.id.tv_section_total);
        this.longestDurationLayout = ViewBindings.findChildViewById(root, R.id.top_layout);
        this.shortestDurationLayout = ViewBindings.findChildViewById(root, R.id.least_layout);
        this.durationBarchart = ViewBindings.findChildViewById(root, R.id.bar_chart);
        // The title lookup is used at once, so a root without tv_section_title fails with a
        // NullPointerException during bind.
        title.setText("Running Duration");
    }

    public static AnalyticsDurationBinding bind(View rootView) {
        return new AnalyticsDurationBinding((LinearLayout) rootView);
    }

    public LinearLayout getRoot() {
        return root;
    }

    private Context context() {
        return root.getContext();
    }

    /** Shows the section's headline figure. */
    public void setData(DurationDTO data) {
        // A null DTO or a null point list shows "-"; an empty list sums to 0 and that 0 is still
        // formatted.
        total.setText(data == null || data.getGraphData() == null ? "-" : DateTimeUtils.INSTANCE.formatHoursMinutesShort(totalDuration(data)));
    }

    private static long totalDuration(DurationDTO data) {
        long sum = 0;
        for (VehicleAndDurationDTO point : data.getGraphData()) {
            // Null y-values count as 0, so points 30, null and 45 add up to 75.
            sum += point.getYaxis() == null ? 0 : point.getYaxis();
        }
        return sum;
    }
}
