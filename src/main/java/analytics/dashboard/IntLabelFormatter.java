package analytics.dashboard;

/**
 * Custom formatter for MPAndroidChart to format values as integers
 */
public final class IntLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero: 2.9 gives "2" and -2.9 gives "-2".
        return String.valueOf((int) value);
    }
}
