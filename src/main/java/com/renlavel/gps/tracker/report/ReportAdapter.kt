/*
 * Binds a list of StatusReportDTO rows into vehicle status report cards in a RecyclerView. The
 * adapter keeps its own ArrayList of the rows. onBindViewHolder chooses the indicator drawable,
 * distance text and end-address visibility from each row's vehicle status, and stores the row
 * object as a view tag. ReportViewHolder attaches its click handlers once per view. At click time
 * the handlers read the tag back and pass it to a listener held in the companion object, so one
 * listener is shared by every adapter and view holder.
 */
package com.renlavel.gps.tracker.report

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.model.StatusReportDTO
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import databinding.VehicleReportRowNewBinding

open class ReportAdapter(mContext: Context, list: ArrayList<StatusReportDTO?>?) : RecyclerView.Adapter<ReportAdapter.ReportViewHolder>() {
    val context: Context
    /**
     * The adapter owns this list. The constructor copies the caller's rows into a new ArrayList,
     * so later changes to the caller's list do not appear here until replaceData is called.
     */
    var items: ArrayList<StatusReportDTO?>
        private set
    private var resources: Resources

    init {
        context = mContext
        items = ArrayList()
        resources = mContext.resources
        // A null list leaves the adapter empty instead of failing.
        if (list != null) items.addAll(list)
    }

    /**
     * Replaces every row and redraws everything with notifyDataSetChanged, because no per-item
     * difference is computed.
     */
    fun replaceData(data: List<StatusReportDTO?>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Empties the backing list without any notify call, so views already on screen keep their
     * content until the adapter is next notified.
     */
    fun clearData() {
        items.clear()
    }

    /**
     * Puts ePoi on the first line, then endAddress; e.g. "Depot" and "Main St" give "Depot\nMain
     * St". It returns "Not found" only when both are null or empty.
     */
    fun getEndAddressText(reportList: StatusReportDTO?): String {
        val sb = StringBuilder()
        return if (TextUtils.isEmpty(reportList?.endAddress) && TextUtils.isEmpty(reportList?.ePoi)) {
            "Not found"
        } else {
            // When only ePoi is set, the result keeps its trailing newline; for example, "Depot"
            // alone gives "Depot\n".
            if (!TextUtils.isEmpty(reportList?.ePoi)) {
                sb.append(reportList?.ePoi)
                sb.append("\n")
            }
            if (!TextUtils.isEmpty(reportList?.endAddress)) {
                sb.append(reportList?.endAddress)
            }
            sb.toString()
        }
    }

    /**
     * Same rule as getEndAddressText but with sPoi and startAddress.
     */
    fun getStartAddressText(reportList: StatusReportDTO?): String {
        val sb = StringBuilder()
        return if (TextUtils.isEmpty(reportList?.startAddress) && TextUtils.isEmpty(reportList?.sPoi)) {
            "Not found"
        } else {
            if (!TextUtils.isEmpty(reportList?.sPoi)) {
                sb.append(reportList?.sPoi)
                sb.append("\n")
            }
            if (!TextUtils.isEmpty(reportList?.startAddress)) {
                sb.append(reportList?.startAddress)
            }
            sb.toString()
        }
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // Rows may be null because the list holds StatusReportDTO?. Every field is read through
        // ?., so a null row binds "Not found" for both addresses and hides the fuel layout.
        val reportList = items[position]
        val vehicleStatus = VehicleStatus.getByUiValue(reportList?.vehicleStatus)
        val endAddress = getEndAddressText(reportList)
        val startAddress = getStartAddressText(reportList)
        // The start address is shown for every status, while the end address appears only in the
        // RUNNING, OVERSPEED and AC_ON branches below.
        holder.binding.tvStartAddress.text = startAddress
        // The fuel box appears only when consumedFuel is a non-empty string.
        if (TextUtils.isEmpty(reportList?.consumedFuel)) {
            holder.binding.fuelLayout.visibility = View.GONE
        } else {
            holder.binding.fuelLayout.visibility = View.VISIBLE
            holder.binding.tvConsumedFuel.text = reportList?.consumedFuel
        }
        // Every branch sets the visibility of both tvDistance and tvEndAddress, because a recycled
        // view keeps whatever state the row it last showed left behind.
        when (vehicleStatus) {
            VehicleStatus.RUNNING -> {
                holder.binding.tvDistance.visibility = View.VISIBLE
                // A null distance is formatted as 0.0. Only this branch appends the distance unit
                // label from UnitLabels.
                holder.binding.tvDistance.text = DateTimeUtils.INSTANCE.formatDecimal(reportList?.distance ?: 0.0) + " " + UnitLabels.helper.getDistanceLabel(this.context)
                holder.binding.statusIndicator.background = ContextCompat.getDrawable(context, R.drawable.status_green)
                holder.binding.tvEndAddress.visibility = View.VISIBLE
                holder.binding.tvEndAddress.text = endAddress
            }

            VehicleStatus.STOPPED -> {
                holder.binding.tvDistance.visibility = View.GONE
                holder.binding.statusIndicator.background = ContextCompat.getDrawable(context, R.drawable.status_red)
                holder.binding.tvEndAddress.visibility = View.GONE
            }

            VehicleStatus.OVERSPEED -> {
                holder.binding.tvDistance.visibility = View.VISIBLE
                holder.binding.tvDistance.visibility = View.VISIBLE
                holder.binding.statusIndicator.background = ContextCompat.getDrawable(context, R.drawable.status_overspeed)
                holder.binding.tvDistance.text = DateTimeUtils.INSTANCE.formatDecimal(reportList?.distance ?: 0.0)
                holder.binding.tvEndAddress.visibility = View.VISIBLE
                holder.binding.tvEndAddress.text = endAddress
            }

            VehicleStatus.IDLE -> {
                holder.binding.statusIndicator.background = ContextCompat.getDrawable(context, R.drawable.status_yello)
                holder.binding.tvDistance.visibility = View.GONE
                holder.binding.tvEndAddress.visibility = View.GONE
            }

            // AC_ON rows are handled like moving rows: the distance and the end address are both
            // shown.
            VehicleStatus.AC_ON -> {
                holder.binding.statusIndicator.background = ContextCompat.getDrawable(context, R.drawable.ac_report)
                holder.binding.tvDistance.visibility = View.VISIBLE
                holder.binding.tvDistance.text = DateTimeUtils.INSTANCE.formatDecimal(reportList?.distance ?: 0.0)
                holder.binding.tvEndAddress.visibility = View.VISIBLE
                holder.binding.tvEndAddress.text = endAddress
            }

            VehicleStatus.UNREACHABLE -> {
                holder.binding.statusIndicator.background = ContextCompat.getDrawable(context, R.drawable.status_report_inactive)
                holder.binding.tvDistance.visibility = View.GONE
                holder.binding.tvEndAddress.visibility = View.GONE
            }

            else -> {
                // Any status not listed above hides both the distance and the end address.
                holder.binding.tvDistance.visibility = View.GONE
                holder.binding.tvEndAddress.visibility = View.GONE
            }
        }
        holder.binding.tvTime.text = reportList?.time
        // With the twelve-hour preference, both ends go through DateTimeUtils.convertDateTime.
        // Otherwise the stored strings are joined as they are around " to ".
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            val st = DateTimeUtils.convertDateTime(reportList?.startDateTime)
            val et = DateTimeUtils.convertDateTime(reportList?.endDateTime)
            holder.binding.tvDateRange.text = "$st to $et"
        } else {
            holder.binding.tvDateRange.text = reportList?.startDateTime.toString() + " to " + reportList?.endDateTime
        }
        // The tags carry the bound row to the click handlers, which are attached only once in the
        // view holder. Re-tagging on every bind makes a recycled view report the row it currently
        // shows.
        holder.binding.detailsButton.tag = reportList
        holder.itemView.tag = reportList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.vehicle_report_row_new, parent, false)
        return ReportViewHolder(v)
    }

    /**
     * Writes the companion-level listener, so the latest call from any ReportAdapter instance
     * decides where clicks from all of them go. Passing null makes clicks do nothing.
     */
    fun setOnRowClickListener(clickListener: OnRowClickListener?) {
        Companion.listener = clickListener
    }

    /**
     * Binds the row layout through view binding and also looks up several views by id.
     * findViewById gives null for an id that is not in the inflated layout, so those fields are
     * nullable.
     */
    class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: VehicleReportRowNewBinding
        private var itemRoot: View?
        private val reportTime: TextView?
        val reportTotalDistance: TextView?
        private val reportTotalTime: TextView?
        val reportStartAddress: TextView?
        val reportEndAddress: TextView?
        val statusIcon: ImageView?
        val endAddressIcon: ImageView?
        val sideLine: View?

        init {
            binding = VehicleReportRowNewBinding.bind(itemView)
            itemRoot = itemView
            reportTime = itemView.findViewById(R.id.report_time)
            reportTotalDistance = itemView.findViewById(R.id.report_total_distance)
            reportTotalTime = itemView.findViewById(R.id.report_total_time)
            reportStartAddress = itemView.findViewById(R.id.report_start_address)
            reportEndAddress = itemView.findViewById(R.id.report_end_address)
            statusIcon = itemView.findViewById(R.id.iv_status)
            endAddressIcon = itemView.findViewById(R.id.iv_end_address)
            sideLine = itemView.findViewById(R.id.side_line)
            // Both click paths end in the same listener call. The details button sends its own tag
            // and the row sends itemView's tag, and onBindViewHolder sets both to the same row.
            binding.detailsButton.setOnClickListener { v: View? ->
                onDetailsClick(v)
            }
            itemRoot?.setOnClickListener { v: View ->
                onItemClick(v)
            }
        }

        private fun onDetailsClick(view: View?) {
            if (listener != null) {
                // The listener is read at click time, so a listener set after the views were
                // created still receives clicks. The cast expects the tag written by
                // onBindViewHolder.
                listener!!.onStatusReportClick(view?.tag as StatusReportDTO)
            }
        }

        private fun onItemClick(view: View) {
            if (listener != null) {
                listener!!.onStatusReportClick(view.tag as StatusReportDTO)
            }
        }
    }

    /**
     * Receives the StatusReportDTO of the tapped row, whether the tap was on the whole row or on
     * its details button.
     */
    interface OnRowClickListener {
        fun onStatusReportClick(statusReport: StatusReportDTO?)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * Belongs to the class, not to one adapter. It is shared by all ReportAdapter and
         * ReportViewHolder instances and lives as long as the class does.
         */
        var listener: OnRowClickListener? = null
    }
}
