/*
 * Shows subscription records in a RecyclerView and narrows them by vehicle number through a
 * Filter. updateList puts one list into both fields, and onBindViewHolder and getItemCount read
 * only filteredList. The filter always reads fullList and builds a new list of matches.
 * publishResults swaps that list into filteredList, sets the view model's status to whether any
 * rows remain, then redraws every row.
 */
package app.subscription

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData
import com.renlavel.gps.tracker.subscription.SubscriptionViewModel

import app.binding.SubscriptionExpiredItemBinding

import java.util.Locale

class SubscriptionExpiredAdapter(private var context: Context, private val viewModel: SubscriptionViewModel) : RecyclerView.Adapter<SubscriptionExpiredAdapter.SubscriptionExpiredViewHolder>(), Filterable {

    /**
     * Unfiltered source list; only updateList replaces it, so a filter pass never shrinks it.
     */
    private var fullList: MutableList<SubscriptionExpiredReportData>? = mutableListOf()
    /**
     * Rows currently shown. After updateList it is the same object as fullList until a filter
     * result replaces it.
     */
    var filteredList: MutableList<SubscriptionExpiredReportData>? = mutableListOf()


    /**
     * Binding is created once per inflated row view and reused on every rebind.
     */
    class SubscriptionExpiredViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SubscriptionExpiredItemBinding = SubscriptionExpiredItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionExpiredViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.subscription_expired_item, parent, false)
        return SubscriptionExpiredViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubscriptionExpiredViewHolder, position: Int) {
        val data = filteredList?.get(position)
        holder.binding.apply {
            tvName.text = data?.transporter
            tvVehicle.text = data?.vehicleNo
            tvSubsStart.text = data?.subscriptionStart
            tvSubsDue.text = data?.subscriptionDue
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return filteredList?.size ?: 0
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                val filterPattern = constraint.toString()
                val tempList = mutableListOf<SubscriptionExpiredReportData>()
                // An empty pattern copies every item, restoring the unfiltered view.
                if (filterPattern.isEmpty()) {
                    fullList?.let { tempList.addAll(it) }
                } else {
                    fullList?.let { list ->
                        for (item in list) {
                            // Case-insensitive substring match, with both sides lowercased in the
                            // default locale; a null vehicleNo never matches. Example: pattern
                            // "ab12" matches "XAB123".
                            if (item.vehicleNo?.lowercase(Locale.getDefault())?.contains(filterPattern.lowercase(Locale.getDefault())) == true) {
                                tempList.add(item)
                            }
                        }
                    }
                }
                val results = FilterResults()
                // A new list each pass, read back by the cast in publishResults.
                results.values = tempList
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                filteredList = results?.values as ArrayList<SubscriptionExpiredReportData>
                // True only when at least one row matched.
                viewModel.status.setValue((filteredList?.size ?: 0) > 0)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Stores the same reference in both fields, so the shown list and the source share one object
     * until the next filter pass.
     */
    fun updateList(newList: MutableList<SubscriptionExpiredReportData>?) {
        fullList = newList
        filteredList = newList
        notifyDataSetChanged()
    }
}
