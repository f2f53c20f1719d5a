/*
 * Uses the base adapter's lists with its own row binding. init sets the context and empty original
 * and filtered lists. Each new holder keeps its binding in the item view's tag, and binding a row
 * reads that tag back to fill it.
 */
package videoanalysis

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoAnalysisItemBinding
import app.videoanalysis.VideoAnalysisListAdapter

/**
 * The driving-behaviour violations as rows (violation, location, speed, address, time), over the
 * filterable list of VideoAnalysisListAdapter.
 */
class DrivingBehaviourListAdapter(context: Context) : VideoAnalysisListAdapter() {
    init {
        this.context = context
        originalItems = ArrayList()
        filteredItems = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VideoAnalysisItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}.also { it.itemView.tag = binding }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = holder.itemView.tag as VideoAnalysisItemBinding
        // Numbers follow the filtered list, so after filtering the first visible row is 1 again,
        // whatever its place in the full list.
        binding.serialNo = (position + 1).toString()
        binding.item = filteredItems!![position]
    }
}
