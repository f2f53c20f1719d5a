/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color;
    private int fillColor;
    private int circleColor;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private boolean drawIcons = true;
    private boolean drawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public int getEntryCount() { return entries.size(); }
    public Entry getEntryForIndex(int index) { return entries.get(index); }
    public void setColor(int color) { this.color = color; }
    public void setFillColor(int color) { fillColor = color; }
    public void setCircleColor(int color) { circleColor = color; }
    /**
     * Kept as given; the library clamps it to 0.2..10 dp and converts it to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    /**
     * The library ignores radii under 1 and converts from dp.
     */
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setDrawCircles(boolean value) { drawCircles = value; }
    public void setDrawCircleHole(boolean value) { drawCircleHole = value; }
    public void setDrawFilled(boolean value) { drawFilled = value; }
    public void setDrawIcons(boolean value) { drawIcons = value; }
    public void setDrawValues(boolean value) { drawValues = value; }
}
