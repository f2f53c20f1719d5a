/*
 * Draws a layout that holds a number label and an icon into an ARGB_8888 bitmap, for example to
 * use as a marker image. bindView must run first, because it supplies the container and looks up
 * both child views. Both render methods only change the label and the icon, then share
 * renderBitmap for measuring, laying out and drawing. With no container bound, the measured size
 * falls back to 0, and Bitmap.createBitmap rejects a zero width or height.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evuegpstracking.gps.R

class MarkerBitmapRenderer(private val mContext: Context){

    private var container: ViewGroup? = null
    private var numberLabel: TextView? = null
    private var markerIcon: ImageView? = null

    private fun renderBitmap(): Bitmap {
        // An UNSPECIFIED spec lets the container measure at its natural wrap size in both
        // directions.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        container?.measure(measureSpec, measureSpec)
        var measuredWidth = container?.measuredWidth ?: 0
        val measuredHeight = container?.measuredHeight ?: 0
        // With the label hidden, the bitmap becomes square at the measured height, so a 40x60
        // measure renders 60x60.
        if(numberLabel?.visibility == View.GONE) measuredWidth = measuredHeight
        container?.layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        // The bitmap is cleared to transparent so that any area the views leave undrawn stays
        // see-through.
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        container?.draw(canvas)
        return bitmap
    }

    fun renderWithText(text: CharSequence?): Bitmap{
        numberLabel?.text = text
        return renderBitmap()
    }
    fun renderWithIcon(text: CharSequence?, icon: Int, direction: Int): Bitmap{
        // A null text hides the label, so the icon renders alone and renderBitmap squares the
        // bitmap.
        if(numberLabel == null || text == null ) numberLabel?.visibility = View.GONE
        else {numberLabel?.text = text
            numberLabel?.visibility = View.VISIBLE}
        markerIcon?.setImageResource(icon)
        // The direction is used directly as a rotation in degrees around the icon's pivot.
        markerIcon?.rotation = direction.toFloat()
        return renderBitmap()
    }
    fun bindView(container: ViewGroup?) {
        this.container = container
        numberLabel = container?.findViewById<View>(R.id.tv_number) as TextView
        markerIcon = container.findViewById<View>(R.id.iv_marker) as ImageView
    }
}
