/*
 * Binds the distance section of the analytics dashboard to an inflated LinearLayout and shows the
 * total distance from a DistanceDTO. The constructor resolves the title, total, longest and
 * shortest lists and the chart by id and sets the title. setData formats the total with two
 * decimals and adds the distance unit label from the root's context.
 */
package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.DistanceDTO;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.FormatUtils;
import com.renlavel.gps.tracker.util.UnitLabels;

/**
 * One section of the analytics dashboard (Distance): its headline figure, top and least lists and chart.
 */
public final class AnalyticsMileageBinding {
    private final LinearLayout root;
    public final LinearLayout container;
    public final TextView title;
    public final TextView total;
    public final LinearLayout longestDistanceLayout;
    public final LinearLayout shortestDistanceLayout;
    public final BarChart barchart;

    private AnalyticsMileageBinding(LinearLayout root) {
        this.root = root;
        // container and root are the same LinearLayout, exposed under two names.
        this.container = root;
        this.title = ViewBindings.findChildViewById(root, R.id.tv_section_title);
        this.total = ViewBindings.findChildViewById(root, R.id.tv_section_total);
        this.longestDistanceLayout = ViewBindings.findChildViewById(root, R.id.top_layout);
        this.shortestDistanceLayout = ViewBindings.findChildViewById(root, R.id.least_layout);
        this.barchart = ViewBindings.findChildViewById(root, R.id.bar_chart);
        title.setText("Distance");
    }

    public static AnalyticsMileageBinding bind(View rootView) {
        return new AnalyticsMileageBinding((LinearLayout) rootView);
    }

    public LinearLayout getRoot() {
        return root;
    }

    private Context context() {
        return root.getContext();
    }

    /** Shows the section's headline figure. */
    public void setData(DistanceDTO data) {
        // Both a null DTO and a null total show "-". Any other total is passed through
        // formatTwoDecimals and joined with a space to the label read from the current context.
        total.setText(data == null || data.getTotalDistance() == null ? "-" : FormatUtils.helper.formatTwoDecimals(data.getTotalDistance()) + " " + UnitLabels.helper.getDistanceLabel(context()));
    }
}
