/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;
    private android.graphics.drawable.Drawable icon;

    public Entry() {}
    public Entry(float x, float y) { this.x = x; this.y = y; }
    public float getX() { return x; }
    public float getY() { return y; }
    public android.graphics.drawable.Drawable getIcon() { return icon; }
    public void setIcon(android.graphics.drawable.Drawable icon) { this.icon = icon; }
}
