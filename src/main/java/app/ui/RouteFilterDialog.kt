/*
 * Collects a from/to date and time range and passes it, as one dateRange string, to the host
 * activity. onViewCreated fills both date fields from the shared myCalendar, then installs the
 * picker callbacks. Each click on a field records whether the from side was chosen, so the date
 * and time pickers know which field to seed from and write back into. Date picks also suggest an
 * end date, and the date picker's allowed range depends on the host activity type and on maxDays.
 * On OK, the four field texts are joined and, in 12-hour mode, reformatted before the listener
 * gets them.
 */
package app.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.binding.RouteFilterDialogBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity
import com.renlavel.gps.tracker.fuel.FuelChartReportActivity
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.report.ELockReportActivity
import com.renlavel.gps.tracker.report.FuelConsumedReportActivity
import com.renlavel.gps.tracker.report.GeofenceReportActivity
import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity
import com.renlavel.gps.tracker.route.RouteActivity
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.Calendar
import java.util.Date

/**
 * Dialog for choosing a from/to date and time range. The host activity must implement
 * OnFilterCompleteListener. Dismissal always posts false to mIsDismissed, and when keepActivityOpen
 * is false, Cancel also finishes the host activity.
 */
class RouteFilterDialog(
        private val mIsDismissed: MutableLiveData<Boolean>,
        private val title: String?, private val keepActivityOpen: Boolean) : DialogFragment(), View.OnClickListener {

    /**
     * This is assigned in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RouteFilterDialogBinding
    /**
     * Each field click sets this before its picker opens. It picks which text seeds the picker and
     * which field gets the result.
     */
    private var isFromSelected = false
    /**
     * updateDateFields sets this to true on the initial fill. Only the first date pick afterwards
     * takes its else branch and clears it, and it stays false after that.
     */
    private var isToFieldActive = false
    /**
     * The date and time pickers both read and write this one calendar. showDatePicker also
     * overwrites it with the parsed field text, and with the from date for the to picker.
     */
    private lateinit var myCalendar: Calendar
    /**
     * Only dateRange is filled in before the object goes to the listener.
     */
    private var routeFilter: RouteFilterObject? = null
    private var filterListener: RouteFilterDialog.OnFilterCompleteListener? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var timeSetListener: TimePickerDialog.OnTimeSetListener? = null

    // Lets the system restore the dialog after recreation; it takes its listener from the host.
    constructor() : this(MutableLiveData(), null, false)
    /**
     * This caps how many days after the from date the to picker allows for the five range-limited
     * activities. checkHistoryAuthority can raise it.
     */
    private var maxDays = 6
    private var fallbackDays = 7

    /**
     * The cast is rethrown as a ClassCastException whose message names the host activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            filterListener = activity as OnFilterCompleteListener
        } catch (ex: ClassCastException) {
            throw ClassCastException("$activity must implement OnCompleteListener")
        }

    }

    /**
     * The listener is called only from the OK button, with the filter whose dateRange is set.
     */
    interface OnFilterCompleteListener {
        fun onFilterComplete(filter: RouteFilterObject?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.route_filter_dialog, container, false)
        binding = RouteFilterDialogBinding.bind(v)

        binding.filterTitle.text = title
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createFilter()
        binding.filterDateToDate.setOnClickListener(this)
        binding.filterDateFromDate.setOnClickListener(this)
        binding.filterDateFromTime.setOnClickListener(this)
        binding.filterDateToTime.setOnClickListener(this)
        binding.filterReportCancel.setOnClickListener(this)
        binding.filterReportOk.setOnClickListener(this)

        // The calendar starts at now; the dashboard moves it back one day, so both date fields
        // open on yesterday.
        myCalendar = Calendar.getInstance()

        if (activity is AnalyticsDashboardActivity) {
            myCalendar.add(Calendar.DATE, -1)
            // Hide the "From time" & "To time" pickers and resize other elements accordingly.
            // From time picker
            binding.filterDateFromTime.visibility = View.GONE
            // To time picker
            binding.filterDateToTime.visibility = View.GONE
            // With the time pickers gone, the to-date label and field are re-anchored right of the
            // label column, with the field below its label.
            binding.toDateLabel.layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.RIGHT_OF, binding.labelColumn.id)
            }

            binding.filterDateToDate.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.RIGHT_OF, binding.labelColumn.id)
                addRule(RelativeLayout.BELOW, binding.toDateLabel.id)
            }
        }

        // Only in 12-hour mode are the default times replaced by a full-day range.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            binding.filterDateToTime.text = "11:59 PM"
            binding.filterDateFromTime.text = "12:00 AM"
        }

        // This must run before any date picker opens, since showDatePicker reads maxDays.
        checkHistoryAuthority()

        // On the initial fill, both date fields get myCalendar's date, and the calendar passed in
        // is ignored.
        updateDateFields(true, Calendar.getInstance())

        // The callbacks are created last. They are only used by pickers opened from later clicks.
        dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth -> onDateSet(year, month = monthOfYear, day = dayOfMonth) }

        timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute -> onTimeSet(hourOfDay, minute) }
    }

    /**
     * Only the hour and minute change. updateTimeFields then formats the calendar into the field
     * chosen by isFromSelected.
     */
    private fun onTimeSet(hourOfDay: Int, minute: Int) {
        myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        myCalendar.set(Calendar.MINUTE, minute)
        updateTimeFields()
    }

    /**
     * This stores the picked date and suggests an end date. The five range-limited activities add
     * 6 days and the others add 30, capped at today (yesterday for the dashboard). In a
     * RouteActivity, picking 10 days ago suggests 4 days ago, while picking 2 days ago gives 4
     * days ahead, which is capped to today.
     */
    private fun onDateSet(year: Int, month: Int, day: Int) {
        myCalendar.set(Calendar.YEAR, year)
        myCalendar.set(Calendar.MONTH, month)
        myCalendar.set(Calendar.DAY_OF_MONTH, day)
        val selected = Calendar.getInstance()
        // Only the year, month and day are replaced, so this keeps the current time of day.
        selected.set(year, month, day)
        selected.add(Calendar.DATE, if (activity is AnalyticsDashboardActivity || activity is RouteActivity ||
                activity is FuelChartReportActivity || activity is TemperatureReportActivity || activity is ELockReportActivity) 6 else 30)
        val today = Calendar.getInstance()
        if (selected.after(today)) {
            if (activity is AnalyticsDashboardActivity) {
                today.add(Calendar.DATE, -1)
            }
            selected.time = today.time

        } else if (selected.timeInMillis == today.timeInMillis) {
            today.add(Calendar.DATE, -1)
            selected.time = today.time
        }
        updateDateFields(false, selected)
    }

    /**
     * The first when opens a picker for the four date and time fields. The from-date picker opens
     * with isToDate false and the to-date picker with true. The second when handles OK and Cancel.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.filter_date_from_date -> {
                isFromSelected = true
                showDatePicker(false)
            }
            R.id.filter_date_from_time -> {
                isFromSelected = true
                showTimePicker()
            }
            R.id.filter_date_to_date -> {
                isFromSelected = false
                showDatePicker(true)
            }
            R.id.filter_date_to_time -> {
                isFromSelected = false
                showTimePicker()
            }
        }

        when (v.id) {
            R.id.filter_report_ok -> {

                // The text has the form "fromDate fromTime - toDate toTime". formatDateRange
                // splits on " - ", so that separator must stay.
                routeFilter?.dateRange = "${binding.filterDateFromDate.text} ${binding.filterDateFromTime.text} - ${binding.filterDateToDate.text} ${binding.filterDateToTime.text}"


                var dateRange = routeFilter?.dateRange

                if (PrefUtils.Companion.isTweleveHourTimeFormat()) {

                    // In 12-hour mode, both halves are reparsed from the AM/PM date-time format
                    // and written in the minute format. In 24-hour mode, the text passes through
                    // unchanged.
                    dateRange = formatDateRange(dateRange)

                }
                routeFilter?.dateRange = dateRange

                // The listener runs before dismiss, so it sees the range before onDismiss posts to
                // the LiveData.
                filterListener?.onFilterComplete(routeFilter)
                dismiss()
            }
            R.id.filter_report_cancel -> {
                // Cancel never calls the listener.
                dismiss()
                if (!keepActivityOpen) activity?.finish()
            }
        }
    }

    /**
     * The picker opens on the date parsed from the field chosen by isFromSelected. Its upper bound
     * is now minus one second unless a rule below tightens it.
     */
    private fun showDatePicker(isToDate: Boolean) {
        var endOfDay = System.currentTimeMillis() - 1000
        val dateDialog = DatePickerDialog(requireActivity(), dateSetListener, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
        val datePicker = dateDialog.datePicker
        myCalendar.time = DateTimeUtils.INSTANCE.parseDate(if (isFromSelected) binding.filterDateFromDate.text.toString() else binding.filterDateToDate.text.toString())
        datePicker.updateDate(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH))

        // For these five activities, the from picker is capped at now (yesterday for the
        // dashboard). The to picker is limited to maxDays after the from date when that date is
        // older than maxDays. Because the branch below resets minDate to the from date, with
        // maxDays 6 and a from date 10 days ago the to picker allows 10 through 4 days ago.
        if (activity is AnalyticsDashboardActivity || activity is RouteActivity || activity is FuelChartReportActivity
                || activity is TemperatureReportActivity || activity is ELockReportActivity) {
            if (isFromSelected) {
                if (activity is AnalyticsDashboardActivity) {
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DATE, -1)
                    datePicker.maxDate = yesterday.timeInMillis
                } else {
                    datePicker.maxDate = endOfDay
                }

            } else {
                val fromDate = DateTimeUtils.INSTANCE.parseDate(binding.filterDateFromDate.text.toString())
                val days = daysBetween(fromDate, today())
                if (days > maxDays) {
                    myCalendar.time = fromDate
                    myCalendar.add(Calendar.DATE, maxDays)
                    datePicker.maxDate = myCalendar.timeInMillis
                    datePicker.minDate = myCalendar.timeInMillis
                } else {
                    if (activity is AnalyticsDashboardActivity) {
                        val yesterday = Calendar.getInstance()
                        yesterday.add(Calendar.DATE, -1)
                        datePicker.maxDate = yesterday.timeInMillis
                    } else {
                        datePicker.maxDate = endOfDay
                    }

                }
            }
        } else {
            datePicker.maxDate = endOfDay
        }

        // Every to picker starts at the from date. For these three reports, a from date more than
        // 30 days ago caps the end at 30 days after it; otherwise the cap stays at now minus one
        // second.
        if (isToDate) {
            val fromDate = DateTimeUtils.INSTANCE.parseDate(binding.filterDateFromDate.text.toString())
            myCalendar.time = fromDate
            datePicker.minDate = fromDate.time
            if ((activity is SpeedVsDistanceReportActivity) || (activity is FuelConsumedReportActivity) || (activity is GeofenceReportActivity)) {
                if (daysBetween(fromDate, today()) > 30L) {
                    myCalendar.add(Calendar.DATE, 30)
                    endOfDay = myCalendar.timeInMillis
                }
                datePicker.maxDate = endOfDay
            }
        } else datePicker.minDate = 0
        dateDialog.show()

    }

    /**
     * Integer division counts whole 24-hour spans, so 36 hours gives 1 and an end before the start
     * gives a negative result.
     */
    private fun daysBetween(start: Date, end: Date) = (end.time - start.time) / (24 * 60 * 60 * 1000)

    private fun today() = Calendar.getInstance().time

    private fun showTimePicker() {

        // The dashboard hides both time fields, so no time picker opens for it.
        if (activity is AnalyticsDashboardActivity) return
        // If the text does not parse, the calendar keeps its current time, and the picker opens on
        // that.
        DateTimeUtils.INSTANCE.parseTime(if (isFromSelected) binding.filterDateFromTime.text.toString() else binding.filterDateToTime.text.toString())?.let {
            myCalendar.time = it
        }
        // The picker's 24-hour flag follows the same preference that formats the time fields.
        val timePickerDialog = if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            TimePickerDialog(activity, timeSetListener, myCalendar.get(Calendar.HOUR_OF_DAY),
                    myCalendar.get(Calendar.MINUTE), false)
        } else {
            TimePickerDialog(activity, timeSetListener, myCalendar.get(Calendar.HOUR_OF_DAY),
                    myCalendar.get(Calendar.MINUTE), true)

        }
        timePickerDialog.show()
    }

    /**
     * dateFrom always comes from myCalendar, the picked date, and dateTo comes from selected, the
     * suggested end date.
     */
    private fun updateDateFields(isDialogOpen: Boolean, selected: Calendar) {
        val dateMonthFormat = DateTimeUtils.INSTANCE.getDateFormat()
        val dateFrom = dateMonthFormat.format(myCalendar.time)
        val dateTo = DateTimeUtils.INSTANCE.getDateFormat().format(selected.time)
        when {
            isDialogOpen -> {
                binding.filterDateToDate.text = dateFrom
                binding.filterDateFromDate.text = dateFrom
                isToFieldActive = true
            }
            !isToFieldActive -> {
                if (isFromSelected) {
                    binding.filterDateFromDate.text = dateFrom
                    // In a RouteActivity, picking a from date makes the range a single day.
                    if (activity !is RouteActivity) binding.filterDateToDate.text = dateTo else binding.filterDateToDate.text = dateFrom
                } else {
                    binding.filterDateToDate.text = dateFrom
                }
            }
            else -> {
                binding.filterDateFromDate.text = dateFrom
                if (activity is RouteActivity) binding.filterDateToDate.text = dateFrom else binding.filterDateToDate.text = dateTo
                isToFieldActive = false
            }
        }
    }


    private fun updateTimeFields() {
        // The format follows the same 12/24-hour preference used by the pickers and the OK button.
        val timeFormat = if (PrefUtils.Companion.isTweleveHourTimeFormat()) DateTimeUtils.INSTANCE.getTimeAmPmFormat() else DateTimeUtils.INSTANCE.getTimeFormat()
        val time = timeFormat.format(myCalendar.time)

        if (isFromSelected) binding.filterDateFromTime.text = time else binding.filterDateToTime.text = time

    }

    /**
     * This expects two halves around " - ". A missing second half makes get(1) throw, and a half
     * that fails to parse makes the formatter's parse fail.
     */
    private fun formatDateRange(dateTime: String?): String {
        val dateTimeAmPmFormat = DateTimeUtils.INSTANCE.getDateTimeAmPmFormat()
        val normalDateFormat = DateTimeUtils.INSTANCE.getDateMinuteFormat()
        val startTime = dateTimeAmPmFormat.parse(dateTime?.split(" - ")?.get(0)
                ?: "")
        val endTime = dateTimeAmPmFormat.parse(dateTime?.split(" - ")?.get(1)
                ?: "")
        val startDate = normalDateFormat!!.format(startTime)
        val endDate = normalDateFormat!!.format(endTime)
        return "$startDate - $endDate"
    }

    private fun createFilter() {
        // A new filter is made on each view creation, so a recreated dialog starts with an empty
        // filter.
        routeFilter = RouteFilterObject()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mIsDismissed.value = false
    }

    private fun checkHistoryAuthority() {
        val authorities = PrefUtils.Companion.getAuthorities() ?: return
        // Holding this authority widens the to-date window from 6 to 19 days after the
        // from-date. No stored authorities keeps 6.
        if (authorities.contains("TWENTY_DAY_HISTORY_AUTHORITY")) maxDays = 19
    }

}
