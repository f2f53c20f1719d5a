/*
 * Draws a static Wi-Fi style fan of concentric quarter arcs. onMeasure sets size from the measured
 * dimensions, and onDraw derives every rectangle, offset and stroke width from it. fillFraction
 * decides how many arcs are drawn: the inner ones are stroked and the innermost is a filled wedge.
 * initAnimator does nothing, and setViewColor recolors the shared paint and asks for a redraw.
 */
package com.renlavel.gps.tracker.view;

import app.ui.AnimatedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public final class LVWifi extends AnimatedView {
    private float size;
    private float pxPerDp;

    private Paint mPaint;

    private final int barCount = 4;

    private float fillFraction = 0.9F;

    public LVWifi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVWifi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void initAnimator() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Each arc spans -135 to -45 degrees, which is the top of its oval, so the drawing is
        // shifted down by size/4; for a size of 200 that is 50 px.
        canvas.translate(0, size / barCount);

        // Works out to size/32, for example 6.25 px for a size of 200.
        mPaint.setStrokeWidth((size / barCount / 2) / 2 / 2);
        final int fullArcCount = (int) (fillFraction * barCount);
        // With fillFraction 0.9 and 4 bars: 3.6 gives fullArcCount 3, then (3.6 - 3) * 4 ≈ 2.4
        // truncates to 2, plus 1 gives 3 arcs.
        int filledArcCount = (int) ((fillFraction * barCount - fullArcCount) * barCount) + 1;
        for (int i = 0; i < barCount; i++) {

            // Index 0 is the largest, outermost oval, so with 3 arcs to draw only i = 0 is
            // skipped.
            if (i < barCount - filledArcCount) {
                continue;
            }

            // Each step insets all sides by size/8; for a size of 200 that gives 25..175, 50..150
            // and 75..125 for i = 1, 2 and 3.
            final RectF rect = new RectF(i * (size / 2 / barCount), i * (size / 2 / barCount)
                    , size - i * (size / 2 / barCount), size - i * (size / 2 / barCount));
            if (i < barCount - 1) {
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(rect, -135, 90, false, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                // useCenter true closes the innermost arc into a filled pie wedge, not a line.
                canvas.drawArc(rect, -135, 90, true, mPaint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        size = getMeasuredWidth() > getHeight() ? getMeasuredHeight() : getMeasuredWidth();
        pxPerDp = dpToPx(1);
    }


    public void setViewColor(int color) {
        mPaint.setColor(color);
        // postInvalidate schedules the redraw through the view's message queue, so it can be
        // called off the UI thread.
        postInvalidate();
    }
}
