/*
 * Base for the report tables on AbstractTableAdapter. It creates and binds the column headers, row
 * headers and corner view itself, and leaves cell content to subclasses through bindCellView.
 * setItems hands columns, rows and cells to setAllItems in one call. Each bound cell gets a click
 * handler that tells the current listener its row, whether that listener came from
 * setItemClickListener or from setActivity.
 */
package app.fuel

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.TableCellBinding
import app.binding.TableViewColumnHeaderLayoutBinding
import app.binding.TableViewRowHeaderLayoutBinding
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.RowHeader

/**
 * Base adapter of the report tables: column headers, numbered rows and cells. A subclass binds
 * its cells; a tap on a cell tells the listener the cell's row.
 */
abstract class TableViewAdapter(protected val context: Context) :
    AbstractTableAdapter<ColumnHeader, RowHeader, Cell>() {

    /** Told the row of a tapped cell. */
    interface TableViewListener {
        fun onItemClick(position: Int)
    }

    /**
     * Only one listener is held, and setItemClickListener and setActivity both overwrite it, so
     * whichever runs last wins.
     */
    private var itemClickListener: TableViewListener? = null

    fun setItemClickListener(listener: TableViewListener?) {
        itemClickListener = listener
    }

    /** The hosting screen: it hears the row taps when it is a listener. */
    fun setActivity(activity: Activity?) {
        // as? yields null for an activity that is not a TableViewListener, which clears any
        // listener set before.
        itemClickListener = activity as? TableViewListener
    }

    fun setItems(columns: List<ColumnHeader>?, rows: List<RowHeader>?, cells: List<List<Cell>>?) {
        setAllItems(columns, rows, cells)
    }

    /** The table reads its items again (setAllItems has already shown them). */
    open fun notifyDataSetChanged() {}

    fun refresh() {
        // Calls the hook, which does nothing unless a subclass overrides it.
        notifyDataSetChanged()
    }

    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        return CellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.table_cell_layout, parent, false))
    }

    /** Binds the cell, then makes its view report a tap on its row. */
    override fun onBindCellViewHolder(holder: AbstractViewHolder, cellItemModel: Cell?, columnPosition: Int, rowPosition: Int) {
        bindCellView(holder, cellItemModel, columnPosition, rowPosition)
        // Set on every bind because holders are reused, so a recycled cell reports its new row.
        // The listener is read at tap time, so one set after binding still hears taps. Tapping any
        // column of row 2 reports 2.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(rowPosition) }
    }

    protected abstract fun bindCellView(holder: AbstractViewHolder, cell: Cell?, columnPosition: Int, rowPosition: Int)

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        return ColumnHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.table_view_column_header_layout, parent, false))
    }

    /**
     * The cast holds because onCreateColumnHeaderViewHolder only makes ColumnHeaderViewHolder. A
     * null header or null mData shows the text "null", because Kotlin's toString on a nullable
     * value returns that word.
     */
    override fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder, columnHeaderItemModel: ColumnHeader?, columnPosition: Int) {
        (holder as ColumnHeaderViewHolder).binding.textView.text = columnHeaderItemModel?.mData.toString()
    }

    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        return RowHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.table_view_row_header_layout, parent, false))
    }

    /**
     * The cast holds because onCreateRowHeaderViewHolder only makes RowHeaderViewHolder; a null
     * header shows "null" here too.
     */
    override fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, rowHeaderItemModel: RowHeader?, rowPosition: Int) {
        (holder as RowHeaderViewHolder).binding.textView.text = rowHeaderItemModel?.mData.toString()
    }

    override fun onCreateCornerView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.table_view_corner_layout, parent, false)
    }

    class CellViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        /**
         * The lookup runs once per holder, when it is created, not on each bind.
         */
        val binding: TableCellBinding = TableCellBinding.bind(itemView)
    }

    class ColumnHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val binding: TableViewColumnHeaderLayoutBinding = TableViewColumnHeaderLayoutBinding.bind(itemView)
    }

    class RowHeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val binding: TableViewRowHeaderLayoutBinding = TableViewRowHeaderLayoutBinding.bind(itemView)
    }
}
