package app.ui;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewResetHelper {
    public static final ViewResetHelper INSTANCE = new ViewResetHelper();

    private ViewResetHelper() {
    }

    // Restores alpha, scale, translation, rotation and pivot of the view
    public final void reset(View v) {
        ViewCompat.t0(v, 1.0f);
        ViewCompat.M0(v, 1.0f);
        ViewCompat.L0(v, 1.0f);
        ViewCompat.R0(v, 0.0f);
        ViewCompat.Q0(v, 0.0f);
        ViewCompat.I0(v, 0.0f);
        ViewCompat.K0(v, 0.0f);
        ViewCompat.J0(v, 0.0f);
        // This is integer division, so a measured height of 101 gives 50. Before measurement, both
        // sizes are 0.
        ViewCompat.G0(v, v.getMeasuredHeight() / 2);
        ViewCompat.F0(v, v.getMeasuredWidth() / 2);
        ViewCompat.e(v).g(null).j(0L);
    }
}
