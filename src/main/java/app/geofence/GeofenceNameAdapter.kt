/*
 * Lists geofences and POIs in a RecyclerView and narrows them by name. The constructor list is
 * kept as allItems and starts as filteredData, which getItemCount and bindItem read. NameFilter
 * builds a sublist of allItems on the Filter's worker thread, and publishResults swaps it into
 * filteredData on the UI thread. Row clicks move a gray highlight and pass the GeoDetailData to
 * the Context, which must implement OnItemClickListener.
 */
package app.geofence

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.GeofenceNameItemBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.AssigneeTypes
import com.renlavel.gps.tracker.enums.PlaceType
import com.renlavel.gps.tracker.model.GeoDetailData
import com.renlavel.gps.tracker.util.TextHighlighter
import java.util.Locale

class GeofenceNameAdapter(
    private val context: Context,
    var filteredData: List<GeoDetailData>,
    private val selectedItemId: String,
) :
    RecyclerView.Adapter<GeofenceNameAdapter.NameViewHolder>(), Filterable {
    private var selectedView: View? = null
    /**
     * The cast runs at construction, so a Context that does not implement the interface throws
     * ClassCastException immediately.
     */
    private var listener: OnItemClickListener = context as OnItemClickListener
    /**
     * Holds the unfiltered list, so every search starts from all items and never narrows an
     * earlier result.
     */
    val allItems: List<GeoDetailData> = filteredData
    private val nameFilter = NameFilter()
    private val textTransformer = TextHighlighter().setMode(TextHighlighter.MatchMode.CHARACTERS)

    var query: String? = null

    inner class NameFilter : Filter() {
        /**
         * The lowercased query is kept in `query`. Rows match when their lowercased name contains
         * it. For example, "dep" matches "Depot A". A null name never matches, because the chain
         * then yields null rather than true. An empty query keeps every row that has a name.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            query = charSequence.toString().lowercase(Locale.ROOT)

            val filterResults = FilterResults()
            val newlist = allItems.filter {
                return@filter it.name?.lowercase(Locale.ROOT)?.contains(query!!) == true
            }
            filterResults.values = newlist
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Replacing the whole list and calling notifyDataSetChanged keeps the item count and
            // rows consistent.
            filteredData = filterResults.values as List<GeoDetailData>
            notifyDataSetChanged()
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: Any)
    }

    inner class NameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = GeofenceNameItemBinding.bind(view)
    }

    fun bindItem(holder: NameViewHolder, i: Int) {
        // Bound rows always keep extraView hidden.
        holder.binding.extraView.visibility = View.GONE

        val name = filteredData[i]
        holder.binding.tvName.text = name.name?.trim()
        val type = PlaceType.getType(name.type)
        holder.binding.tvPlaceType.text = context.getString(type.uiValue)

        holder.binding.tvPlaceType.setCompoundDrawablesRelativeWithIntrinsicBounds(type.icon, 0, 0, 0)
        // POI rows get the POI label in red on pink; all other rows get the geofence label in
        // green on light green.
        if (name.isPoi) {
            holder.binding.tvCategory.text = context.getString(R.string.POI)
            holder.binding.tvCategory.setTextColor(Color.parseColor("#dc4133"))
            holder.binding.tvCategory.setBackgroundColor(Color.parseColor("#ffd8d8"))
        } else {
            holder.binding.tvCategory.text = context.getString(R.string.GEOFENCE)
            holder.binding.tvCategory.setTextColor(Color.parseColor("#34a548"))
            holder.binding.tvCategory.setBackgroundColor(Color.parseColor("#d8ffdf"))
        }
        // A row is shaded gray when its id equals selectedItemId. selectedView then points at that
        // row, so a later click can clear its shade.
        val selected = name.id == selectedItemId

        if (selected) {
            holder.binding.itemRoot.setBackgroundColor(Color.LTGRAY)
            selectedView = holder.binding.itemRoot
        } else {
            holder.binding.itemRoot.setBackgroundColor(Color.WHITE)
        }

        // Each assignee type shows its label and the size of geoAssignTo. For example, three
        // vehicles read as the vehicle string followed by "(3)". All_Vehicles shows only the "all"
        // string.
        when (name.assignType) {
            AssigneeTypes.VEHICLE -> {
                holder.binding.tvAssignedTo.text =
                    context.resources.getString(R.string.vehicle) + "(" + name.geoAssignTo?.size + ")"
            }
            AssigneeTypes.TRANSPORTER -> {
                holder.binding.tvAssignedTo.text =
                    context.resources.getString(R.string.transporter) + "(" + name.geoAssignTo?.size + ")"
            }
            AssigneeTypes.CLIENT -> {
                holder.binding.tvAssignedTo.text =
                    context.resources.getString(R.string.client) + "(" + name.geoAssignTo?.size + ")"
            }
            AssigneeTypes.GROUP -> {
                holder.binding.tvAssignedTo.text =
                    context.resources.getString(R.string.group) + "(" + name.geoAssignTo?.size + ")"
            }
            AssigneeTypes.All_Vehicles -> {
                holder.binding.tvAssignedTo.text = context.getString(R.string.all)
            }
            else -> {}
        }

        // On click, the previous row turns white before this one turns gray, so a single row stays
        // highlighted. Then the listener receives the bound GeoDetailData.
        holder.binding.itemRoot.setOnClickListener {
            selectedView?.setBackgroundColor(Color.WHITE)
            it.setBackgroundColor(Color.LTGRAY)
            selectedView = it
            listener.onItemClick(name)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.geofence_name_item, parent, false)
        return NameViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }

    override fun getFilter(): Filter {
        return nameFilter
    }

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
