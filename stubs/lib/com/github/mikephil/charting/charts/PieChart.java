/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private CharSequence centerText = "";
    private int centerTextColor;
    private float centerTextSize;
    private Typeface centerTextTypeface;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private float holeRadius = 50f;
    private int holeColor;
    private String noDataText = "No chart data available.";
    private final float[] extraOffsets = new float[4];

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setData(PieData data) { this.data = data; }
    public PieData getData() { return data; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setCenterTextSize(float size) { centerTextSize = size; }
    public void setCenterTextTypeface(Typeface typeface) { centerTextTypeface = typeface; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setHoleColor(int color) { holeColor = color; }
    /**
     * This calls View.setEnabled and so disables the whole view, whereas the library only sets its
     * own touch flag.
     */
    public void setTouchEnabled(boolean enabled) { setEnabled(enabled); }
    public void setNoDataText(String text) { noDataText = text; }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left; extraOffsets[1] = top; extraOffsets[2] = right; extraOffsets[3] = bottom;
    }
    /**
     * It only redraws at once, whereas the library animates the slices over durationMillis with
     * the given easing.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) { invalidate(); }
    private com.github.mikephil.charting.components.MarkerView marker;
    private com.github.mikephil.charting.listener.OnChartValueSelectedListener selectionListener;
    private int entryLabelColor;
    /**
     * Only the text and the enabled flag are copied into the chart's own Description, and null is
     * ignored, whereas the library keeps the given object itself.
     */
    public void setDescription(Description value) { if (value != null) { description.setText(value.getText()); description.setEnabled(value.isEnabled()); } }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void clear() { data = null; invalidate(); }
    public void setMarker(com.github.mikephil.charting.components.MarkerView value) { marker = value; }
    public void setOnChartValueSelectedListener(com.github.mikephil.charting.listener.OnChartValueSelectedListener listener) { selectionListener = listener; }
    public com.github.mikephil.charting.listener.OnChartValueSelectedListener getOnChartValueSelectedListener() { return selectionListener; }
}
