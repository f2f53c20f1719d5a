/*
 * RecyclerView adapter of checkbox rows with a text filter. The caller's `selectedItems` set is
 * the source of truth for checked state. The adapter changes that same set in place and redraws
 * checkboxes from it on every bind. A filter pass builds a new list of matching items, and
 * publishResults swaps it into `visibleItems`. selectAll acts only on the rows currently visible.
 */
package app.geofence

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
import java.util.Locale

class CheckableListAdapter(
    private val context: Context,
    private val items: Set<String>,
    val selectedItems: HashSet<String>,
    private val multiSelect: Boolean
) : RecyclerView.Adapter<CheckableListAdapter.CheckableViewHolder>(), Filterable {

    /**
     * Starts as every item in the set's iteration order and is replaced, not edited, by each
     * filter result.
     */
    private var visibleItems: ArrayList<String> = ArrayList(items)

    inner class CheckableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.cbSelect)
        val textView: TextView = itemView.findViewById(R.id.tvContent)

        // The same listener serves the row, the label and the box, so a tap anywhere on the row
        // toggles the box.
        init {
            val clickListener = CheckableClickListener(checkBox, textView)
            itemView.setOnClickListener(clickListener)
            textView.setOnClickListener(clickListener)
            checkBox.setOnCheckedChangeListener(clickListener)
        }
    }

    inner class CheckableClickListener(
        private val checkBox: CheckBox,
        private val textView: TextView
    ) : View.OnClickListener,
        CompoundButton.OnCheckedChangeListener
    {
        // Set by onClick just before it changes the box programmatically, so that onCheckedChanged
        // treats the change as the user's.
        private var clicked = false
        override fun onClick(view: View) {
            clicked = true
            if(checkBox.isChecked){
                checkBox.isChecked = false
            }else {
                checkBox.isChecked = true
            }
            Log.d("${textView.text}", checkBox.isChecked.toString())
        }

        override fun onCheckedChanged(checkbox: CompoundButton, isChecked: Boolean) {
            // bindItem also sets isChecked when a recycled holder is rebound. Those changes are
            // neither clicked nor pressed and are ignored, so rebinding never edits the selection.
            if (clicked || checkbox.isPressed) {
                clicked = false
                // With multiSelect true, a checked row replaces the whole selection. For example,
                // {A, B} plus a tap on C gives {C}, and unchecking C gives {}. The full refresh
                // unchecks the other visible rows.
                if (multiSelect) {
                    selectedItems.clear()
                    if (checkBox.isChecked) {
                        selectedItems.add(textView.text.toString())
                    }
                    notifyDataSetChanged()
                } else {
                    // In this branch each row toggles independently, and the contains checks keep
                    // a repeated event from doubling or failing.
                    val item = textView.text.toString()
                    if (!selectedItems.contains(item) && checkBox.isChecked) {
                        selectedItems.add(item)
                    } else if (selectedItems.contains(item) && !checkBox.isChecked) {
                        selectedItems.remove(item)
                    }
                    Log.d("selected items", "" + selectedItems.size)
                }
            }
        }
    }

    /**
     * Selection becomes exactly the filtered rows. If filter "ab" shows 2 of 10 items, only those
     * 2 end up selected, and hidden ones are dropped.
     */
    fun selectAll(select: Boolean) {
        if (select) {
            selectedItems.clear()
            for (s in visibleItems){
                selectedItems.add(s)
            }
        } else {
            selectedItems.clear()
        }
        notifyDataSetChanged()
    }

    fun bindItem(holder: CheckableViewHolder, position: Int) {
        holder.textView.text = visibleItems[position]
        holder.checkBox.isChecked = selectedItems.contains(visibleItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.checkable_item_view, parent, false)
        return CheckableViewHolder(view)
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(sequence: CharSequence?): FilterResults {
                val result: ArrayList<String> = ArrayList()
                // A null or empty query restores every item. Otherwise matching is a
                // case-insensitive substring test; Locale.ROOT keeps lowercasing independent of
                // the device language.
                if (sequence == null || sequence.length == 0) {
                    result.addAll(items)
                } else {
                    for (row in items) {
                        if (row.lowercase(Locale.ROOT).contains(
                                sequence.toString().lowercase(
                                    Locale.ROOT
                                )
                            )
                        ) {
                            result.add(row)
                        }
                    }
                }
                val filterResults = FilterResults()
                // values is a new list. publishResults assigns it to visibleItems on the UI
                // thread and then refreshes.
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
                visibleItems = results!!.values as ArrayList<String>
                notifyDataSetChanged()
            }
        }
    }


    override fun onBindViewHolder(holder: CheckableViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
