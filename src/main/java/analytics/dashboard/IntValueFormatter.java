package analytics.dashboard;

/**
 * Custom formatter for MPAndroidChart to format values as integers
 */
public final class IntValueFormatter extends x1.f_2 {
    @Override
    public String a(float f, v1.a_2 axisRight) {
        // The cast truncates toward zero: 7.8 gives "7".
        return String.valueOf((int) f);
    }
}
