package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.FuelAnalyticsDTO;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.FormatUtils;
import com.renlavel.gps.tracker.util.UnitLabels;

/**
 * One section of the analytics dashboard (Fuel Filled): its headline figure, top and least lists and chart.
 */
public final class AnalyticsFuelFillBinding {
    private final LinearLayout root;
    public final LinearLayout container;
    public final TextView title;
    public final TextView total;
    public final LinearLayout topLayout;
    public final LinearLayout leastLayout;
    public final BarChart fuelFillChart;

    private AnalyticsFuelFillBinding(LinearLayout root) {
        this.root = root;
        this.container = root;
        this.title = ViewBindings.findChildViewById(root, R.id.tv_section_title);
        this.total = ViewBindings.findChildViewById(root, R.id.tv_section_total);
        this.topLayout = ViewBindings.findChildViewById(root, R.id.top_layout);
        this.leastLayout = ViewBindings.findChildViewById(root, R.id.least_layout);
        this.fuelFillChart = ViewBindings.findChildViewById(root, R.id.bar_chart);
        title.setText("Fuel Filled");
    }

    public static AnalyticsFuelFillBinding bind(View rootView) {
        return new AnalyticsFuelFillBinding((LinearLayout) rootView);
    }

    public LinearLayout getRoot() {
        return root;
    }

    private Context context() {
        return root.getContext();
    }

    /** Shows the section's headline figure. */
    public void setData(FuelAnalyticsDTO data) {
        total.setText(data == null ? "-" : FormatUtils.helper.formatTwoDecimals(data.getMCurrentFuel()) + " " + UnitLabels.helper.getVolumeLabel(context()));
    }
}
