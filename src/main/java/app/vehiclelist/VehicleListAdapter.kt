/*
 * Base RecyclerView adapter for a list of vehicles that keeps every vehicle in allVehicles and
 * shows the subset in visibleVehicles that matches an optional status filter and a lower-case
 * search query. setVehicles stores a new list, then either runs the asynchronous Filter with the
 * current query or rebuilds the visible list synchronously through applyFilters. Both paths toggle
 * the host HomeActivity's no_record_found view and notify the adapter. Subclasses supply the view
 * holders and use bindAddress, highlightText and attachClickListener while binding rows; row
 * clicks reach clickListener.
 */
package app.vehiclelist

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.home.HomeActivity
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.DistanceCalculator
import com.renlavel.gps.tracker.util.DistanceUnit
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.TextHighlighter
import app.listener.VehicleActionListener
import java.util.Collections
import java.util.Locale

abstract class VehicleListAdapter(
    context: FragmentActivity,
    private val useApiAddress: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Master copy of the vehicles. It is locked while being replaced or copied, so the background
     * filter reads a consistent snapshot.
     */
    val allVehicles: ArrayList<VehicleData> = ArrayList()
    val visibleVehicles: ArrayList<VehicleData> = ArrayList()
    /**
     * Rebuilt by applyFilters with the vehicles that pass the status filter, whether or not they
     * match the search text; with no status filter it gets every vehicle.
     */
    private val baseVehicles: ArrayList<VehicleData> = ArrayList()

    var statusFilter: VehicleStatus? = null
    @Volatile var searchQuery: String = ""
    var filterActive: Boolean = false
    var listFiltered: Boolean = false

    var clickListener: VehicleActionListener? = null

    val context: Context = context

    private val highlighter: TextHighlighter =
        TextHighlighter().setMode(TextHighlighter.MatchMode.CHARACTERS)

    // Lower-cased vehicle number and alias used for search matching
    private fun searchableText(data: VehicleData): String {
        val alias = if (TextUtils.isEmpty(data.alias)) "" else data.alias
        return "${data.vehicleNo} $alias".lowercase(Locale.ROOT)
    }

    open fun setVehicles(vehicles: List<VehicleData>) {
        synchronized(allVehicles) {
            allVehicles.clear()
            allVehicles.addAll(vehicles)
        }

        // This sorts the caller's list in place, not allVehicles, which was already copied above.
        if (PrefUtils.Companion.isSortEnable()) {
            Collections.sort(vehicles, VehicleData.stateComparator)
        }

        // When a search is running, the list is refreshed through the asynchronous Filter so the
        // query and status filter are applied off the UI thread.
        if (filterActive) {
            filter?.filter(searchQuery)
        } else {
            if (!listFiltered) {
                visibleVehicles.clear()
                visibleVehicles.addAll(vehicles)
            }
            applyFilters()
        }
        notifyDataSetChanged()
    }

    /**
     * Synchronous filtering on the calling thread. It compares searchQuery as stored, which only
     * performFiltering lower-cases.
     */
    fun applyFilters() {
        visibleVehicles.clear()
        baseVehicles.clear()

        if (statusFilter != null) {
            for (temp in allVehicles) {
                val state = VehicleStatus.getByUiValue(temp.state)

                // With a query, a vehicle must match both the status and the text. Without one, it
                // only needs the status.
                if (searchQuery != "" && state == statusFilter) {
                    if (searchableText(temp).contains(searchQuery)) {
                        visibleVehicles.add(temp)
                    }
                } else {
                    if (state != statusFilter) {
                        continue
                    }
                    visibleVehicles.add(temp)
                }

                // Only reached for vehicles whose status matches, because the other ones hit the
                // continue above.
                baseVehicles.add(temp)
            }
        } else if (searchQuery != "") {
            for (temp in allVehicles) {
                if (searchableText(temp).contains(searchQuery)) {
                    visibleVehicles.add(temp)
                }
                baseVehicles.add(temp)
            }
        } else {
            visibleVehicles.clear()
            visibleVehicles.addAll(allVehicles)
            baseVehicles.addAll(allVehicles)

            // Sorting applies only when there is neither a status filter nor a query; the filtered
            // branches keep the order of allVehicles.
            if (PrefUtils.Companion.isSortEnable()) {
                Collections.sort(visibleVehicles, VehicleData.stateComparator)
            }
        }

        // Assumes the adapter was built with a HomeActivity; any other activity throws
        // ClassCastException here.
        val noRecord = (context as HomeActivity).findViewById<View>(R.id.no_record_found)
        if (visibleVehicles.isEmpty()) {
            noRecord.visibility = View.VISIBLE
        } else {
            noRecord.visibility = View.GONE
        }
        notifyDataSetChanged()
    }

    /**
     * Linear scan for the vehicle closest to temp, measured in meters. It skips UNREACHABLE and
     * NEW vehicles and temp itself, matched by vehicleId, and returns null if nothing qualifies.
     * Missing coordinates count as 0.0. Because the comparison is strict, the first of equally
     * distant vehicles wins.
     */
    fun findNearestVehicle(temp: VehicleData?): VehicleData? {
        var nearestVehicle: VehicleData? = null
        var distance: Double? = null

        for (checkVehicle in allVehicles) {
            val state = VehicleStatus.getByUiValue(checkVehicle?.state)
            if (state != VehicleStatus.UNREACHABLE &&
                state != VehicleStatus.NEW &&
                checkVehicle?.vehicleId != temp?.vehicleId
            ) {
                val tempDistance = DistanceCalculator.calculateDistance(
                    temp?.lat ?: 0.0,
                    temp?.lng ?: 0.0,
                    checkVehicle?.lat ?: 0.0,
                    checkVehicle?.lng ?: 0.0,
                    DistanceUnit.METER
                )
                if (distance == null || tempDistance < distance) {
                    distance = tempDistance
                    nearestVehicle = checkVehicle
                }
            }
        }
        return nearestVehicle
    }

    /**
     * The point of interest comes first: poi "Depot" with address "Main St" gives "At Depot\nMain
     * St". A poi containing "from" gets no "At " prefix. With neither value, the text is either
     * "Not found" or, when useApiAddress is set, left to getAddressFromAPI, which is passed the
     * view.
     */
    fun bindAddress(data: VehicleData, addressView: TextView) {
        val address = StringBuilder().apply {
            append("")
            if (TextUtils.isEmpty(data.poi)) {
                if (TextUtils.isEmpty(data.address)) {
                    if (useApiAddress) {
                        data.getAddressFromAPI(context, addressView, null)
                    } else {
                        append("Not found")
                    }
                } else {
                    append(data.address)
                }
            } else {
                if (data.poi?.contains("from") == false) {
                    append("At ")
                }
                append(data.poi)
                append("\n")
                if (!TextUtils.isEmpty(data.address)) {
                    append(data.address)
                }
            }
        }
        // In the API case this still assigns an empty string, after getAddressFromAPI has been
        // called.
        addressView.text = address.toString()
    }

    fun attachClickListener(view: View?) {
        view?.setOnClickListener { btn ->
            onRowClicked(this, btn)
        }
    }

    /**
     * Highlights the characters of text that match the current searchQuery, using the CHARACTERS
     * match mode set on the highlighter.
     */
    fun highlightText(textView: TextView, text: String) {
        highlighter?.setHighlightedText(textView, text, searchQuery)
    }

    override fun getItemCount(): Int = visibleVehicles.size

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a background thread, so it copies allVehicles under the same
             * lock that setVehicles uses instead of iterating the live list.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {

                // A null constraint becomes the string "null" here.
                searchQuery = constraint.toString().lowercase(Locale.getDefault())
                val allVehicles = synchronized(this@VehicleListAdapter.allVehicles) {
                    ArrayList(this@VehicleListAdapter.allVehicles)
                }
                val filteredVehicles = ArrayList<VehicleData>()

                // A query made only of whitespace counts as no query, so only the status filter
                // applies.
                if (!searchQuery.isBlank()) {
                    if (statusFilter != null) {
                        for (temp in allVehicles) {
                            val state = VehicleStatus.getByUiValue(temp.state)
                            if (state == statusFilter &&
                                searchableText(temp).contains(searchQuery)
                            ) {
                                filteredVehicles.add(temp)
                            }
                        }
                    } else {
                        for (temp in allVehicles) {
                            if (searchableText(temp).contains(searchQuery)) {
                                filteredVehicles.add(temp)
                            }
                        }
                    }
                } else {
                    if (statusFilter != null) {
                        for (temp in allVehicles) {
                            val state = VehicleStatus.getByUiValue(temp.state)
                            if (state == statusFilter) {
                                filteredVehicles.add(temp)
                            }
                        }
                    } else {
                        filteredVehicles.addAll(allVehicles)
                    }
                }

                return FilterResults().apply { values = filteredVehicles }
            }

            /**
             * Runs on the UI thread. Unlike applyFilters, it tolerates a non-HomeActivity context
             * by skipping the no-record view.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results?.values != null) {
                    val filteredVehicles = results.values as ArrayList<VehicleData>
                    visibleVehicles.clear()
                    visibleVehicles.addAll(filteredVehicles)

                    val noRecord = (context as? HomeActivity)
                        ?.findViewById<View>(R.id.no_record_found)

                    if (visibleVehicles.isEmpty()) {
                        noRecord?.visibility = View.VISIBLE
                    } else {
                        noRecord?.visibility = View.GONE
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /**
         * Each row view carries its VehicleData as its tag. Inactive vehicles are ignored;
         * vehicles in NEW state show a "location not available" toast; all others go to
         * clickListener.
         */
        private fun onRowClicked(adapter: VehicleListAdapter, view: View) {
            val data = view.tag as VehicleData?
            val state = VehicleStatus.getByUiValue(data?.state)

            // Inactive vehicles ignore clicks
            if (data != null && !data.active) {
                return
            }

            if (state != VehicleStatus.NEW) {
                adapter.clickListener?.onVehicleDataUpdated(data)
            } else {
                Toast.makeText(
                    adapter.context,
                    adapter.context.resources.getString(R.string.Location_is_not_available),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
