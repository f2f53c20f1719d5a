/*
 * Converts between the app's day-first date strings, Date objects and readable durations, through
 * one shared singleton and a set of static SimpleDateFormat instances that every call reuses. The
 * public parse and reformat methods catch parse failures and return null, or the current date in
 * the case of parseDate, rather than throwing. getTimeAgo goes through parseDeviceTime, which sets
 * the user's preferred time zone on a shared formatter before reading both the stored time and the
 * current time, so the two are compared in that zone. The duration formatters split a second count
 * by integer division into days, hours, minutes and seconds, and differ only in which parts they
 * print and how.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evuegpstracking.gps.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DateTimeUtils {
    /**
     * Holds the one instance; the private constructor leaves this field as the only way to reach
     * the instance methods.
     */
    public static final DateTimeUtils INSTANCE = new DateTimeUtils();
    @NonNull
    private static String LOG_TAG = "SynchLog===";

    /**
     * These four patterns use the device's default locale, while the formats below pin Locale.US
     * so digits and the AM/PM marker come out the same on any device.
     */
    private static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    private static SimpleDateFormat dateSecondFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private static SimpleDateFormat logTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    private static SimpleDateFormat dateTimeSecondFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private static SimpleDateFormat timeAmPmFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    private static SimpleDateFormat timeSecondAmPmFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
    private static SimpleDateFormat dateTimeAmPmFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);
    private static SimpleDateFormat dateTimeSecondAmPmFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US);
    private static DecimalFormat decimalFormat = new DecimalFormat("####0.00");

    private DateTimeUtils() {
    }

    @Nullable
    public final SimpleDateFormat getDateMinuteFormat() {
        return this.dateMinuteFormat;
    }

    @NonNull
    public final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    @NonNull
    public final SimpleDateFormat getTimeFormat() {
        return timeFormat;
    }

    @NonNull
    public final SimpleDateFormat getTimeAmPmFormat() {
        return timeAmPmFormat;
    }

    @NonNull
    public final SimpleDateFormat getDateTimeAmPmFormat() {
        return dateTimeAmPmFormat;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Core parsing (null-safe)
    // ─────────────────────────────────────────────────────────────────────────

    @Nullable
    public final Date parseDateTime(@Nullable String str) {
        // The length expression is just a non-empty test. Parsing reads from the start of the
        // string and may ignore trailing text, so a value carrying seconds also parses here with
        // the seconds dropped; null, empty or unparsable input returns null.
        if (str != null && (str.length() == 0 ? 1 : 0) == 0) {
            try {
                return dateMinuteFormat.parse(str);

            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Nullable
    public final Date parseDateTimeSeconds(@Nullable String str) {
        if (str != null && (str.length() > 0 ? 1 : 0) != 0) {
            try {
                return dateTimeSecondFormat.parse(str);

            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Nullable
    public final Date parseTime(@Nullable String str) {
        // Only hours and minutes are read, so the returned Date carries the formatter's default
        // date fields; a parse failure is logged and gives null.
        if (str != null && (str.length() > 0 ? 1 : 0) != 0) {
            try {
                return timeFormat.parse(str);

            } catch (Exception e) {
                AppLogger.INSTANCE.logInfo("date is ----" + e);
            }
        }
        return null;
    }

    @NonNull
    public final Date parseDate(@Nullable String str) {
        Date date = null;
        if (str != null && (str.length() > 0 ? 1 : 0) != 0) {
            try {
                date = dateFormat.parse(str);

            } catch (Exception e) {
                AppLogger.INSTANCE.logInfo("date is ----" + e);
            }
        }
        // Unlike the other parsers this one never returns null: empty, null or unparsable input
        // falls back to the current moment, including its time of day, while a parsed value sits
        // at midnight.
        if (date == null) {
            return new Date();
        } else {
            return date;
        }
    }

    @Nullable
    public static final String convertDateTime(@Nullable String dateStr) {
        String dateTimeReadable = null;
        if (dateStr != null && dateStr.length() > 0) {
            try {
                // The seconds pattern is tried first, and a string with only minutes fails here
                // and drops to the fallback below. Either way the output is the 12-hour form
                // without seconds, so a time of 14:30:15 is shown as 02:30 PM.
                Date newDate = dateTimeSecondFormat.parse(dateStr);
                if (newDate != null) dateTimeReadable = dateTimeAmPmFormat.format(newDate);
            } catch (Exception e) {
                // fall back to the format without seconds
                try {
                    Date newDate = dateMinuteFormat.parse(dateStr);
                    if (newDate != null) dateTimeReadable = dateTimeAmPmFormat.format(newDate);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // This logs the first failure even when the fallback parse succeeded; if both
                // parses fail the result stays null.
                AppLogger.INSTANCE.logInfo("date is ----" + e);
            }
        }
        return dateTimeReadable;
    }

    /**
     * Describes the time passed between the given time and now,
     * as days, hours and minutes.
     */
    @Nullable
    public final String getTimeAgo(@Nullable String elapsedTime, @NonNull Context context, @Nullable String vehicleTimeZone) {
        long diff;
        long hours;
        long mins;
        long days;
        long remainder;
        // Both calls go through parseDeviceTime, so an empty or unparsable elapsedTime also
        // resolves to the current time, which yields a near-zero difference and so "Just Now".
        Date parseTime2 = parseDeviceTime(elapsedTime, vehicleTimeZone);

        Date currentDate = parseDeviceTime(null, vehicleTimeZone);
        diff = (currentDate != null ? currentDate.getTime() : 0L) - (parseTime2 != null ? parseTime2.getTime() : 0L);

        // A stored time later than now gives this fixed message rather than negative parts.
        if (diff < 0L) {
            String error = "Wrong device time";
            return error;
        } else {
            // Whole days are taken first and the remainder is split into hours and minutes, with
            // leftover seconds discarded; a gap of 27 hours 5 minutes gives days 1, hours 3, mins
            // 5, written as 1, date_day, 3, date_hours, 5, date_min.
            days = diff / (TimeUnit.HOURS.toMillis(24));
            remainder = diff % (TimeUnit.HOURS.toMillis(24));

            hours = remainder / (TimeUnit.HOURS.toMillis(1));
            remainder = remainder % (TimeUnit.HOURS.toMillis(1));
            mins = remainder / (TimeUnit.MINUTES.toMillis(1));
            // Any gap under one minute lands here.
            if (days == 0L && hours == 0L && mins == 0L) {
                return "Just Now";
            }
            StringBuilder append = new StringBuilder();
            // With at least one day the hour count is always written, even when zero; with no days
            // but some hours, hours and minutes are written; otherwise only the minutes.
            if (days > 0L) {
                if (days > 1L) {
                    append = append.append(days).append(context.getResources().getString(R.string.date_days)).append(hours).append(context.getResources().getString(R.string.date_hours));
                } else {
                    append = append.append(days).append(context.getResources().getString(R.string.date_day)).append(hours).append(context.getResources().getString(R.string.date_hours));
                }
            } else if (hours > 0L) {
                append = append.append(hours).append(context.getResources().getString(R.string.date_hours));
            } else if (mins <= 0L) {
                return "";
            }
            String finalValue = append.append(mins).append(context.getResources().getString(R.string.date_min)).toString();
            return finalValue;
        }

    }

    @Nullable
    public final String formatHoursMinutes(long totalSeconds) {
        // Seconds below a minute are dropped. For 90061 seconds: 1501 minutes and 25 hours, so
        // mins 1, days 1, hours 1, giving "1D 1H 1M"; zero parts are left out, and 0 to 59 seconds
        // give "0H 0M".
        long totalMinutes = totalSeconds / 60;
        long totalHours = totalMinutes / 60;
        long mins = totalMinutes % 60;
        long days = totalHours / 24;
        long hours = totalHours % 24;
        if (days == 0 && hours == 0 && mins == 0) {
            return "0H 0M";
        }
        if (days == 0 && hours == 0) {
            return mins + "M";
        }
        if (days == 0 && mins == 0) {
            return hours + "H";
        }
        if (days == 0) {
            return hours + "H " + mins + "M";
        }
        if (hours == 0 && mins == 0) {
            return days + "D";
        }
        if (hours == 0) {
            return days + "D " + mins + "M";
        }
        return mins == 0 ? days + "D " + hours + "H" : days + "D " + hours + "H " + mins + "M";
    }

    @Nullable
    public final String formatDaysHoursMinutesSeconds(long totalSeconds) {
        // Same split as formatHoursMinutes plus a seconds part. For 3605 seconds: secs 5, 60
        // minutes, 1 hour, so mins 0 and days 0, which matches the days-and-minutes-zero branch
        // and gives "1H 5S". Once days are present and hours is zero, minutes and seconds are both
        // printed even if one of them is zero.
        long secs = totalSeconds % 60;
        long totalMinutes = totalSeconds / 60;
        long totalHours = totalMinutes / 60;
        long mins = totalMinutes % 60;
        long days = totalHours / 24;
        long hours = totalHours % 24;
        if (days == 0 && hours == 0 && mins == 0 && secs == 0) {
            return "0H 0M 0S";
        }
        if (days == 0 && hours == 0 && mins == 0) {
            return secs + "S";
        }
        if (days == 0 && hours == 0 && secs == 0) {
            return mins + "M";
        }
        if (days == 0 && mins == 0 && secs == 0) {
            return hours + "H";
        }
        if (days == 0 && hours == 0) {
            return mins + "M " + secs + "S";
        }
        if (days == 0 && mins == 0) {
            return hours + "H " + secs + "S";
        }
        if (days == 0 && secs == 0) {
            return hours + "H " + mins + "M";
        }
        if (days == 0) {
            return hours + "H " + mins + "M " + secs + "S";
        }
        if (hours == 0 && mins == 0) {
            return days + "D";
        }
        if (hours == 0) {
            return days + "D " + mins + "M " + secs + "S";
        }
        if (mins == 0) {
            return days + "D " + hours + "H " + secs + "S";
        }
        return secs == 0 ? days + "D " + hours + "H " + mins + "M" : days + "D " + hours + "H " + mins + "M " + secs + "S";
    }

    @NonNull
    public final String formatElapsedClock(long seconds) {
        String result;
        // A leading days field appears only with at least one full day: 90061 seconds gives
        // "01:01:01:01" and 3725 gives "01:02:05". Fields are zero-padded to two digits but not
        // capped, so larger values print in full.
        if (seconds / 86400 > 0) {
            result = String.format("%02d:%02d:%02d:%02d",
                    seconds / 86400,
                    (seconds % 86400) / 3600,
                    (seconds % 3600) / 60, seconds % 60);

        } else {
            result = String.format("%02d:%02d:%02d",
                    seconds / 3600,
                    (seconds % 3600) / 60, seconds % 60);
        }
        return result;

    }

    @NonNull
    public final String formatHoursMinutesShort(long seconds){
        String result;
        long hours=seconds/3600;
        long mins= (seconds%3600)/60;
        // %2d pads to width two with a leading space, and hours are not split into days. 3600
        // gives " 1H", 150 gives " 2M", 45 gives "45S" and 3660 gives " 1H  1M " with a trailing
        // space; seconds appear only when hours and minutes are both zero.
        if(mins==0&&hours!=0){
            result = String.format("%2dH", hours);

        }else if(hours==0&&mins!=0){
            result = String.format("%2dM", mins);

        }else if(mins==0&&hours==0){
            result = String.format("%2dS", seconds%60);
        }else {
            result = String.format("%2dH %2dM ", hours,mins);

        }
        return result;
    }

    @NonNull
    public final String formatHoursMinutesSecondsShort(long seconds){
        String result;
        long hours=seconds/3600;
        long mins= (seconds%3600)/60;
        long secs= seconds%60;
        // Uses the same width-two padding: 3600 gives " 1H", 125 gives " 2M  5S", 45 gives " 0H
        // 0M 45S" and 3725 gives " 1H  2M  5S".
        if(mins==0 &&hours!=0){
            result = String.format("%2dH", hours);
        }else if(hours==0&&mins!=0){
            result = String.format("%2dM %2dS", mins,secs);

        }else if(mins==0&&hours==0){
            result = String.format("%2dH %2dM %2dS", hours,mins,secs);

        }else {
            result = String.format("%2dH %2dM %2dS", hours,mins,secs);

        }
        return result;
    }

    public final long getTimeDifference(@Nullable Date date, @Nullable Date date2, @NonNull TimeUnit timeUnit) {
        long j = 0;
        if (!(date2 == null || date == null)) {
            // The result is date2 minus date, so it is positive when date2 is later, and the
            // conversion truncates toward zero: 90 seconds apart in MINUTES gives 1. A null date,
            // or a unit other than the four handled, returns 0.
            long diff = date2.getTime() - date.getTime();
            if (timeUnit == TimeUnit.MINUTES) {
                j = TimeUnit.MILLISECONDS.toMinutes(diff);
            } else if (timeUnit == TimeUnit.SECONDS) {
                j = TimeUnit.MILLISECONDS.toSeconds(diff);
            } else if (timeUnit == TimeUnit.HOURS) {
                j = TimeUnit.MILLISECONDS.toHours(diff);
            } else if (timeUnit == TimeUnit.DAYS) {
                j = TimeUnit.MILLISECONDS.toDays(diff);
            }
        }
        return j;
    }

    public final String formatNumber(double value) {
        // Gives the same two-decimal, dot-separated text as formatDecimal.
        return formatDecimal(value);
    }


    @NonNull
    public final String getCurrentDate() {
        String currentDate = "";
        try {
            // Formats today's date; a failure returns the empty string rather than null, in line
            // with the @NonNull contract.
            currentDate = dateFormat.format(new Date());
        } catch (Exception unused) {
        }
        return currentDate;
    }

    @NonNull
    public final String getLogTimestamp() {
        String timestamp;
        try {
            // Uses dashes instead of the slashes of the display formats, and falls back to the
            // empty string on failure.
            timestamp = logTimeFormat.format(new Date());
        } catch (Exception unused) {
            timestamp = "";
        }
        return timestamp;
    }

    @Nullable
    public final String formatTime(@Nullable String date) {
        String timeReadable = null;
        if (date == null || date.length() == 0) {
            return timeReadable;
        }

        try {
            // Parsing and formatting with the same HH:mm pattern normalises the text, so "9:05"
            // becomes "09:05"; unparsable input is logged and gives null.
            Date newDate = timeFormat.parse(date);
            if (newDate != null) {
                timeReadable = timeFormat.format(newDate);
            }

        } catch (Exception e) {
            AppLogger.INSTANCE.logInfo("date is ----" + e);
        }
        return timeReadable;
    }

    @Nullable
    public final String reformatDateTimeSeconds(@Nullable String dateStr) {
        String dateTimeReadable = null;
        if (dateStr == null || dateStr.length() == 0) {
            return dateTimeReadable;
        }
        try {
            // Turns 24-hour text with seconds into the 12-hour form with seconds, so 14:30:15 in
            // the time part becomes 02:30:15 PM; unlike convertDateTime there is no second attempt
            // for strings without seconds.
            Date newDate = dateTimeSecondFormat.parse(dateStr);
            if (newDate != null) dateTimeReadable = dateTimeSecondAmPmFormat.format(newDate);
        } catch (Exception e) {
            AppLogger.INSTANCE.logInfo("date is ----" + e);
        }
        return dateTimeReadable;
    }

    @NonNull
    public final String formatDecimal(double value) {
        Locale locale = Locale.US;
        Locale locale2 = locale;
        // Locale.US keeps a dot as the decimal separator whatever the device locale; the value is
        // rounded to two places, so 3.14159 gives "3.14".
        String format = String.format(locale2, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        return format;
    }

    @NonNull
    public final String buildDateRange(@NonNull String startDate, @NonNull String endDate) {
        // Widens two date strings to whole days, from the first minute of startDate to the last
        // minute of endDate; the strings are inserted as given, without checks.
        return startDate + " 00:00 - " + endDate + " 23:59";
    }

    private final Date parseDeviceTime(String deviceTime, String vehicleTimeZone) {
        // The zone comes from the stored user preference, and an unknown zone ID resolves to GMT.
        // It is set on the shared dateSecondFormat, so it stays in effect for later uses of that
        // formatter.
        TimeZone vehicleTimeZone2 = TimeZone.getTimeZone(PrefUtils.Companion.getUserTimezone());
        dateSecondFormat.setTimeZone(vehicleTimeZone2);
        try {
            if (deviceTime != null && deviceTime.length() != 0) {
                try {
                    // A stored time that fails to parse is not reported; control falls through and
                    // the current time is returned instead.
                    return dateSecondFormat.parse(deviceTime);
                } catch (Exception e) {
                }
            }
            // Formatting now and parsing it back in the same zone yields the current instant
            // truncated to whole seconds, the same precision as parsed stored times.
            String formatted = dateSecondFormat.format(new Date());
            return dateSecondFormat.parse(formatted);
        } catch (Exception e) {
            // Any exception from formatting or parsing the current time is rethrown unchanged
            // through sneakyThrow, without being wrapped.
            throw sneakyThrow(e);
        }

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves as it is; the method never
        // returns, and its RuntimeException return type only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }

}
