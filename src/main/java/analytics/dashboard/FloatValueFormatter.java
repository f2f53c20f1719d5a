package analytics.dashboard;

/**
 * Custom formatter for MPAndroidChart to format values as floats.
 */
public final class FloatValueFormatter extends x1.f_2 {
    @Override
    public String a(float f, v1.a_2 axisRight) {
        // String.valueOf always keeps a decimal part: 5f gives "5.0".
        return String.valueOf(f);
    }
}
