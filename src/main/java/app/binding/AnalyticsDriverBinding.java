/*
 * Wraps one dashboard section whose root is a LinearLayout and labels it Driving Behaviour. The
 * constructor resolves the shared section ids inside this root only, using top_layout and
 * least_layout for the most and least efficient lists. setData fills the headline with the
 * violation total.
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
 * One section of the analytics dashboard (Driving Behaviour): its headline figure, top and least lists and chart.
 */
public final class AnalyticsDriverBinding {
    private final LinearLayout root;
    public final LinearLayout container;
    public final TextView title;
    public final TextView total;
    public final LinearLayout mostEfficientLayout;
    public final LinearLayout leastEfficientLayout;
    public final PieChart drivingBehaviourChart;

    /**
     * Lookups are not null-checked; tv_section_title must exist, or the setText call below throws
     * NullPointerException.
     */
    private AnalyticsDriverBinding(LinearLayout root) {
        this.root = root;
        // container is the same object as root.
        this.container = root;
        this.title = ViewBindings.findChildViewById(root, R.id.tv_section_title);
        this.total = ViewBindings.findChildViewById(root, R.id.tv_section_total);
        this.mostEfficientLayout = ViewBindings.findChildViewById(root, R.id.top_layout);
        this.leastEfficientLayout = ViewBindings.findChildViewById(root, R.id.least_layout);
        this.drivingBehaviourChart = ViewBindings.findChildViewById(root, R.id.pie_chart);
        title.setText("Driving Behaviour");
    }

    public static AnalyticsDriverBinding bind(View rootView) {
        return new AnalyticsDriverBinding((LinearLayout) rootView);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Reads the Context from the section root each time instead of storing it.
     */
    private Context context() {
        return root.getContext();
    }

    /** Shows the section's headline figure. */
    public void setData(VehicleEventDTO data) {
        // A null DTO and a null total both show "-", whereas a zero count shows "0"; a total of 12
        // renders as "12".
        total.setText(data == null || data.getTotalDBViolationEvents() == null ? "-" : String.valueOf(data.getTotalDBViolationEvents()));
    }
}
