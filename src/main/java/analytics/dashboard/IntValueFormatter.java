package analytics.dashboard;

/**
 * Custom formatter for MPAndroidChart to format values as integers
 */
public final class IntValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getAxisLabel(float f, com.github.mikephil.charting.components.AxisBase axisRight) {
        // The cast truncates toward zero: 7.8 gives "7".
        return String.valueOf((int) f);
    }
}
