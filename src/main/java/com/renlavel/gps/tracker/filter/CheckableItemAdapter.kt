/*
 * RecyclerView adapter that shows a sorted list of strings, each with a checkbox, and keeps the
 * checked entries in selectedValues. Without valueMap the selection holds the shown strings; after
 * setMapData the shown strings are map keys and the selection holds their mapped values. getFilter
 * narrows items from keyList and highlights the query. Each published result empties the
 * selection. Checkbox listeners, bindItem and the filter all read and write the same
 * selectedValues, and they report changes through listener.
 */
package com.renlavel.gps.tracker.filter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.TextHighlighter
import java.util.Locale

class CheckableItemAdapter(private val context: Context?, list: ArrayList<String>) :
    RecyclerView.Adapter<CheckableItemAdapter.CheckableViewHolder>(), Filterable {

    /**
     * This is the constructor's list itself, not a copy, so setMapData's addAll also grows the
     * caller's list until updateData or a filter result replaces it.
     */
    private var items: ArrayList<String> = list
    /**
     * The unfiltered source that every filter pass searches, and the count that isAllItemsSelected
     * compares against.
     */
    private var keyList: List<String>? = null
    /**
     * Set by performFiltering to the lowercased query and used only for highlighting in bindItem.
     */
    private var filterText: String? = null
    // Maps each shown item to the value kept in the selection
    private var valueMap: Map<String, String>? = null
    /**
     * Null until first set. A checkbox event, setMapData or selectAll creates it.
     */
    private var selectedValues: MutableSet<String>? = null
    private var allSelected = false
    private val textFormatter = TextHighlighter().setMode(TextHighlighter.MatchMode.CHARACTERS)
    private var filteredItems: ArrayList<String>? = null
    var listener: SelectionListener? = null

    /**
     * Receives false after any uncheck and after every filter publish. Receives true when the
     * selection size equals the current item count.
     */
    interface SelectionListener {
        fun onSelectionChanged(isChecked: Boolean)
    }

    /**
     * Keys are appended to items, not swapped in, and then sorted. keyList takes the keys in the
     * map's own order, unsorted. Example: {"Car"->"u2","Bus"->"u1"} with no stored set gives items
     * [Bus, Car] and a selection of {u1, u2}, so both boxes show checked.
     */
    fun setMapData(mapData: Map<String, String>) {
        valueMap = mapData
        if (valueMap != null) {
            items.addAll(valueMap!!.keys)
        }
        items.sort()
        keyList = ArrayList(valueMap!!.keys)
        if (PrefUtils.Companion.getSelectedOuidsForFilterReport() != null) {
            // A copy, so toggling checkboxes leaves the stored preference set unchanged.
            val copy = PrefUtils.Companion.getSelectedOuidsForFilterReport()?.toMutableSet()
            selectedValues = copy
        } else if (valueMap != null) {
            selectedValues = HashSet<String>(valueMap!!.values)
        }
    }

    /**
     * keyList and items are the same list until a filter result replaces items. selectedSet is
     * copied, so checkbox changes leave the caller's (stored) set as it was. With isAllSelected, the
     * selection is refilled with every item unless the counts already match. A null selectedSet
     * stays empty.
     */
    fun updateData(dataSet: Set<String>, selectedSet: MutableSet<String>?, isAllSelected: Boolean) {
        selectedValues = null
        items.clear()
        items = ArrayList<String>()
        items.addAll(dataSet)
        items.sort()
        keyList = items
        selectedValues = selectedSet?.toMutableSet()
        // Example: 3 items, a selection of 2 and isAllSelected gives a selection of all 3 item
        // strings. A null selection is not created here, so it stays null.
        if (isAllSelected && !(selectedValues != null && items.size == selectedValues!!.size)) {
            selectedValues?.clear()
            selectedValues?.addAll(items)
        }
        allSelected = isAllSelected
        notifyDataSetChanged()
    }

    /**
     * With a map, only currently shown (possibly filtered) items are added, through their mapped
     * values, and items with no mapping are skipped. Nothing calls notifyDataSetChanged, so
     * visible checkboxes change only on their next bind.
     */
    fun selectAll(select: Boolean) {
        if (selectedValues == null) {
            selectedValues = HashSet()
        }
        if (!select) {
            selectedValues!!.clear()
            allSelected = true
        } else if (select && items.isNotEmpty()) {
            if (valueMap != null) {
                for (s in items) {
                    val value = valueMap!![s]
                    if (value != null) {
                        selectedValues!!.add(value)
                    }
                }
                allSelected = true
                return
            }
            selectedValues!!.addAll(items)
            allSelected = true
        }
    }

    /**
     * An empty selection is reported as null, so "nothing checked" and "never set" look the same
     * to callers.
     */
    val selection: MutableSet<String>?
        get() = if (this.selectedValues != null && this.selectedValues!!.size == 0) {
            null
        } else {
            this.selectedValues
        }

    /**
     * This compares against keyList, the unfiltered size. The check in onCheckedChanged compares
     * against items. Example: 10 keys, 3 shown and all 3 checked makes the listener get true,
     * while this property stays false.
     */
    val isAllItemsSelected: Boolean
        get() = this.selectedValues != null && this.keyList?.size == this.selectedValues?.size

    /**
     * Each holder gets one listener for its whole life. It reads the text view at event time, so
     * it follows whichever item is currently bound.
     */
    inner class CheckableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tvContent)
        val checkBox: CheckBox = itemView.findViewById(R.id.cbSelect)

        init {
            val checkableItemListener = CheckableItemListener(checkBox, textView)
            textView.setOnClickListener(checkableItemListener)
            checkBox.setOnCheckedChangeListener(checkableItemListener)
        }
    }

    /**
     * A tap on the text flips the checkbox, and that flip triggers onCheckedChanged, which does
     * the actual selection update.
     */
    inner class CheckableItemListener(
        private val checkBox: CheckBox,
        private val textView: TextView
    ) :
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        /**
         * This also fires when bindItem sets isChecked. The contains checks make add and remove
         * no-ops when the box already matches the set, but the size check at the end still runs.
         */
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            if (this@CheckableItemAdapter.selectedValues == null) {
                this@CheckableItemAdapter.selectedValues = HashSet()
            }
            // The bound item's string serves as the lookup key, either directly or through
            // valueMap.
            val charSequence = textView.text.toString()
            if (this@CheckableItemAdapter.valueMap == null) {
                if (this@CheckableItemAdapter.selectedValues != null && !this@CheckableItemAdapter.selectedValues!!.contains(
                        charSequence
                    ) && checkBox.isChecked
                ) {
                    this@CheckableItemAdapter.selectedValues!!.add(charSequence)
                } else if (this@CheckableItemAdapter.selectedValues != null && this@CheckableItemAdapter.selectedValues!!.contains(
                        charSequence
                    ) && !checkBox.isChecked
                ) {
                    this@CheckableItemAdapter.selectedValues!!.remove(charSequence)
                    allSelected = false
                    if (listener != null) {
                        listener!!.onSelectionChanged(false)
                    }
                }
            } else if (this@CheckableItemAdapter.selectedValues != null && !this@CheckableItemAdapter.selectedValues!!.contains(
                    this@CheckableItemAdapter.valueMap!![charSequence]
                ) && checkBox.isChecked
            ) {
                val value = this@CheckableItemAdapter.valueMap!![charSequence]
                if (value != null) {
                    this@CheckableItemAdapter.selectedValues!!.add(value)
                }
            } else if (this@CheckableItemAdapter.selectedValues != null && this@CheckableItemAdapter.selectedValues!!.contains(
                    this@CheckableItemAdapter.valueMap!![charSequence]
                ) && !checkBox.isChecked
            ) {
                this@CheckableItemAdapter.selectedValues!!.remove(this@CheckableItemAdapter.valueMap!![charSequence])
                if (listener != null) {
                    listener!!.onSelectionChanged(false)
                }
                allSelected = false
            }
            // Compared with items, so after filtering, checking every visible entry counts as all
            // selected.
            if (this@CheckableItemAdapter.selectedValues != null && this@CheckableItemAdapter.items.size == this@CheckableItemAdapter.selectedValues!!.size) {
                if (listener != null) {
                    listener!!.onSelectionChanged(true)
                }
                allSelected = true
            }
        }

        /**
         * Only the checkbox state changes here. Logging uses the item text as the tag.
         */
        override fun onClick(view: View) {
            if (checkBox.isChecked) {
                checkBox.isChecked = false
                val charSequence = textView.text.toString() + ""
                Log.d(charSequence, checkBox.isChecked.toString() + "")
                return
            }
            checkBox.isChecked = true
            val charSequence = textView.text.toString() + ""
            Log.d(charSequence, checkBox.isChecked.toString() + "")
        }
    }

    /**
     * The checkbox mirrors membership: the raw string without a map, the mapped value with one.
     */
    fun bindItem(checkableViewHolder: CheckableViewHolder, position: Int) {
        checkableViewHolder.textView.text = items[position]
        highlightMatch(checkableViewHolder.textView, items[position])
        var z = false
        if (valueMap == null) {
            if (selectedValues != null && selectedValues!!.contains(items[position])) {
                z = true
            }
        } else if (selectedValues != null
            && selectedValues!!.contains(valueMap!![items[position]])
        ) {
            z = true
        }
        // Because z already matches membership, the onCheckedChanged this assignment triggers
        // neither adds nor removes.
        checkableViewHolder.checkBox.isChecked = z
    }

    private fun highlightMatch(textView: TextView, str: String) {
        textFormatter.setHighlightedText(textView, str, filterText.toString())
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CheckableViewHolder {
        val checkableViewHolder = CheckableViewHolder(
            LayoutInflater.from(context).inflate(R.layout.checkable_item_view, viewGroup, false)
        )
        return checkableViewHolder
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(checkableViewHolder: CheckableViewHolder, position: Int) {
        bindItem(checkableViewHolder, position)
    }

    /**
     * Each call returns a new Filter. State passes between the two phases through the adapter's
     * fields.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the Filter worker thread. Matching is a case-insensitive substring test, so
             * "Ab" matches "cab".
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                filteredItems = ArrayList()
                // Locale.ROOT keeps case folding independent of the device language.
                filterText = charSequence.toString().lowercase(Locale.ROOT)
                // An empty query restores the full keyList.
                if (filterText!!.isEmpty()) {
                    if (keyList != null && filteredItems != null) {
                        filteredItems!!.addAll(keyList!!)
                    }
                } else {
                    val arrayList = ArrayList<String>()
                    if (keyList != null) {
                        for (str in keyList!!) {
                            if (str.lowercase(Locale.ROOT).contains(filterText!!)) {
                                arrayList.add(str)
                            }
                        }
                    }
                    filteredItems = arrayList
                }
                val filterResults = FilterResults()
                filterResults.values = filteredItems
                return filterResults
            }

            /**
             * Runs on the main thread. Every query change, including clearing it, empties the
             * selection and reports not-all-selected.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                if (selectedValues != null) {
                    selectedValues!!.clear()
                }
                if (listener != null) {
                    listener!!.onSelectionChanged(false)
                }
                // Only items is replaced. keyList is kept, so the next query again searches the
                // full set.
                items = filterResults.values as ArrayList<String>
                if (items.isEmpty()) {
                    items = ArrayList()
                }
                notifyDataSetChanged()
            }
        }
    }
}
