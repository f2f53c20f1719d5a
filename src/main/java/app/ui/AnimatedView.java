/*
 * Gives custom views a base whose constructor calls the subclass's initAnimator, holds a
 * ValueAnimator through a final getter and setter, and converts dp sizes to pixels using the
 * screen density.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class AnimatedView extends View{

    private ValueAnimator valueAnimator;

    public AnimatedView(@NonNull Context context,
                        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs before the subclass's own field initializers, so an initAnimator override must
        // not depend on fields the subclass initializes.
        initAnimator();
    }

    protected abstract void initAnimator();

    public final ValueAnimator getValueAnimator() {
        return this.valueAnimator;
    }

    public final void setValueAnimator(ValueAnimator value) {
        this.valueAnimator = value;
    }

    public final int dpToPx( float dpValue) {

        float result = this.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10.3 dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21 px.
        return (int) (dpValue * result + 0.5F);
    }


}
