/*
 * Formats a second count as hours and minutes, always printing both parts and dropping leftover
 * seconds: 3725 gives 62 minutes, then "1H 2M", and anything under 60 gives "0H 0M". Hours are not
 * split into days.
 */
package com.renlavel.gps.tracker.util;

import org.jetbrains.annotations.NotNull;

public final class DurationFormatter {
    public static final DurationFormatter INSTANCE;

    @NotNull
    public final String formatHoursMinutes(long totalSeconds) {
        long m = 0L;
        long h = 0L;
        if (totalSeconds > (long)59) {
            m = totalSeconds / (long)60;
            totalSeconds %= (long)60;
        }

        if (m > (long)59) {
            h = m / (long) 60;
            m %= (long)60;
        }

        return h + "H " + m + "M";
    }

    private DurationFormatter() {
    }

    static {
        DurationFormatter formatter = new DurationFormatter();
        INSTANCE = formatter;
    }
}
