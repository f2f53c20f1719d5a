/*
 * Binds fuel summary rows to a RecyclerView and filters them by vehicle number. allItems holds the
 * full list from the last setItems call, and items holds the rows actually shown. setList turns
 * one vehicle's day-wise records into the same row type, so both screens share this layout. The
 * Filter rebuilds items from allItems, and a row click goes to the host context when it implements
 * OnItemClickListener.
 */
package com.renlavel.gps.tracker.fuelsummary

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import binding.FuelSummaryItemBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.DayWiseFuelSummary
import com.renlavel.gps.tracker.model.FuelSummaryData
import com.renlavel.gps.tracker.util.DurationFormatter

class FuelSummaryAdapter(private val context: Context) :
    RecyclerView.Adapter<FuelSummaryAdapter.FuelSummaryViewHolder>(), Filterable {
    /**
     * Holds the rows on screen: the same list as allItems after setItems, and a filtered copy
     * after publishResults.
     */
    private var items: List<FuelSummaryData>? = ArrayList()
    private val clickListener: OnItemClickListener?
    var allItems: List<FuelSummaryData>? = null
        private set
    /**
     * Holds the last query seen by performFiltering.
     */
    var filterText: String = ""

    init {
        // A host that does not implement OnItemClickListener (the day-wise screen) gets rows
        // that open nothing.
        this.clickListener = context as? OnItemClickListener
    }

    inner class FuelSummaryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: FuelSummaryItemBinding = FuelSummaryItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuelSummaryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.fuel_summary_item, parent, false)
        return FuelSummaryViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<FuelSummaryData>?) {
        this.items = items
        // Both fields point at the same list until a filter replaces items with a new copy, so
        // allItems keeps every row for later queries.
        this.allItems = items
        notifyDataSetChanged()
    }

    /**
     * One vehicle's days, shown in the same rows as the summary (no vehicle number).
     */
    fun setList(days: List<DayWiseFuelSummary>) {
        setItems(days.map {
            FuelSummaryData(avgSpeed = it.avgSpeed, maxSpeed = it.maxSpeed, initialVolume = it.initialVolume,
                finalVolume = it.finalVolume, distance = it.distance, date = it.date,
                eTime = DurationFormatter.INSTANCE.formatHoursMinutes(it.engineTime),
                mTime = DurationFormatter.INSTANCE.formatHoursMinutes(it.movementTime))
        })
    }

    override fun getItemCount(): Int {
        // Gives zero rows while items is null.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: FuelSummaryViewHolder, position: Int) {
        val data = items?.get(position)
        holder.binding.vehicleNo.text = data?.vehicleNo
        holder.binding.avgSpeed.text = "${data?.avgSpeed}"
        holder.binding.maxSpeed.text = "${data?.maxSpeed}"
        holder.binding.initialVolume.text = "${data?.initialVolume}"
        holder.binding.finalVolume.text = "${data?.finalVolume}"
        holder.binding.movementTime.text = "${data?.mTime}"
        holder.binding.engineTime.text = "${data?.eTime}"
        holder.binding.date.text = data?.date
        holder.binding.distance.text = "${data?.distance}"
        // The listener is reset on every bind because holders are recycled; it captures this
        // position's data, so a reused view never opens the previous row.
        holder.binding.itemLayout.setOnClickListener { view ->
            data?.let { clickListener?.onItemClick(it) }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Each getFilter call builds a fresh Filter and buffer; performFiltering runs off the
             * main thread and publishResults on it.
             */
            private val filteredItems = ArrayList<FuelSummaryData>()
            override fun performFiltering(constraint: CharSequence): FilterResults? {
                filterText = constraint.toString()
                filteredItems.clear()
                // Only an empty query fills the result; any other query yields an empty list
                if (TextUtils.isEmpty(filterText)) {
                    allItems?.let { filteredItems.addAll(it) }
                } else {
                    // Matching is by substring and ignores case, so "ab12" keeps "MH01AB1234";
                    // rows without a vehicle number, such as those built by setList, never match.
                    allItems?.filter { it.vehicleNo?.contains(filterText, true) == true }?.let { filteredItems.addAll(it) }
                }
                val results = FilterResults()
                results.values = filteredItems
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The result is copied into a new list so items does not share the buffer that
                // performFiltering clears.
                items = ArrayList(results.values as List<FuelSummaryData>)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The host activity implements this to open a vehicle's day-wise detail when a row is tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(data: FuelSummaryData)
    }
}
