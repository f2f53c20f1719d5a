/*
 * Base adapter that keeps a full list of VideoAnalysisDataDTO and a filtered view of it, matching
 * vehicleNo against a search string. Subclasses supply the view holders and the binding. The
 * Filter stores query in performFiltering and swaps filteredItems in publishResults, recording
 * whether a non-empty search is active. updateItems refills both lists in place and, while a
 * search is active, reruns the filter with the saved query so new data still respects it.
 */
package app.videoanalysis

import android.content.Context
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO
import java.util.Locale

abstract class VideoAnalysisListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * Both lists start null, and updateItems only fills lists that already exist, so they must be
     * assigned before updates have any effect.
     */
    var originalItems: ArrayList<VideoAnalysisDataDTO>? = null
    var filteredItems: ArrayList<VideoAnalysisDataDTO>? = null
    var query: String? = null
    private var filterActive = false
    var context: Context? = null

    override fun getItemCount(): Int {
        // On the first call with no list, an empty one is created, so later code finds a list.
        if (filteredItems == null) {
            filteredItems = ArrayList()
        }
        return if (filteredItems != null) filteredItems!!.size else 0
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults? {
                query = charSequence.toString()
                var result = filteredItems

                // With an empty query and both lists set, the result is a fresh copy of
                // originalItems; if either list is null, the current filteredItems is kept.
                if (query!!.length == 0) {
                    val items = originalItems
                    if (items != null && filteredItems != null) {
                        // Start over from the full list instead of appending to the previous result
                        result = ArrayList(items)
                    }
                } else {
                    val filteredList = ArrayList<VideoAnalysisDataDTO>()
                    originalItems?.forEach {
                        // Case-insensitive match in the default locale; rows whose vehicleNo is
                        // null never match.
                        if (it.vehicleNo?.lowercase(Locale.getDefault())?.contains(query.toString().lowercase(Locale.getDefault())) == true) {
                            filteredList.add(it)
                        }
                    }
                    result = filteredList
                }

                val filterResults = FilterResults()
                // The list is assigned in publishResults before the view is refreshed.
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                filteredItems = filterResults.values as ArrayList<VideoAnalysisDataDTO>
                // Decides whether updateItems reruns the filter or only refreshes.
                filterActive = charSequence.isNotEmpty()
                notifyDataSetChanged()
            }
        }
    }

    fun updateItems(newItems: List<VideoAnalysisDataDTO>?) {
        originalItems?.clear()
        newItems?.let { originalItems?.addAll(it) }
        filteredItems?.clear()
        newItems?.let { filteredItems?.addAll(it) }
        // filteredItems was just refilled with every item, so the saved query narrows it again.
        if (filterActive) {
            filter.filter(query)
        }else{
            notifyDataSetChanged()
        }
    }
}
