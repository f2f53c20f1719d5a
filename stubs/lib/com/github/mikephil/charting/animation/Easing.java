/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by the registry): only the members the app calls. It keeps what the code sets (entries, labels, colours, texts) so screens and tests can read them; it draws nothing. */
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        return t < 1f ? 0.5f * t * t : -0.5f * ((t - 1f) * (t - 3f) - 1f);
    };
}
