/*
 * Fills an MPAndroidChart marker's text each time an entry is highlighted, and places the marker
 * so it sits centered just above the touched point.
 */
package analytics.dashboard

import android.content.Context
import android.widget.TextView
import com.evuegpstracking.gps.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Marker over a selected bar or slice: the value, and for a pie its share of [total].
 */
class ChartMarkerView(context: Context, layoutRes: Int, private val isPie: Boolean = false, private val total: Int? = null) :
    MarkerView(context, layoutRes) {

    /**
     * Looked up once, so layoutRes must hold a TextView with id tv_marker.
     */
    private val text: TextView = findViewById(R.id.tv_marker)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val value = e.y.toInt()
        // The y value is truncated first, and the percentage uses integer division: 3 out of a
        // total of 8 gives 300 / 8 = 37%. An entry that is not a PieEntry gets an empty label,
        // which trim then removes.
        text.text = if (isPie && total != null && total > 0) {
            "${(e as? PieEntry)?.label ?: ""} $value (${value * 100 / total}%)".trim()
        } else {
            value.toString()
        }
    }

    /**
     * Shifting by minus half the width and minus the full height puts the marker's bottom center
     * on the point.
     */
    override fun getOffset() = MPPointF(-(width / 2f), -height.toFloat())
}
