/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private boolean enabled = true;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float textSize = 10f;
    private float xOffset = 5f;
    private float yOffset = 5f;
    private float granularity = 1f;
    private int labelCount = 6;
    private Float axisMinimum;
    private Float axisMaximum;
    private ValueFormatter valueFormatter;

    public void setEnabled(boolean value) { enabled = value; }
    public void setDrawAxisLine(boolean value) { drawAxisLine = value; }
    public void setDrawGridLines(boolean value) { drawGridLines = value; }
    public void setDrawLabels(boolean value) { drawLabels = value; }
    public void setTextSize(float value) { textSize = value; }
    public void setXOffset(float value) { xOffset = value; }
    public void setYOffset(float value) { yOffset = value; }
    public void setGranularity(float value) { granularity = value; }
    /**
     * Any count is kept here; the library clamps it to 2..25.
     */
    public void setLabelCount(int count) { labelCount = count; }
    public int getLabelCount() { return labelCount; }
    public void setAxisMinimum(float value) { axisMinimum = value; }
    public void setAxisMaximum(float value) { axisMaximum = value; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    /**
     * Gives null until a formatter is set, where the library supplies a default one.
     */
    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
