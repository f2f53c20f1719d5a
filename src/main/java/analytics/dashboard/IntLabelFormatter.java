package analytics.dashboard;

/**
 * Custom formatter for MPAndroidChart to format values as integers
 */
public final class IntLabelFormatter extends x1.f_2 {
    @Override
    public String d(float value) {
        // The cast truncates toward zero: 2.9 gives "2" and -2.9 gives "-2".
        return String.valueOf((int) value);
    }
}
