/*
 * Shows maintenance reminder rows from a list that may be null. Every edit changes that list in
 * place and then sends the matching notify call. With a null list the edits do nothing to the data
 * and getItemCount reports zero. removeItem and restoreItem work by index, so a row taken out at
 * one position can be put back at the same one.
 */
package app.maintenance

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.MaintenanceAlertData

/**
 * Rows of a vehicle's maintenance reminders (type, dates, remark); a tap opens the edit dialog.
 * The list is the caller's own, changed in place.
 */
class MaintenanceAlertAdapter(
    private val activity: Activity,
    private val items: ArrayList<MaintenanceAlertData>?,
    private val listener: AlertActionListener
) : RecyclerView.Adapter<MaintenanceAlertAdapter.AlertViewHolder>() {

    interface AlertActionListener {
        fun showMaintenanceDialog(maintenance: MaintenanceAlertData?)
    }

    inner class AlertViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val type: TextView = view.findViewById<TextView>(R.id.tv_alert_type)
        val dates: TextView = view.findViewById<TextView>(R.id.tv_alert_dates)
        val remark: TextView = view.findViewById<TextView>(R.id.tv_alert_remark)
    }

    /**
     * Replaces the contents of the held list, not the reference, so the adapter and its owner keep
     * sharing one list; every row is then redrawn.
     */
    fun setItems(list: MutableList<MaintenanceAlertData>) {
        items?.clear()
        items?.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * position must lie in 0 until getItemCount(), or removeAt throws IndexOutOfBoundsException;
     * later rows move down by one.
     */
    fun removeItem(position: Int) {
        items?.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Later rows move up by one; position may equal the size to append, e.g. 3 for a list of three
     * rows.
     */
    fun restoreItem(item: MaintenanceAlertData, position: Int) {
        items?.add(position, item)
        notifyItemInserted(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AlertViewHolder(LayoutInflater.from(activity).inflate(R.layout.maintenance_alert_item, parent, false))

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val item = items!![position]
        holder.type.text = item.uiValue
        // The last service date is preferred over the start date, and a dash fills either missing
        // end, e.g. both start dates null gives a dash before the due date.
        val from = item.lastServiceDate ?: item.startDate
        holder.dates.text = activity.getString(R.string.maintenance_dates, from ?: "-", item.dueDate ?: "-")
        holder.remark.text = item.remark
        // The position is read when the tap happens rather than when the row was bound, so the
        // right item opens after earlier rows were removed or restored.
        holder.itemView.setOnClickListener { listener.showMaintenanceDialog(items[holder.bindingAdapterPosition]) }
    }

    override fun getItemCount() = items?.size ?: 0
}
