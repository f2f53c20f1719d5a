package app.subscription

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.RowHeader

import app.binding.TableViewCellLayoutBinding
import app.binding.TableViewColumnHeaderLayoutBinding
import app.binding.TableViewRowHeaderLayoutBinding

/**
 * Binds Cell, ColumnHeader and RowHeader models into three holder types, each inflated from its
 * own layout.
 */
class TableViewAdapter(private var context: Context) : b1.a_2() {
    override fun h(
        parent: ViewGroup,
        viewType: Int
    ): d1.a_2? {
        val layout =
            LayoutInflater.from(parent.context).inflate(R.layout.table_view_cell_layout, parent, false)
        return CellViewHolder(layout)
    }

    override fun k(
        holder: d1.a_2,
        cellItemModel: Any?,
        row: Int,
        column: Int
    ) {
        // The model must be a Cell or null; any other type throws ClassCastException.
        bindCell(holder, cellItemModel as Cell?, row, column)
    }

    override fun g(
        parent: ViewGroup,
        viewType: Int
    ): d1.a_2? {
        val layout: View =
            LayoutInflater.from(parent.context).inflate(R.layout.table_view_column_header_layout, parent, false)
        return ColumnHeaderViewHolder(layout)
    }

    override fun a(
        holder: d1.a_2,
        columnHeaderItemModel: Any?,
        column: Int
    ) {
        bindColumnHeader(
            holder,
            columnHeaderItemModel as ColumnHeader?,
            column
        )
    }

    override fun j(
        parent: ViewGroup,
        viewType: Int
    ): d1.a_2? {

        val layout =
            LayoutInflater.from(parent.context).inflate(R.layout.table_view_row_header_layout, parent, false)
        return RowHeaderViewHolder(layout)
    }

    override fun i(
        holder: d1.a_2,
        rowHeaderItemModel: Any?,
        row: Int
    ) {

        bindRowHeader(
            holder,
            rowHeaderItemModel as RowHeader?,
            row
        )
    }

    override fun d(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.table_view_corner_layout, parent, false)
    }

    override fun c(row: Int): Int {
        return 0
    }

    override fun f(column: Int): Int {
        return 0

    }

    override fun e(column: Int): Int {
        return 0
    }

    fun bindCell(
        holder: d1.a_2,
        cell: Cell?,
        row: Int,
        column: Int
    ) {

        // Only holders of type CellViewHolder are accepted here; a different holder type throws
        // ClassCastException.
        val viewHolder = holder as CellViewHolder
        // A null cell or null mData shows the text "null", since toString on a nullable value
        // yields that string.
        viewHolder.binding.textView.text = cell?.mData.toString()
    }

    fun bindColumnHeader(
        holder: d1.a_2,
        columnHeader: ColumnHeader?,
        column: Int
    ) {
        val viewHolder = holder as ColumnHeaderViewHolder
        viewHolder.binding.textView.text = columnHeader?.mData.toString()

        // Only the first column header gets the lbl_color background.
        if (column == 0) {
            viewHolder.binding.container.setBackgroundColor(context.resources.getColor(R.color.lbl_color, null))
        }

        // Each column header gets half of the screen width, less a fixed margin
        val metrics = DisplayMetrics()
        val wm = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Screen metrics are read on every bind, so the width tracks the current display.
        wm.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val layoutParams = viewHolder.binding.container.layoutParams
        // The 140 px comes off before halving, e.g. a 1080 px screen gives (1080 - 140) / 2 = 470
        // px per header.
        layoutParams.width = (width - 140) / 2
    }

    fun bindRowHeader(
        holder: d1.a_2,
        rowHeader: RowHeader?,
        row: Int
    ) {

        val viewHolder = holder as RowHeaderViewHolder
        viewHolder.binding.textView.text = rowHeader?.mData.toString()
        if (row == -1) {
            viewHolder.binding.container.setBackgroundColor(context.resources.getColor(R.color.colorAccent, null))
        }
    }

    /**
     * Each holder wraps its generated view binding, so the bind methods can reach child views
     * through it.
     */
    class CellViewHolder(itemView: View) : d1.a_2(
        itemView
    ) {
        val binding: TableViewCellLayoutBinding = TableViewCellLayoutBinding.bind(itemView)
    }

    class ColumnHeaderViewHolder(itemView: View) : d1.a_2(itemView) {
        val binding: TableViewColumnHeaderLayoutBinding = TableViewColumnHeaderLayoutBinding.bind(itemView)
    }

    class RowHeaderViewHolder(itemView: View) : d1.a_2(itemView) {
        val binding: TableViewRowHeaderLayoutBinding = TableViewRowHeaderLayoutBinding.bind(itemView)
    }

}
