/*
 * Formats chart axis labels by printing each float through String.valueOf, so 2.5 shows as "2.5".
 */
package com.renlavel.gps.tracker.temperature;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class FloatLabelFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    FloatLabelFormatter() {}
}
