package analytics.dashboard;

/**
 * Custom formatter for MPAndroidChart to format values as floats.
 */
public final class FloatValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getAxisLabel(float f, com.github.mikephil.charting.components.AxisBase axisRight) {
        // String.valueOf always keeps a decimal part: 5f gives "5.0".
        return String.valueOf(f);
    }
}
