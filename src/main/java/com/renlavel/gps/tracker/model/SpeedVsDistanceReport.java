/*
 * Holds four double values for speed bands named zero-to-forty, forty-to-sixty, sixty-to-eighty
 * and eighty-plus, along with an ouid string. The setters store raw doubles, and every band getter
 * rounds to two decimals on read by formatting and re-parsing, so the stored values keep full
 * precision.
 */
package com.renlavel.gps.tracker.model;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class SpeedVsDistanceReport {
    private double eightyPlus;
    private double fortyToSixty;
    private String ouid;
    private double sixtyToEighty;
    private double zeroToForty;

    /**
     * Locale.US makes the decimal separator a dot that Double.parseDouble accepts; e.g. 3.14159
     * becomes "3.14" and then 3.14.
     */
    public final double getEightyPlus() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.eightyPlus)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return Double.parseDouble(format);
    }

    /**
     * Uses the same rounding as the other bands: a stored 0.0 reads back as 0.0, and 59.999 reads
     * as 60.0 because "%.2f" gives "60.00".
     */
    public final double getFortyToSixty() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.fortyToSixty)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return Double.parseDouble(format);
    }

    public final String getOuid() {
        return this.ouid;
    }

    public final double getSixtyToEighty() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.sixtyToEighty)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return Double.parseDouble(format);
    }

    public final double getZeroToForty() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.zeroToForty)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return Double.parseDouble(format);
    }

    /**
     * Stores the value unrounded; rounding happens only in the getters, so repeated reads never
     * pile up rounding error.
     */
    public final void setEightyPlus(double eightyPlus) {
        this.eightyPlus = eightyPlus;
    }

    public final void setFortyToSixty(double fortyToSixty) {
        this.fortyToSixty = fortyToSixty;
    }

    public final void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public final void setSixtyToEighty(double sixtyToEighty) {
        this.sixtyToEighty = sixtyToEighty;
    }

    public final void setZeroToForty(double zeroToForty) {
        this.zeroToForty = zeroToForty;
    }
}
