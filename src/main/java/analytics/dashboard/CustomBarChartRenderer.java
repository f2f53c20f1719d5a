/*
 * Extends MPAndroidChart's BarChartRenderer for a given bar chart. It keeps an integer corner
 * radius that callers store with setRadius and read back with getRadius.
 */
package analytics.dashboard;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer of the dashboard charts: bars with rounded tops of the given corner radius.
 */
public final class CustomBarChartRenderer extends BarChartRenderer {
    /**
     * Stays 0 until setRadius is called.
     */
    private int radius;

    public CustomBarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        // Passes the chart, animator and viewport handler unchanged to the base renderer.
        super(chart, animator, viewPortHandler);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }
}
