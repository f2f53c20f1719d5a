/*
 * Shows video analysis events in a RecyclerView list. Each row gets a 1-based serial number, an
 * event icon and a tappable, underlined location. setItems swaps the whole backing list and
 * redraws every row. The view holder picks an icon by report type: ADAS rows look up an
 * AdasEventType and DMS rows look up a DmsEventType. Each enum is mapped to a drawable through an
 * exhaustive when.
 */
package app.branoza

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoAnalysisItemBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.AdasEventType
import com.renlavel.gps.tracker.enums.DmsEventType
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO

open class VideoAnalysisAdapter(val mContext: Context): RecyclerView.Adapter<VideoAnalysisAdapter.VideoViewHolder>() {

    /**
     * Holds the list passed to setItems by reference.
     */
    private var items : List<VideoAnalysisDataDTO> = ArrayList()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoViewHolder {
        val viewDataBinding = VideoAnalysisItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(viewDataBinding)
    }
    override fun getItemCount(): Int = items.size

    /**
     * Full refresh. Any list change redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(item : List<VideoAnalysisDataDTO>){
        items = item
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // Passes position + 1, so the first row shows "1".
        holder.bind(items[position], position + 1)
    }

    inner class VideoViewHolder(private val binding: VideoAnalysisItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VideoAnalysisDataDTO, index: Int) {
            with(binding) {
                serialNo = index.toString()
                this.item = item

                // For any other report type, or an event the lookup cannot match, setImageResource
                // is not called and the icon keeps its current image.
                when (item.reportType) {
                    "ADAS" -> {
                        AdasEventType.Companion.getByUiValue(item.adasEvent)?.let { event ->
                            icon.setImageResource(getAdasIconRes(event))
                        }
                    }

                    "DMS" -> {
                        DmsEventType.getByUiValue(item.dmsEvent)?.let { event ->
                            icon.setImageResource(getDmsIconRes(event))
                        }
                    }
                }

                // The span covers the whole string, from 0 to its length, so the entire location
                // is underlined.
                val spannableString = SpannableString(item.loc)
                spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                location.setText(spannableString)
                location.setOnClickListener {
                    openLocation(item.loc)
                }
            }
        }

        /**
         * Opens the location as a maps query URL through ACTION_VIEW, started from the adapter's
         * context.
         */
        private fun openLocation(loc: String?) {
            val gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:$loc")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mContext.startActivity(mapIntent)
        }
    }

    /**
     * This when is an expression over an enum, so it must cover every constant. Adding an
     * AdasEventType value without a branch stops compilation. SAFE_DISTANCE_ALARM and ERROR_CODE
     * share the app icon.
     */
    private fun getAdasIconRes(event: AdasEventType): Int {
        return when (event) {
            AdasEventType.FORWARD_COLLISION -> R.drawable.frd_collision
            AdasEventType.LDW_LEFT -> R.drawable.ldw_left
            AdasEventType.LDW_RIGHT -> R.drawable.ldw_right
            AdasEventType.FORWARD_PROXIMITY -> R.drawable.frd_proximity
            AdasEventType.PEDESTRIAN_COLLISION -> R.drawable.pedstrian_collision
            AdasEventType.CAMERA_BLOCKING -> R.drawable.adas_camera_blocking
            AdasEventType.LOW_VISIBILITY -> R.drawable.low_visiblity
            AdasEventType.SAFE_DISTANCE_ALARM,
            AdasEventType.ERROR_CODE ->  R.drawable.appicon
        }
    }

    /**
     * Exhaustive in the same way over DmsEventType. CAMERA_BLOCKING reuses the ADAS
     * camera-blocking drawable.
     */
    private fun getDmsIconRes(event: DmsEventType): Int {
        return when (event) {
            DmsEventType.Yawning -> R.drawable.yawning_icon
            DmsEventType.Distraction -> R.drawable.distracted_icon
            DmsEventType.Drowsiness -> R.drawable.drowsiness_icon
            DmsEventType.CAMERA_BLOCKING -> R.drawable.adas_camera_blocking
            DmsEventType.Phone -> R.drawable.phone_use_icon
            DmsEventType.Smoking -> R.drawable.smoking_icon
            DmsEventType.Driver_Absence -> R.drawable.driver_absence_icon
        }
    }

}
