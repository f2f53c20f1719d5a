/*
 * Formats durations and decimal numbers as text and wraps Context resource lookups. Every method
 * lives on one FormatUtilsHelper reached through `helper`, and the static formatDuration only
 * forwards to it.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

public abstract class FormatUtils {
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public static final FormatUtilsHelper helper = new FormatUtilsHelper();

    public static final String formatDuration(Long duration) {
        return helper.formatDuration(duration);
    }

    public static final class FormatUtilsHelper {
        private FormatUtilsHelper() {
        }

        /**
         * Takes whole hours first, then minutes from what remains; leftover seconds are dropped
         * and neither part is zero-padded. For example, 3725 gives 1 hour with 125 seconds left,
         * which is 2 minutes, so "1H 2M", while null gives the fixed "00H 00M".
         */
        public final String formatDuration(Long seconds) {
            String result = "00H 00M";
            if (seconds != null) {
                long totalSeconds = seconds;
                long hours = totalSeconds / ((long) 3600);
                long minutes = (seconds - (3600 * hours)) / ((long) 60);
                StringBuilder sb = new StringBuilder();
                sb.append(hours);
                sb.append("H ");
                sb.append(minutes);
                sb.append('M');
                result = sb.toString();
            }
            return result;
        }

        public final double roundTwoDecimals(double d) {
            // Locale.US forces a dot separator, which parseDouble requires; for example, 1.236
            // formats to "1.24" and parses back to 1.24.
            String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
            return Double.parseDouble(format);
        }

        public final String formatTwoDecimals(Double d) {
            // A null argument formats as the text "null" instead of throwing.
            String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{d}, 1));
            return format;
        }

        public final int dpToPx(Context ctx, float dp) {
            // Adding 0.5 before the int cast rounds positive results to the nearest pixel, so 10
            // dp at density 2.625 gives 26.25 + 0.5, which is 26.
            return (int) ((dp * ctx.getResources().getDisplayMetrics().density) + 0.5f);
        }

        public final int getColor(Context ctx, int colorRes) {
            return ContextCompat.getColor(ctx, colorRes);
        }

        public final Drawable getDrawable(Context ctx, int drawableId) {
            return ContextCompat.getDrawable(ctx, drawableId);
        }
    }
}
