/*
 * Turns each chart value into label text: the value cast to int, a space, then the volume label
 * that UnitLabels gives for the held context.
 */
package analytics.dashboard;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.renlavel.gps.tracker.util.UnitLabels;

/**
 * Fuel values as whole numbers with the user's volume unit.
 */
public final class FuelValueFormatter extends ValueFormatter {
    private final Context context;

    public FuelValueFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 4.8 shows as 4 before the unit.
        return (int) value + " " + UnitLabels.helper.getVolumeLabel(context);
    }
}
