/*
 * Draws a centre bitmap ringed by eight dots, one white and the rest in a colour resource, and
 * moves the white dot one place on every draw call. All sizes are fixed in the constructor from
 * the display density value, and drawing never reads the drawable's bounds.
 */
package com.renlavel.gps.tracker.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.BaseApplication
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class SpinnerDrawable(private val centerBitmap: Bitmap?, context: Context) : Drawable() {
    private var frame: Int = 0
    lateinit var context: Context
    private val spinnerSize: Int
    private val dotRadius: Int
    private val centerOffset: Int
    private val dotPadding: Int

    /**
     * For example, a density value of 480 gives spinnerSize 80, dotRadius 10, centerOffset 25 and
     * dotPadding 5, each truncated by toInt.
     */
    init {
        this.context = context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val density = BaseApplication.Companion.getDisplayDensity(windowManager).toDouble()
        spinnerSize = (density * 0.167).toInt()
        dotRadius = (density * 0.021).toInt()
        centerOffset = (density * 0.0525).toInt()
        dotPadding = (density * 0.0109).toInt()
    }

    override fun draw(canvas: Canvas) {
        val centerX = spinnerSize
        val centerY = spinnerSize
        val paint = Paint()
        val size = spinnerSize
        // With spinnerSize 80, the ring radius a is 64 and b is 8, so every dot centre is shifted
        // by dotPadding - b, which is -3 px on each axis.
        val a = (size * 4) / 5
        val b = (size - a).absoluteValue / 2

        // The highlighted dot moves one step per frame and wraps around
        if (frame >= 8) {
            // Together with the increment below, frame runs 1 to 8 and then 0. At 8 no dot index
            // matches, so that draw shows no white dot.
            frame = 0
        } else {
            frame++
        }

        if (centerBitmap != null) {
            canvas.drawBitmap(
                centerBitmap,
                centerOffset.toFloat(),
                centerOffset.toFloat(),
                paint
            )
        }

        // Eight dots evenly spaced on a circle around the center
        for (i in 0 until 8) {
            paint.color =
                if (frame == i) Color.parseColor("#ffffff") else ContextCompat.getColor(
                    context,
                    R.color.subscription_pay_button
                )
            // The angles step by 45 degrees from the positive x axis, and because canvas y grows
            // downward, a rising i goes clockwise. For example, i = 2 gives (80, 144) before the
            // shift.
            val angle = (6.283185307179586 * i.toDouble()) / 8.0
            val cos = (centerX + a.toDouble() * cos(angle)).roundToInt()
            val cos2 = (centerY + a.toDouble() * sin(angle)).roundToInt()
            canvas.drawCircle(
                (cos - b + dotPadding).toFloat(),
                (cos2 - b + dotPadding).toFloat(),
                dotRadius.toFloat(),
                paint
            )
        }
    }

    /**
     * Alpha and colour filters from callers are ignored.
     */
    override fun setAlpha(i: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return -3
    }
}
