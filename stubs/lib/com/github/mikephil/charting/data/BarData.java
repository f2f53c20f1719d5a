/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float valueTextSize = 10f;
    private float barWidth = 0.85f;

    public BarData(List<BarDataSet> dataSets) { this.dataSets = dataSets == null ? new ArrayList<>() : dataSets; }
    public BarData(BarDataSet... dataSets) { this.dataSets = new ArrayList<>(java.util.Arrays.asList(dataSets)); }
    public BarDataSet getDataSetByIndex(int index) { return dataSets.get(index); }
    public int getEntryCount() {
        int count = 0;
        for (BarDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }
    /**
     * Only stored; the library passes the size on to every data set.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setBarWidth(float width) { barWidth = width; }
}
