/*
 * Singleton that puts a view back to an untransformed state so it can start afresh.
 */
package app.ui;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewResetHelper {
    public static final ViewResetHelper INSTANCE = new ViewResetHelper();

    private ViewResetHelper() {
    }

    // Restores alpha, scale, translation, rotation and pivot of the view
    public final void reset(View v) {
        v.setAlpha(1.0f);
        v.setScaleY(1.0f);
        v.setScaleX(1.0f);
        v.setTranslationY(0.0f);
        v.setTranslationX(0.0f);
        v.setRotation(0.0f);
        v.setRotationY(0.0f);
        v.setRotationX(0.0f);
        // The pivot is the centre of the measured size, by integer division: a 101-pixel height
        // gives 50, and an unmeasured view gets 0.
        v.setPivotY(v.getMeasuredHeight() / 2);
        v.setPivotX(v.getMeasuredWidth() / 2);
        // Sets the interpolator to null and the start delay to zero on the view's animator; no
        // animation is started.
        ViewCompat.animate(v).setInterpolator(null).setStartDelay(0L);
    }
}
