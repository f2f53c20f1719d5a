/*
 * Turns each chart value into label text: the value cast to int, a space, then the distance label
 * that UnitLabels gives for the held context.
 */
package analytics.dashboard;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.renlavel.gps.tracker.util.UnitLabels;

/**
 * Distance values as whole numbers with the user's distance unit.
 */
public final class DistanceValueFormatter extends ValueFormatter {
    private final Context context;

    public DistanceValueFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 12.9 becomes 12 before the unit.
        return (int) value + " " + UnitLabels.helper.getDistanceLabel(context);
    }
}
