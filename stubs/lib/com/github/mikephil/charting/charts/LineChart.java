/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void setDescription(Description description) { this.description = description; }
    public Description getDescription() { return description; }
    public void setData(LineData data) { this.data = data; }
    public LineData getData() { return data; }
    public void clear() { data = null; invalidate(); }
    /**
     * It does nothing here, whereas the library resets the zoom so the whole chart fits.
     */
    public void fitScreen() {}
    /**
     * It is ignored and does not even redraw, whereas the library animates along x over
     * durationMillis.
     */
    public void animateX(int durationMillis) {}
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public MarkerView getMarker() { return marker; }
    public void setTouchEnabled(boolean value) { touchEnabled = value; }
    public void setScaleEnabled(boolean value) { scaleEnabled = value; }
    public void setPinchZoom(boolean value) { pinchZoom = value; }
}
