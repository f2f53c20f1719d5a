/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private List<GradientColor> gradientColors = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private boolean drawIcons = true;
    private boolean drawValues = true;
    /**
     * Starts empty; the library's data sets start with one default colour.
     */
    private final List<Integer> colors = new ArrayList<>();
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public int getEntryCount() { return entries.size(); }
    public BarEntry getEntryForIndex(int index) { return entries.get(index); }
    public void setDrawIcons(boolean value) { drawIcons = value; }
    public void setDrawValues(boolean value) { drawValues = value; }
    public void setGradientColors(List<GradientColor> colors) { gradientColors = colors; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) this.colors.add(color);
    }
    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }
}
