/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {
    private final PieDataSet dataSet;
    private ValueFormatter valueFormatter;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) { this.dataSet = dataSet; }
    public PieDataSet getDataSet() { return dataSet; }
    public int getEntryCount() { return dataSet == null ? 0 : dataSet.getEntryCount(); }
    /**
     * Only stored, as with the two setters below; the library passes these to the data set.
     */
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    private boolean drawValues = true;
    public void setDrawValues(boolean value) { drawValues = value; }
}
