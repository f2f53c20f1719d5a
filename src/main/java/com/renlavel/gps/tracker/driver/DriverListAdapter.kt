/*
 * Binds driver rows for a RecyclerView and filters them by name. updateList stores the full list
 * and shows all of it, while the Filter builds a subset of that full list into filteredList, which
 * row count and binding both read. Each row wires its call and detail buttons to the
 * DriverActionListener and passes the name to TextHighlighter together with the last search query,
 * the vehicle ouid and the driver's enabled flag.
 */
package com.renlavel.gps.tracker.driver

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.DriverListItemBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.util.TextHighlighter
import java.util.ArrayList
import java.util.Locale

/**
 * selectMode makes the call button select the driver instead of dialing.
 */
class DriverListAdapter(
    private val context: Context,
    private val selectMode: Boolean,
    private val vehicleOuid: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Rows currently shown, set either by updateList or by the filter's results.
     */
    var filteredList: List<DriverData> = ArrayList()
    var allDrivers: List<DriverData>? = null
        private set
    /**
     * Last lowercased query, kept so rows bound after filtering pass it to the highlighter.
     */
    var searchQuery: String? = null
    private val textFormatter = TextHighlighter().setMode(TextHighlighter.MatchMode.CHARACTERS)
    var listener: DriverActionListener? = null

    /**
     * Replaces both lists, so any active filter is dropped until the query changes again.
     */
    fun updateList(list: List<DriverData>) {
        allDrivers = list
        filteredList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
        return DriverViewHolder(
            LayoutInflater.from(context).inflate(R.layout.driver_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as DriverViewHolder, position)
    }

    fun bindViewHolder(holder: DriverViewHolder, position: Int) {
        val driver = filteredList[position]
        holder.binding.tvDriverName.text = driver.firstName + " " + driver.lastName
        holder.binding.tvVehicleNo.text = driver.vehicleNo

        val number = driver.phoneNo
        // A missing or empty number swaps in the red call button drawable.
        val resId =
            if (number != null && !TextUtils.isEmpty(number)) R.drawable.driver_list_call_btn else R.drawable.driver_list_call_btn_red
        holder.binding.btnCall.background = ContextCompat.getDrawable(context, resId)

        holder.binding.btnCall.setOnClickListener {
            if (!selectMode) {
                callDriver(driver)
            } else {
                if (listener != null) listener!!.onDriverSelected(driver)
            }
        }

        holder.binding.btnDetail.setOnClickListener { if (listener != null) listener!!.onDriverSelected(driver) }

        applyHighlight(
            holder.binding.tvDriverName,
            driver.firstName + " " + driver.lastName,
            vehicleOuid,
            driver.isEnabled
        )
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this on a worker thread and hands its result to publishResults on the
             * main thread. Matching is a substring test on "first last": the query "Jo S" becomes
             * "jo s" and keeps a driver named John Smith, whose full name lowercases to "john
             * smith".
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterList = ArrayList<DriverData>()
                searchQuery = constraint.toString().lowercase(Locale.getDefault())

                // An empty query restores every driver.
                if (searchQuery?.isEmpty() == true) {
                    allDrivers?.let { filterList.addAll(it) }
                } else if (allDrivers != null) {
                    for (d in allDrivers!!) {
                        val first = d.firstName?.lowercase()
                        val last = d.lastName?.lowercase()
                        val fullName = "$first $last"
                        if (fullName.contains(searchQuery.toString())) {
                            filterList.add(d)
                        }
                    }
                }

                val results = FilterResults()
                results.values = filterList
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Replaces the visible rows with the subset built in performFiltering.
                filteredList = results.values as List<DriverData>
                notifyDataSetChanged()
            }
        }
    }

    private fun callDriver(driverData: DriverData) {
        val number = driverData.phoneNo
        if (number != null && !TextUtils.isEmpty(number)) {
            if (listener != null) listener!!.onCallNumber(number)
        } else {
            Toast.makeText(context, "Phone Number not added", Toast.LENGTH_SHORT).show()
        }
    }

    private fun applyHighlight(view: TextView?, text: String?, ouid: String?, isEnable: Boolean) {
        textFormatter.setTextWithStatus(view, text, searchQuery, ouid, isEnable)
    }

    /**
     * From this adapter, onCallNumber only gets a non-empty number; callDriver shows a toast
     * instead when it is missing.
     */
    interface DriverActionListener {
        fun onDriverSelected(driverData: DriverData)
        fun onCallNumber(number: String?)
    }

    inner class DriverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: DriverListItemBinding = DriverListItemBinding.bind(itemView)
    }
}
