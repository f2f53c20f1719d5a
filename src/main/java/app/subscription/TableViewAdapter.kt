/*
 * Adapter for the TableView library that creates and binds cells, column headers and row headers,
 * plus a corner view. Each create method inflates one layout and wraps it in the matching holder
 * class. Each bind override forwards to a public bind method that casts the holder back to that
 * class, so a holder of another class throws ClassCastException. All three view-type methods
 * return 0, so each area uses a single layout. Text comes from the model's mData through toString;
 * column headers also get a background and a width derived from the screen width.
 */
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
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder
import app.binding.TableViewColumnHeaderLayoutBinding
import app.binding.TableViewRowHeaderLayoutBinding

/**
 * context supplies colours and the window service when binding, while inflation uses the parent's
 * context.
 */
class TableViewAdapter(private var context: Context) : AbstractTableAdapter<ColumnHeader, RowHeader, Cell>() {
    override fun onCreateCellViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractViewHolder? {
        val layout =
            LayoutInflater.from(parent.context).inflate(R.layout.table_view_cell_layout, parent, false)
        return CellViewHolder(layout)
    }

    override fun onBindCellViewHolder(
        holder: AbstractViewHolder,
        cellItemModel: Cell?,
        row: Int,
        column: Int
    ) {
        bindCell(holder, cellItemModel, row, column)
    }

    override fun onCreateColumnHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractViewHolder? {
        val layout: View =
            LayoutInflater.from(parent.context).inflate(R.layout.table_view_column_header_layout, parent, false)
        return ColumnHeaderViewHolder(layout)
    }

    override fun onBindColumnHeaderViewHolder(
        holder: AbstractViewHolder,
        columnHeaderItemModel: ColumnHeader?,
        column: Int
    ) {
        bindColumnHeader(
            holder,
            columnHeaderItemModel,
            column
        )
    }

    override fun onCreateRowHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractViewHolder? {

        val layout =
            LayoutInflater.from(parent.context).inflate(R.layout.table_view_row_header_layout, parent, false)
        return RowHeaderViewHolder(layout)
    }

    override fun onBindRowHeaderViewHolder(
        holder: AbstractViewHolder,
        rowHeaderItemModel: RowHeader?,
        row: Int
    ) {

        bindRowHeader(
            holder,
            rowHeaderItemModel,
            row
        )
    }

    override fun onCreateCornerView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.table_view_corner_layout, parent, false)
    }

    /**
     * One view type per area lets any holder be recycled for any row or column.
     */
    override fun getRowHeaderItemViewType(row: Int): Int {
        return 0
    }

    override fun getColumnHeaderItemViewType(column: Int): Int {
        return 0

    }

    override fun getCellItemViewType(column: Int): Int {
        return 0
    }

    fun bindCell(
        holder: AbstractViewHolder,
        cell: Cell?,
        row: Int,
        column: Int
    ) {

        val viewHolder = holder as CellViewHolder
        // When cell or mData is null, Kotlin's toString on null shows the text "null".
        viewHolder.binding.textView.text = cell?.mData.toString()
    }

    fun bindColumnHeader(
        holder: AbstractViewHolder,
        columnHeader: ColumnHeader?,
        column: Int
    ) {
        val viewHolder = holder as ColumnHeaderViewHolder
        viewHolder.binding.textView.text = columnHeader?.mData.toString()

        // The first column header is painted lbl_color. The others get a fresh copy of the
        // layout's original background, so a recycled holder that last showed column 0 is reset.
        if (column == 0) {
            viewHolder.binding.container.setBackgroundColor(context.resources.getColor(R.color.lbl_color, null))
        } else {
            // newDrawable makes a separate instance from the shared constant state, so holders
            // don't share mutable drawable state. If the layout had no background, this sets none.
            viewHolder.binding.container.background = viewHolder.defaultBackground?.newDrawable()
        }

        // Each column header gets half of the screen width, less a fixed margin
        val metrics = DisplayMetrics()
        val wm = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Reports the display size in pixels through the WindowManager.
        wm.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val layoutParams = viewHolder.binding.container.layoutParams
        // The width is changed on the existing params object. Example: 1080 px gives (1080 - 140)
        // / 2 = 470 px; integer division truncates, so 1081 px also gives 470.
        layoutParams.width = (width - 140) / 2
    }

    fun bindRowHeader(
        holder: AbstractViewHolder,
        rowHeader: RowHeader?,
        row: Int
    ) {

        val viewHolder = holder as RowHeaderViewHolder
        viewHolder.binding.textView.text = rowHeader?.mData.toString()
        // Only row index -1 is tinted colorAccent; every other row keeps whatever background its
        // view already has.
        if (row == -1) {
            viewHolder.binding.container.setBackgroundColor(context.resources.getColor(R.color.colorAccent, null))
        }
    }

    /**
     * The binding is built once per inflated cell view and reused on rebind.
     */
    class CellViewHolder(itemView: View) : AbstractViewHolder(
        itemView
    ) {
        val binding: TableViewCellLayoutBinding = TableViewCellLayoutBinding.bind(itemView)
    }

    class ColumnHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val binding: TableViewColumnHeaderLayoutBinding = TableViewColumnHeaderLayoutBinding.bind(itemView)
        /**
         * The background is captured once, right after inflation and before any bind changes it,
         * so bindColumnHeader can restore it. It is null if the container has no background.
         */
        val defaultBackground = binding.container.background?.constantState
    }

    class RowHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val binding: TableViewRowHeaderLayoutBinding = TableViewRowHeaderLayoutBinding.bind(itemView)
    }

}
