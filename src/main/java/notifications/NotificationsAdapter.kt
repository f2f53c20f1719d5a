/*
 * Feeds an AdapterView list of vehicle notifications that also supports sticky headers, reading
 * from a mutable list of NotificationResponse items that the list widget queries for counts,
 * items, ids, row views and header views. Each row is inflated once, with its child views cached
 * in a ViewHolder stored on the view's tag, and getView refills that holder on every reuse.
 * getView fills the vehicle number, time and address itself and then hands off to
 * bindNotification, which picks the event text and icon by notification type. replaceNotifications
 * swaps the list contents in place and triggers a redraw, and an optional fixed vehicle number
 * overrides the per-item one on every row.
 */
package notifications

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.NotificationType
import com.renlavel.gps.tracker.model.NotificationResponse
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import stickyheaders.StickyHeadersAdapter

/**
 * Serves rows through BaseAdapter and the header band through StickyHeadersAdapter, with both
 * sides reading the same activity and list.
 */
class NotificationsAdapter: BaseAdapter, StickyHeadersAdapter {

    companion object {
        /**
         * The single header id returned for every position, so all rows report the same header
         * group.
         */
        private val HEADER = 1L
    }

    /**
     * Used as the context for inflating layouts and for reading string resources.
     */
    private val activity: Activity
    /**
     * Holds the very list object passed to the constructor, not a copy, so replaceNotifications
     * also empties and refills the caller's list, and outside changes to that list appear here at
     * the next notifyDataSetChanged.
     */
    private val mNotifications: MutableList<NotificationResponse>
    /**
     * Stays null unless the three-argument constructor is used; when non-empty it replaces each
     * row's own vehicle number.
     */
    private var vehicleNo: String? = null

    /**
     * Delegates to the two-argument constructor first and then records the fixed vehicle number
     * for getView to prefer.
     */
    constructor(activity: Activity,
                notificationResponses: ArrayList<NotificationResponse>,
                vehicleNo: String): this(activity, notificationResponses) {
        this.vehicleNo = vehicleNo
    }

    constructor(activity: Activity, notificationSet: MutableList<NotificationResponse>) {
        this.activity = activity
        this.mNotifications = notificationSet
    }

    /**
     * Clears and then refills the held list, then calls notifyDataSetChanged so the list widget
     * queries getCount and getView again. Because the clear runs first, passing in the adapter's
     * own list object leaves it empty.
     */
    fun replaceNotifications(notifications: MutableList<NotificationResponse>){
        this.mNotifications.clear();
        this.mNotifications.addAll(notifications)
        this.notifyDataSetChanged();
    }

    /**
     * Ignores position, so every row shares one header id.
     */
    override fun getHeaderId(position: Int): Long {
        return HEADER
    }

    /**
     * Reuses convertView and its cached HeaderViewHolder when one is given; otherwise it inflates
     * the header layout without attaching it to parent, leaving the list widget to add it.
     */
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup?): View  {
        val inflater = LayoutInflater.from(activity)
        val view: View
        val holder: HeaderViewHolder?
        if (convertView == null) {
            view = inflater.inflate(R.layout.notifications_list_header, parent, false)
            holder = HeaderViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // The cast is to a nullable holder, so a recycled view with no tag yields null and the
            // label assignment below is skipped instead of throwing.
            holder = view.tag as HeaderViewHolder?
        }
        // Every header gets the same fixed label, in line with the single header id.
        holder?.headerTextView?.text = "Yesterday"
        return view
    }
    override fun getCount(): Int {
        return mNotifications.size
    }

    override fun getItem(position: Int): Any {
        // Throws IndexOutOfBoundsException for a position outside 0 until getCount().
        return mNotifications.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Looks the item back up with indexOf, which returns the first element equal to it, so the
        // id normally equals position; of two items that compare equal, the later one gets the
        // earlier one's index.
        return mNotifications.indexOf(getItem(position)).toLong()
    }

    /**
     * Uses the view-holder pattern: a fresh row is inflated and its holder cached in the tag,
     * while a recycled row reuses its holder. Every field is then overwritten, so no text or icon
     * from the row's previous position remains.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View  {
        val inflater = LayoutInflater.from(activity)
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = inflater.inflate(R.layout.notifications_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // A non-null cast: recycled rows are expected to come from this method and to carry a
            // ViewHolder tag.
            holder = view.tag as ViewHolder
        }
        val notificationData = mNotifications.get(position)
        // TextUtils.isEmpty treats null and empty alike, so each row shows its own vehicle number
        // unless a non-empty override was given.
        if (!TextUtils.isEmpty(vehicleNo)){
            holder.vehicleNoView.text = vehicleNo
        }else{
            holder.vehicleNoView.text = notificationData.vehicleNo
        }
        // In twelve-hour mode the stored notiTime goes through DateTimeUtils.convertDateTime;
        // otherwise the stored string is shown unchanged.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            val notiTime = notificationData.notiTime
            val formattedTime = DateTimeUtils.convertDateTime(notiTime);
            holder.dateView.text = formattedTime
        }else{
            holder.dateView.text = notificationData.notiTime
        }
        // A null or empty address is shown as the literal text Not found.
        holder.addressView.text = if(TextUtils.isEmpty(notificationData.address)) "Not found" else notificationData.address
        // Runs last, on the same holder, after the fields shared by every type are set.
        bindNotification(holder, notificationData)
        return view
    }


    /**
     * Chooses the state text and icon from the notification type. Most branches pair a drawable
     * with either a fixed string resource or the item's own notiMessage, and the else branch
     * covers any type without its own branch. Every branch sets both the text and the icon, which
     * keeps a recycled row from showing the icon or text of its previous item.
     */
    fun bindNotification(
        holder: ViewHolder,
        notificationData: NotificationResponse
    ) {
            when (NotificationType.findByType(notificationData.type)) {
                NotificationType.OVERSPEED_NOTIFICAION -> {
                    // the speed is the first standalone number of up to three digits in the message
                    val regex = Regex("\\b(\\d{1,3})\\b")
                    // For a message Speed 120 km/h the match is 120, so the text becomes the
                    // overspeed string, a space and 120. In Speed 1500 nothing matches, because no
                    // word boundary follows the first three digits. In Stopped at 08:05 the match
                    // 08 becomes 8 through toIntOrNull.
                    val value = notificationData.notiMessage?.let {
                        regex.find(
                            it
                        )
                    }
                    holder.stateConditionView.setText(
                        activity.resources.getString(R.string.ntf_vehicle_overSpeed) + " " + value?.value?.toIntOrNull()
                    )
                    holder.stateIconView.setBackgroundResource(R.drawable.report_overspeed)
                }
                NotificationType.IGNITION_ON_NOTIFICATION -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.ntf_vehicle_started))
                    holder.stateIconView.setBackgroundResource(R.drawable.started_vehicle)
                }
                NotificationType.IGNITION_OFF_NOTIFICATION -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.ntf_vehicle_stop))
                    holder.stateIconView.setBackgroundResource(R.drawable.stopped_vehicle)
                }
                NotificationType.ACCHANGE_NOTIFICATION -> {
                    // A case-sensitive substring test: AC ON takes the on branch, while AC OFF, a
                    // lowercase ac on or a null message fall to the off branch.
                    if (notificationData.notiMessage?.contains("ON") == true) {
                        holder.stateIconView.setBackgroundResource(R.drawable.report_ac)
                        holder.stateConditionView.setText(activity.resources.getString(R.string.ntf_vehicle_ac_on))
                    } else {
                        holder.stateIconView.setBackgroundResource(R.drawable.report_ac_off)
                        holder.stateConditionView.setText(activity.resources.getString(R.string.ntf_vehicle_ac_off))
                    }
                }
                NotificationType.IDLE_NOTIFICATION -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.ntf_vehicle_idle))
                    holder.stateIconView.setBackgroundResource(R.drawable.report_idle)
                }
                // Both panic types share one message and one icon.
                NotificationType.PANIC_BUZZER, NotificationType.PANIC -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.Panic_button_is_pressed))
                    holder.stateIconView.setBackgroundResource(R.drawable.panic_notiication)
                }
                NotificationType.BATTERY_DISCONNECTION -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.Battery_disconnected))
                    holder.stateIconView.setBackgroundResource(R.drawable.battery_disconnected_noti)
                }
                NotificationType.GEO_FENCE_IN -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.Geo_fence_In))
                    holder.stateIconView.setBackgroundResource(R.drawable.geofence_in)
                }
                NotificationType.GEO_FENCE_OUT -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.Geo_Fence_out))
                    holder.stateIconView.setBackgroundResource(R.drawable.geofence_out)
                }
                // Shows a fixed string, whereas the UNPARKED branch below shows the item's own
                // notiMessage.
                NotificationType.PARKED -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.vehicle_parked))
                    holder.stateIconView.setBackgroundResource(R.drawable.parked)
                }
                NotificationType.UNPARKED -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.unparked_btm)
                }
                NotificationType.DROWSINESS -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.drowsy))
                    holder.stateIconView.setBackgroundResource(R.drawable.drowsiness_icon)
                }
                NotificationType.DISTRACTION -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.distracted))
                    holder.stateIconView.setBackgroundResource(R.drawable.distracted_icon)
                }
                NotificationType.YAWNING -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.yawing))
                    holder.stateIconView.setBackgroundResource(R.drawable.yawning_icon)
                }
                NotificationType.PHONE_USAGE -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.using_phone))
                    holder.stateIconView.setBackgroundResource(R.drawable.phone_use_icon)
                }
                NotificationType.SMOKING -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.smoking))
                    holder.stateIconView.setBackgroundResource(R.drawable.smoking_icon)
                }
                NotificationType.DRIVER_ABSENCE -> {
                    holder.stateConditionView.setText(activity.resources.getString(R.string.driver_absent))
                    holder.stateIconView.setBackgroundResource(R.drawable.driver_absence_icon)
                }
                // From this branch on, the text is the item's notiMessage as stored, and only the
                // icon varies by type.
                NotificationType.ABNORMAL_DELAY -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(2131230805)
                }
                // Both camera-blocking types share one icon and show their own message.
                NotificationType.ADAS_CAMERA_BLOCKING, NotificationType.DMS_CAMERA_BLOCKING -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.adas_camera_blocking)
                }
                NotificationType.LDW_LEFT -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.ldw_left)
                }
                NotificationType.LDW_RIGHT -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.ldw_right)
                }
                NotificationType.FORWARD_PROXIMITY -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.frd_proximity)
                }
                NotificationType.FORWARD_COLLISION -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.frd_collision)
                }
                NotificationType.PEDESTRIAN_COLLISION -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.pedstrian_collision)
                }
                NotificationType.LOW_VISIBILITY -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.low_visiblity)
                }
                NotificationType.HARSH_ACCELERATION -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.harsh_acceleration)
                }
                NotificationType.HARSH_BRAKING -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.harsh_break)
                }
                NotificationType.HARSH_CORNERING -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.harsh_cornering)
                }
                NotificationType.FUEL_FILL -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(2131231129)
                }
                NotificationType.FUEL_EJECT -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(2131231127)
                }
                NotificationType.CONTINUOUS_DRIVING -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.continuious_driving_icon)
                }
                NotificationType.NIGHT_DRIVING -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.night_driving_icon)
                }
                NotificationType.E_LOCKED_UNLOCKED -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.elock_unlocked)
                }
                NotificationType.E_LOCKED_CLOSED -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.elock_closed)
                }
                NotificationType.LOW_BATTERY -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.low_battery)
                }
                NotificationType.TEMPERED -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.elock_tempered)
                }
                // The maximum and minimum temperature types differ only in their icon.
                NotificationType.TEMPERATURE_MAX_LIMIT1 -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.tem_max)
                }
                NotificationType.TEMPERATURE_MIN_LIMIT1 -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.tem_min)
                }
                NotificationType.PUSHPAKOM -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.puspakom)
                }
                NotificationType.E_LOCK_BATTERY_NOTIFICATION -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.elock_battery_low_icon)
                }
                // The four drive-distance types share this layout and differ only in their icon,
                // which separates over and under and daily and weekly.
                NotificationType.OVER_DRIVE_DAILY_DISTANCE -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.over_drive_daily)
                }
                NotificationType.OVER_DRIVE_WEEKLY_DISTANCE -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.over_drive_weekly)
                }
                NotificationType.UNDER_DRIVE_DAILY_DISTANCE -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.under_drive_daily)
                }
                NotificationType.UNDER_DRIVE_WEEKLY_DISTANCE -> {
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.under_drive_weekly)
                }
                // Shows the message with a separate icon from the E_LOCKED_UNLOCKED branch above.
                NotificationType.E_LOCK_UNAUTHORIZED_UNLOCK->{
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.elock_unauthorized_unlock)
                }
                NotificationType.ABNORMAL_STOPPAGE->{
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.abnormal_stop)
                }
                // The geofence-specific types each show their message with their own icon, apart
                // from the GEO_FENCE_IN and GEO_FENCE_OUT fixed strings.
                NotificationType.GEOFENCE_IDLE->{
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.geofence_idle)
                }
                NotificationType.GEOFENCE_OVERSPEED->{
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.geofence_overspeed)
                }
                NotificationType.GEOFENCE_ENTRY_RESTRICTION->{
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.geofence_entry_r)
                }
                NotificationType.GEOFENCE_EXIT_RESTRICTION->{
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.drawable.geofence_exit_r)
                }
                else -> {
                    // Reached for every type without its own branch, including whatever findByType
                    // returns for a type code it does not recognise; such rows show the message
                    // with the app icon.
                    holder.stateConditionView.setText(notificationData.notiMessage)
                    holder.stateIconView.setBackgroundResource(R.mipmap.appicon)
                }
            }


    }

    /**
     * Looks up the five row views once, when a row is inflated, so getView on a recycled row skips
     * findViewById; each id is expected in the notifications_item layout.
     */
    class ViewHolder(view: View) {
        val vehicleNoView: TextView = view.findViewById(R.id.notification_vehicle_no)
        val addressView: TextView = view.findViewById(R.id.notification_address)
        val dateView: TextView = view.findViewById(R.id.notification_date)
        val stateIconView: ImageView = view.findViewById(R.id.notification_state_icon)
        val stateConditionView: TextView = view.findViewById(R.id.notification_state_condition)
    }

    /**
     * Caches the header's single text view, which getHeaderView reuses through the view tag.
     */
    class HeaderViewHolder(view: View) {
        val headerTextView: TextView = view.findViewById(R.id.header_text)
    }
}
