// Stand-in for anastr speedviewlib (com.github.anastr.speedviewlib) because the package registry does not serve it.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A speed gauge that keeps its speed, unit and colours; the dial is not drawn. speedTo moves to
 * the speed at once (the real gauge animates there over the given time).
 */
public class SpeedView extends View {
    private float speed;
    private String unit = "Km/h";
    private boolean withTremble = true;
    private int lowSpeedColor, mediumSpeedColor, highSpeedColor, indicatorColor;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeedAt(float speed) {
        // Only the lower bound of 0 is kept here, whereas the real gauge clamps to its minimum and
        // maximum speed, with a maximum of 100 by default.
        this.speed = Math.max(0, speed);
    }

    public void speedTo(float speed, long moveDuration) {
        setSpeedAt(speed);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWithTremble(boolean withTremble) {
        this.withTremble = withTremble;
    }

    public void setLowSpeedColor(int color) {
        lowSpeedColor = color;
    }

    public void setMediumSpeedColor(int color) {
        mediumSpeedColor = color;
    }

    public void setHighSpeedColor(int color) {
        highSpeedColor = color;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }
}
