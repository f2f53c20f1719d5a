/*
 * A dialog for editing a maintenance alert, with two layouts chosen by maintenanceType. SERVICE
 * uses a last-service date, an expiry date and two odometer readings; other types use a from/to
 * date range. Every date field opens one shared DatePickerDialog, isLastDateField records which
 * field it is editing, and onDateSet and updateDate write the picked date back through myCalendar.
 * The view fields and maintenanceAlertData are lateinit and never assigned here, so they must be
 * set before onViewCreated or the OK click, and initNewAlert needs myCalendar, which onViewCreated
 * creates. OK copies the fields into maintenanceAlertData and hands it to listener.
 */
package app.ui

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.MaintenanceType
import com.renlavel.gps.tracker.model.MaintenanceAlertData
import com.renlavel.gps.tracker.util.DateTimeUtils
import java.util.Calendar

open class MaintenanceFragment : DialogFragment(), View.OnClickListener {

    lateinit var filterDateFromDate: TextView
    lateinit var filterDateToDate: TextView
    lateinit var tvLastDate: TextView
    lateinit var tvExpiryDate: TextView
    lateinit var tvOdometer: TextView
    lateinit var tvNextOdometer: TextView
    lateinit var tvRemark: TextView
    lateinit var filterReportCancel: ImageView
    lateinit var filterReportOk: ImageView

    private var datePickerDialog: DatePickerDialog? = null
    lateinit var maintenanceAlertData: MaintenanceAlertData
    var spinnerAdapter: ArrayAdapter<String?>? = null
        private set
    lateinit var myCalendar: Calendar
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * True while the last-service or from date is being edited, false for the expiry or to date.
     * showDatePicker, updateDate and onDateSet all read it, so onClick sets it before opening the
     * picker.
     */
    private var isLastDateField: Boolean = true
    var listener: OnSaveListener? = null
    var maintenanceType: MaintenanceType? = null
    var label: String? = null
    var enabled = false
    var remarkText: String? = null

    interface OnSaveListener {
        fun onSave(maintenanceAlertData: MaintenanceAlertData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        myCalendar = Calendar.getInstance()
        filterDateToDate.setOnClickListener(this)
        filterDateFromDate.setOnClickListener(this)
        tvLastDate.setOnClickListener(this)
        tvExpiryDate.setOnClickListener(this)
        filterReportCancel.setOnClickListener(this)
        filterReportOk.setOnClickListener(this)

        dateSetListener =
            DatePickerDialog.OnDateSetListener { datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                onDateSet(datePicker, year, month, dayOfMonth)
            }
        val year = myCalendar[Calendar.YEAR]
        val month = myCalendar[Calendar.MONTH]
        val day = myCalendar[Calendar.DAY_OF_MONTH]
        // A single dialog serves every date field, so showDatePicker resets its shown date and
        // minDate each time it opens.
        datePickerDialog = DatePickerDialog(requireActivity(), dateSetListener, year, month, day)
        // The adapter is only exposed through spinnerAdapter and is not attached to any view here.
        val data = MaintenanceType.getLocale(this) as List<String?>
        val adapter = ArrayAdapter(
            requireActivity(),
            R.layout.spinner_item,
            data
        )
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        spinnerAdapter = adapter

    }

    /**
     * Always passes false to updateDate, so what is written depends only on type and
     * isLastDateField. In the non-SERVICE from field, a picked day 10 fills the from field and
     * sets the to field to day 9 of the same month a year later. A picked 29 February becomes 28
     * February after the year is added, then 27 February.
     */
    private fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {

        myCalendar[Calendar.YEAR] = year
        myCalendar[Calendar.MONTH] = month
        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        // The end date defaults to one year after the picked date, minus one day
        val cal = Calendar.getInstance()
        cal.time = myCalendar.time
        cal.add(Calendar.YEAR, 1)
        cal.add(Calendar.DATE, -1)
        updateDate(false, cal)
    }

    private fun showDatePicker(isFromDate: Boolean) {
        val datePicker = datePickerDialog?.datePicker
        val dateTextView = if (maintenanceType == MaintenanceType.SERVICE) {
            if (isLastDateField) {
                tvLastDate
            } else {
                tvExpiryDate
            }

        } else {
            if (isLastDateField) {
                filterDateFromDate
            } else {
                filterDateToDate
            }
        }
        val dateInText = dateTextView.text.toString()

        val preDateVal = DateTimeUtils.INSTANCE.parseDate(dateInText)
        myCalendar.time = preDateVal
        datePicker?.updateDate(
            myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        )
        // Only the to-date click passes true, which keeps the end date from going before the from
        // date. Every other field resets minDate to 0, because the shared dialog would otherwise
        // keep the last limit.
        if (isFromDate) {
            val formDateVal = DateTimeUtils.INSTANCE.parseDate(filterDateFromDate.text.toString())
            myCalendar.time = formDateVal
            datePicker?.minDate = formDateVal.time
        } else {
            datePicker?.minDate = 0
        }
        datePickerDialog?.show()
    }

    /**
     * Writes myCalendar's date and, in one case, cal's date. With isFromDate true, both fields of
     * the active layout get myCalendar's date. With false, SERVICE writes it to the field named by
     * isLastDateField. The non-SERVICE last-date case fills the whole range, with from set to
     * myCalendar and to set to cal, and returns early.
     */
    fun updateDate(isFromDate: Boolean, cal: Calendar = Calendar.getInstance()) {
        val dateFormat = DateTimeUtils.INSTANCE.getDateFormat()
        val formateDate = dateFormat.format(myCalendar.time)
        val toDate = dateFormat.format(cal.time)
        val dateTextView = if (maintenanceType == MaintenanceType.SERVICE) {
            if (isFromDate) {
                tvExpiryDate.text = formateDate
                tvLastDate
            } else {
                if (!isLastDateField) {
                    tvExpiryDate
                } else {
                    tvLastDate
                }
            }
        } else {
            if (isFromDate) {
                filterDateToDate.text = formateDate
                filterDateFromDate
            } else {
                if (isLastDateField) {
                    filterDateFromDate.text = formateDate
                    filterDateToDate.text = toDate
                    return
                } else {
                    filterDateToDate
                }

            }
        }

        dateTextView.text = formateDate
    }

    /**
     * A new alert starts on today's date, its range ending one year later less a day.
     */
    @JvmOverloads
    fun initNewAlert(isLastDate: Boolean, cal: Calendar = Calendar.getInstance()) {
        isLastDateField = isLastDate
        myCalendar.time = cal.time
        // Cloned so the caller's Calendar is left unchanged. In SERVICE mode the end date is not
        // written.
        val end = cal.clone() as Calendar
        end.add(Calendar.YEAR, 1)
        end.add(Calendar.DATE, -1)
        updateDate(false, end)
    }

    override fun onClick(v: View?) {
        // The from-date and last-date clicks behave alike. Cancel dismisses, and OK is handled
        // separately below because it is not listed here.
        when (v?.id) {
            R.id.filter_date_from_date -> {
                isLastDateField = true
                showDatePicker(false)
            }
            R.id.filter_date_to_date -> {
                isLastDateField = false
                showDatePicker(true)
            }

            R.id.tv_last_date -> {
                isLastDateField = true
                showDatePicker(false)
            }
            R.id.tv_expiry_date -> {
                isLastDateField = false
                showDatePicker(false)
            }

            R.id.filter_report_cancel -> dismiss()
        }
        if (v?.id == R.id.filter_report_ok) {
            if (maintenanceType == MaintenanceType.SERVICE) {
                maintenanceAlertData.lastServiceDate = tvLastDate.text.toString()
                // Empty or non-numeric text counts as 0. The fields are copied in before the
                // zero check, so a rejected save still changes maintenanceAlertData.
                maintenanceAlertData.lastOdometerReading = tvOdometer.text.toString().toIntOrNull() ?: 0
                maintenanceAlertData.nextOdometerReading = tvNextOdometer.text.toString().toIntOrNull() ?: 0
                maintenanceAlertData.dueDate = tvExpiryDate.text.toString()
                maintenanceAlertData.remark = tvRemark.text.toString()
                maintenanceType?.let {
                    maintenanceAlertData.code = it.code
                }
                // Parsed again for the check. An unreadable value counts as 0 and so blocks the
                // save.
                val odo = tvOdometer.text.toString().toIntOrNull() ?: 0
                val nextOdo = tvNextOdometer.text.toString().toIntOrNull() ?: 0
                if (odo == 0 || nextOdo == 0) {
                    val builder = AlertDialog.Builder(context)
                    // Set the title and message for the alert
                    builder.setTitle("")
                    builder.setMessage("Please Fill Odometer Reading")
                    builder.setCancelable(false);
                    // Both buttons only close the warning, and the early return leaves this dialog
                    // open so the readings can be corrected.
                    builder.setPositiveButton("Ok") { dialogInterface, i ->
                        dialogInterface?.cancel()
                    }
                    builder.setNegativeButton("Cancel") { dialog, i -> dialog.cancel() }
                    // Create the Alert dialog
                    val alertDialog = builder.create()
                    alertDialog.show()
                    return
                } else listener?.onSave(maintenanceAlertData)

            } else {
                maintenanceAlertData.startDate = filterDateFromDate.text.toString()
                maintenanceAlertData.dueDate = filterDateToDate.text.toString()
                maintenanceAlertData.remark = tvRemark.text.toString()
                // maintenanceType may be null here, in which case the alert keeps its previous
                // code.
                maintenanceType?.let {
                    maintenanceAlertData.code = it.code
                }
                // This layout saves without any validation.
                listener?.onSave(maintenanceAlertData)
            }
            // Reached only after a save, since the failed odometer check returned earlier.
            dismiss()
        }

    }
}
