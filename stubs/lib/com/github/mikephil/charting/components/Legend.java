/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { SQUARE, CIRCLE }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendVerticalAlignment { CENTER, BOTTOM }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendForm form = LegendForm.SQUARE;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private boolean wordWrapEnabled;
    private float textSize = 10f;
    private float xEntrySpace = 6f;
    private android.graphics.Typeface typeface;

    public void setForm(LegendForm form) { this.form = form; }
    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public void setOrientation(LegendOrientation value) { orientation = value; }
    public LegendOrientation getOrientation() { return orientation; }
    public void setDrawInside(boolean value) { drawInside = value; }
    public void setWordWrapEnabled(boolean value) { wordWrapEnabled = value; }
    public boolean isWordWrapEnabled() { return wordWrapEnabled; }
    /**
     * Kept as given; the library clamps the size to 6..24 and converts it from dp to pixels, so
     * getTextSize differs there too.
     */
    public void setTextSize(float value) { textSize = value; }
    public float getTextSize() { return textSize; }
    /**
     * Kept as given; the library converts it from dp to pixels.
     */
    public void setXEntrySpace(float value) { xEntrySpace = value; }
    public float getXEntrySpace() { return xEntrySpace; }
    public void setTypeface(android.graphics.Typeface value) { typeface = value; }
    private java.util.List<LegendEntry> custom = new java.util.ArrayList<>();
    private boolean enabled = true;
    private float maxSizePercent = 0.95f;
    public void setCustom(java.util.List<LegendEntry> entries) { custom = entries; }
    public void setMaxSizePercent(float value) { maxSizePercent = value; }
    public void setEnabled(boolean value) { enabled = value; }
    public boolean isEnabled() { return enabled; }
}
