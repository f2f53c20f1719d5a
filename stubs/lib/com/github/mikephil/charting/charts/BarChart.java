/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {
    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private BarChartRenderer renderer;
    private BarData data;
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean drawGridBackground = true;
    private boolean scaleEnabled = true;

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public ChartAnimator getAnimator() { return animator; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public void setRenderer(BarChartRenderer renderer) { this.renderer = renderer; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void setDescription(Description description) { this.description = description; }
    public Description getDescription() { return description; }
    public void setDrawGridBackground(boolean value) { drawGridBackground = value; }
    public void setScaleEnabled(boolean value) { scaleEnabled = value; }
    public void setData(BarData data) { this.data = data; }
    public BarData getData() { return data; }
    public void clear() { data = null; invalidate(); }
    /**
     * The highlight is ignored here and no entry is marked, whereas the library stores it and
     * redraws.
     */
    public void highlightValue(Highlight highlight) {}
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }
    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return selectionListener; }
    /**
     * This and the setters down to fitScreen discard their values, whereas the library changes
     * zoom, bar shadows and widths, offsets and the visible x range.
     */
    public void setDoubleTapToZoomEnabled(boolean value) {}
    public void setDrawBarShadow(boolean value) {}
    public void setFitBars(boolean value) {}
    public void setVisibleXRangeMinimum(float value) {}
    public void setVisibleXRangeMaximum(float value) {}
    public void setExtraOffsets(float left, float top, float right, float bottom) {}
    public void setScaleMinima(float scaleX, float scaleY) {}
    public void fitScreen() {}
    /**
     * It only redraws at once, whereas the library grows the bars over durationMillis.
     */
    public void animateY(int durationMillis) { invalidate(); }
}
