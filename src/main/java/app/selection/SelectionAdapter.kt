/*
 * Shows SelectionData rows in a RecyclerView in single or multi mode, with a text filter and
 * checked-state tracking. listData is the visible subset of originalData, and both the Filter's
 * publishResults and selectAll replace it. selectedData holds the checked items; it is seeded from
 * isChecked at construction and then kept in step by checkbox clicks and selectAll.
 * performFiltering writes query, and each holder's bind reads it, so rows bound after a search get
 * the current text. Multi-mode clicks update the item's flag and selectedData, then report to the
 * listener whether the counts show everything is selected.
 */
package app.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiSelectionBinding
import app.binding.SingleSelectionBinding
import app.selection2.SelectionListener
import app.selectionmode.SelectionMode
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.SelectionData
import java.util.Locale

class SelectionAdapter(
    private val selectionType: SelectionMode,
    private val originalData: List<SelectionData>,
    private val listener: SelectionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Holds the binding from the latest onCreateViewHolder call, not one per row.
     */
    private lateinit var singleSelectionBinding: SingleSelectionBinding
    private lateinit var multiSelectionBinding: MultiSelectionBinding
    /**
     * Copy of the list, so filtering and clearing it leave originalData intact; the items
     * themselves are shared, so isChecked changes appear in both.
     */
    private val listData: ArrayList<SelectionData> = ArrayList(originalData)
    private val selectedData: ArrayList<SelectionData> = ArrayList()
    /**
     * Lowercased search text, empty until the filter first runs.
     */
    var query = ""

    init {
        selectedData.addAll(originalData.filter { it.isChecked })
    }
    /**
     * Returns the live list, not a copy, so callers see later selection changes.
     */
    val selectedItems: ArrayList<SelectionData>
        get() = selectedData


    fun notifySelection(selectedItem: SelectionData) {
        listener.onItemSelected(selectedItem)
    }

    /**
     * Sets isChecked on every original item and rebuilds listData from originalData, so any active
     * filter disappears from the view while query keeps its old text.
     */
    fun selectAll(boolean: Boolean) {
        listData.clear()
        selectedData.clear()
        originalData.forEach { it.isChecked = boolean }
        if (boolean) {
            selectedData.addAll(originalData)
        } else {
            // Remove all items from selectedItems that are present in originalData
            selectedData.removeAll(originalData.toSet())
        }
        listData.addAll(originalData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint turns into the text "null" here, but the branch below checks
                // constraint itself and still returns the full list.
                query = constraint.toString().lowercase(Locale.ROOT)
                val filteredData = if (constraint.isNullOrEmpty()) {
                    originalData
                } else {
                    // Case-insensitive substring match: query "ab" keeps a value "Cab", because
                    // both sides are lowercased with Locale.ROOT.
                    originalData.filter { selectionData ->
                        selectionData.value.lowercase(Locale.ROOT).contains(query)
                    }
                }
                return FilterResults().apply {
                    values = filteredData
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                listData.clear()
                // listData is cleared first so it holds exactly the filtered result.
                listData.addAll(results?.values as List<SelectionData>)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Any holder that is not a SingleViewHolder is cast to MultiViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SingleViewHolder -> {
                val data = listData[position]
                holder.bind(data)
                singleSelectionBinding.adapter = this
            }

            else -> {
                val data = listData[position]
                (holder as MultiViewHolder).bind(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored; selectionType alone decides the holder class for every row.
        return if (selectionType == SelectionMode.SINGLE) {
            singleSelectionBinding = SingleSelectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SingleViewHolder(singleSelectionBinding)
        } else {
            multiSelectionBinding = MultiSelectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MultiViewHolder(multiSelectionBinding)
        }
    }

    inner class SingleViewHolder(private val mItemView: SingleSelectionBinding) :
        RecyclerView.ViewHolder(mItemView.root) {
        fun bind(data: SelectionData) {
            mItemView.item = data
            mItemView.query = query
        }
    }

    inner class MultiViewHolder(private val mItemView: MultiSelectionBinding) :
        RecyclerView.ViewHolder(mItemView.root) {
        private val checkBox: CheckBox = mItemView.checkbox
        fun bind(data: SelectionData) {
            mItemView.item = data
            mItemView.query = query
            checkBox.isChecked = data.isChecked
            // Each bind installs a new listener that replaces the previous one, so a recycled view
            // acts on the row it currently shows.
            checkBox.setOnClickListener {
                // The click has already toggled the box, so isChecked gives the new state.
                if (checkBox.isChecked) {
                    selectedData.add(data)
                    data.isChecked = true
                } else {
                    selectedData.remove(data)
                    data.isChecked = false
                }
                // The first argument compares counts only, e.g. 5 selected out of 5 originals
                // gives true.
                listener.onSelectionApplied(
                    selectedData.size == originalData.size,
                    selectedData, data
                )
            }
        }
    }
}
