/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) { this.x = x; this.y = y; }
}
