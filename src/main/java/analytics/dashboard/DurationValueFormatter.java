/*
 * Passes each chart value to DateTimeUtils as whole seconds, dropping any fraction (90.7 becomes
 * 90), and returns its short hours-and-minutes text.
 */
package analytics.dashboard;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.renlavel.gps.tracker.util.DateTimeUtils;

/**
 * Durations in seconds shown as short hours and minutes.
 */
public final class DurationValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return DateTimeUtils.INSTANCE.formatHoursMinutesShort((long) value);
    }
}
