/*
 * Collects an analytics filter (a date range plus client, transporter and vehicles) in a
 * dialog-style fragment and passes the chosen vehicle keys and a date-range string to the
 * callback. Client choices come from preferences, and picking a client rebuilds the transporter
 * list from the same data. Picking a transporter asks the activity-scoped AnalyticsViewModel for
 * vehicles, and the transporterData observer refills the vehicle list. Users with the transporter
 * role skip client and transporter, and their own user name loads their vehicles. A shared
 * companion flag blocks clicks while a selection dialog is open, and Apply checks the fields
 * against their placeholder labels before calling back.
 */
package analytics.dashboard

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.ui.BaseFragment
import app.binding.FilterDialogBinding
import app.selection.SelectionDialogFragment
import app.selection2.ResultCallback
import app.selection2.SelectionListener
import app.selectionmode.SelectionMode
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.SelectionData
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.Calendar
import java.util.Date

/**
 * keepActivityOpen decides whether Close also finishes the host activity; callback receives the
 * selected vehicle keys and the date text when Apply passes validation.
 */
class AnalyticsFilterFragment(
    private val keepActivityOpen: Boolean,
    private val callback: ResultCallback
) : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FilterDialogBinding
    /**
     * Assigned in onViewCreated and scoped to the activity; the selection listeners call it, so
     * they only work after the view is created.
     */
    lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * These three placeholder labels are read in onViewCreated; fields are reset to them, and a
     * field still showing its label counts as not chosen.
     */
    private var transporterLabel: String? = null
    private var clientLabel: String? = null
    private var vehicleLabel: String? = null
    /**
     * Set by onClick just before showDatePicker; it decides which field's current date the picker
     * opens on.
     */
    private var pickingFromDate = false

    /**
     * Replaced by the transporterData observer on each successful load; keys are the response map
     * keys, values are vehicle numbers.
     */
    private val vehicleList = mutableListOf<SelectionData>()
    private val transporterList = mutableListOf<SelectionData>()
    /**
     * Filled once in onViewCreated, with the client username as both key and value.
     */
    private val clientList = mutableListOf<SelectionData>()

    /**
     * Keys from the last multi-select, handed to the callback on Apply.
     */
    private var selectedVehicleIds = ArrayList<String>()

    // Lets the system restore the dialog after recreation; the host then replaces it.
    constructor() : this(false, ResultCallback { _, _ -> })

    /**
     * Whole days by integer division of the millisecond gap, so 36 hours gives 1; an end before
     * the start gives zero or a negative count.
     */
    private fun daysBetween(startDate: Date, endDate: Date): Long {
        val diff = endDate.time - startDate.time
        return diff / (1000 * 60 * 60 * 24)
    }

    /**
     * Shows the picked transporter and requests its vehicles; the result reaches vehicleList
     * through observeVehicleData, not through this call.
     */
    private class TransporterSelectionListener(
        private val binding: FilterDialogBinding, private val fragment: AnalyticsFilterFragment
    ) : SelectionListener {
        override fun onItemSelected(selectedItem: SelectionData) {
            super.onItemSelected(selectedItem)
            binding.filterTransporter.text = selectedItem.value
            fragment.analyticsViewModel.loadTransporterData(selectedItem.value)
        }
    }

    /**
     * clientText is the client field's text captured when the dialog opened, so the listener can
     * tell whether the client changed.
     */
    private class ClientSelectionListener(
        private val binding: FilterDialogBinding,
        private val fragment: AnalyticsFilterFragment,
        private val clientText: CharSequence?
    ) : SelectionListener {
        override fun onItemSelected(selectedItem: SelectionData) {
            super.onItemSelected(selectedItem)
            binding.filterClient.text = selectedItem.value
            // The transporter list is rebuilt for the new client, and the field goes back to its
            // placeholder so a transporter must be picked again.
            fragment.loadTransporters(selectedItem.value)

            binding.filterTransporter.text = fragment.transporterLabel

            // The vehicle field is reset only when a different client was chosen; re-picking the
            // same client leaves it as it was.
            if (selectedItem.value != clientText) binding.filterVehicle.text = fragment.vehicleLabel
        }
    }

    /**
     * Each stored entry whose clientUsername equals clientValue adds all its transporter usernames
     * as key/value pairs; each matching entry with none shows its own toast, so the list can end
     * up empty.
     */
    private fun loadTransporters(clientValue: String?) {
        transporterList.clear()
        val clientTransporters = PrefUtils.Companion.clientTransporterData.orEmpty()
            .filter { it?.clientUsername == clientValue }
        for (client in clientTransporters) {
            val transporterItems = client?.transporterUsernames ?: emptyList()
            if (transporterItems.isEmpty()) {
                showToast(getString(R.string.no_transporters_available_for_the_selected_client))
            } else {
                transporterItems.forEach { transporter ->
                    transporterList.add(SelectionData(transporter, transporter))
                }
            }
        }
    }

    /**
     * Observed with this fragment as owner. SUCCESS with a model clears the list, resets the
     * vehicle label and adds one item per map entry, leaving the list empty if data is null; ERROR
     * goes to the host's error handler; other states are ignored.
     */
    private fun observeVehicleData() {
        analyticsViewModel.transporterData.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    response.apiResponseModel?.let { model ->
                        vehicleList.clear()
                        // Resetting the label keeps an earlier "Vehicle(n)" count from showing
                        // against the new list.
                        binding.filterVehicle.text = requireContext().getString(R.string.select_Vehicle)
                        (model.data as Map<*, *>?)?.forEach { (key, value) ->
                            vehicleList.add(
                                SelectionData(
                                    key as String,
                                    (value as VehicleData).vehicleNo.toString()
                                )
                            )
                        }
                    }
                }

                State.ERROR -> {
                    // The host activity must be a BaseActivity, or this cast throws.
                    val baseActivity = activity as BaseActivity
                    baseActivity.handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FilterDialogBinding.inflate(
            inflater, container, false
        )


        binding.setClickListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the activity as owner shares this ViewModel with the activity and anything else
        // scoped to it.
        analyticsViewModel = ViewModelProvider(requireActivity()).get(AnalyticsViewModel::class.java)
        transporterLabel = context?.resources?.getString(R.string.select_Transporter)
        clientLabel = context?.resources?.getString(R.string.select_Client)
        vehicleLabel = context?.resources?.getString(R.string.select_Vehicle)

        // Transporter users get no client or transporter fields; vehicles load straight away for
        // their own user name.
        if (PrefUtils.Companion.role == Authorities.ROLE_TRANSPORTER.authority) {
            binding.filterClient.visibility = View.GONE
            binding.filterTransporter.visibility = View.GONE
            binding.filterClientLabel.visibility = View.GONE
            binding.filterTransporterLabel.visibility = View.GONE
            // With no stored user name nothing loads, and the vehicle field later shows the
            // no-vehicle toast.
            PrefUtils.Companion.userName?.let { analyticsViewModel.loadTransporterData(it) }
        }

        observeVehicleData()
        binding.setClickListener(this)
        // Both date fields start at yesterday: opened on the 10th of a month, both show the 9th in
        // DateTimeUtils' format.
        val today = Calendar.getInstance()
        today.add(Calendar.DAY_OF_MONTH, -1)
        val todayDate = DateTimeUtils.INSTANCE.getDateFormat().format(today.time)
        binding.filterDateFromDate.text = todayDate
        binding.filterDateToDate.text = todayDate

        // Null entries and entries without a client username are skipped.
        PrefUtils.Companion.clientTransporterData.orEmpty()
            .filterNotNull()
            .forEach { client ->
                client.clientUsername?.let { clientValue ->
                    clientList.add(SelectionData(client.clientUsername, clientValue))
                }
            }
    }

    /**
     * While dialogShowing is true every click is ignored; opening a selection dialog sets it, and
     * only setDialogShowing clears it.
     */
    override fun onClick(view: View?) {
        if (dialogShowing) return
        when (view) {
            binding.filterDateFromDate -> {
                pickingFromDate = true
                // The to-date field is passed as the second target, so picking a start date also
                // moves the end date.
                showDatePicker(binding.filterDateFromDate, binding.filterDateToDate)
            }

            binding.filterDateToDate -> {
                pickingFromDate = false
                showDatePicker(binding.filterDateToDate)
            }

            binding.filterClient -> {
                dialogShowing = true
                // Captured before the dialog opens so ClientSelectionListener can compare it with
                // the new pick.
                val clientText = binding.filterClient.text
                activity?.supportFragmentManager?.let {
                    SelectionDialogFragment(
                        clientList,
                        ClientSelectionListener(binding, this, clientText),
                        title = getString(R.string.Search_client)
                    ).show(it, null)
                }
            }

            binding.filterTransporter -> {
                // A transporter can only be chosen after a client, which the code detects by the
                // client field no longer showing its placeholder.
                if (binding.filterClient.text == null || binding.filterClient.text == clientLabel) {
                    showToast(getString(R.string.Select_client))
                } else if (!transporterList.isEmpty()) {
                    dialogShowing = true
                    activity?.supportFragmentManager?.let {
                        SelectionDialogFragment(
                            transporterList,
                            TransporterSelectionListener(binding, this),
                            title = getString(R.string.Search_transporter)
                        ).show(it, null)
                    }
                } else {
                    showToast(getString(R.string.no_transporters_available_for_the_selected_client))
                }
            }

            binding.filterVehicle -> {
                // Transporter users skip the client and transporter checks because their vehicles
                // are already loaded.
                if (PrefUtils.Companion.role == Authorities.ROLE_TRANSPORTER.authority) {
                    if (vehicleList.isNotEmpty()) {
                        dialogShowing = true
                        activity?.supportFragmentManager?.let {
                            SelectionDialogFragment(vehicleList, object : SelectionListener {
                                override fun onListChanged(data: MutableList<SelectionData?>?) {
                                    selectedVehicleIds.clear()
                                    data?.forEach { vehicle ->
                                        selectedVehicleIds.add(vehicle?.key.toString())
                                    }
                                    // The field shows the selection count, for example
                                    // "Vehicle(3)" after three vehicles are picked, which is also
                                    // what makes Apply accept it.
                                    binding.filterVehicle.text = "Vehicle(" + data?.size + ")"
                                }
                            }, mode = SelectionMode.MULTIPLE, title = getString(R.string.home_search_view_hint))
                                .show(it, null)
                        }
                    } else {
                        showToast(getString(R.string.no_vehicle_found))
                    }
                } else if (binding.filterClient.text == clientLabel) {
                    showToast(getString(R.string.Select_client))
                } else if (binding.filterTransporter.text == transporterLabel) {
                    showToast(getString(R.string.select_trans_first))
                } else {
                    if (vehicleList.isNotEmpty()) {
                        activity?.supportFragmentManager?.let {
                            dialogShowing = true
                            SelectionDialogFragment(vehicleList, object : SelectionListener {
                                override fun onListChanged(data: MutableList<SelectionData?>?) {
                                    selectedVehicleIds.clear()
                                    data?.forEach { vehicle ->
                                        selectedVehicleIds.add(vehicle?.key.toString())
                                    }
                                    binding.filterVehicle.text = "Vehicle(" + data?.size + ")"
                                }
                            }, mode = SelectionMode.MULTIPLE, title = getString(R.string.livemap_searchView_hint))
                                .show(it, null)
                        }
                    } else {
                        showToast(getString(R.string.no_vehicle_found_for_the_selected_transporter))
                    }
                }
            }

            binding.filterApplyButton -> {
                if (PrefUtils.Companion.role == Authorities.ROLE_TRANSPORTER.authority) {
                    // For transporter users, the vehicle field must have changed from its
                    // placeholder, meaning a multi-select has run at least once.
                    if (vehicleList.isEmpty() || binding.filterVehicle.text == vehicleLabel) {
                        showToast(getString(R.string.select_vehicle))
                        return
                    }
                } else if ((binding.filterClient.text == clientLabel) || (binding.filterTransporter.text == transporterLabel) || (binding.filterVehicle.text == vehicleLabel)) {
                    showToast(getString(R.string.some_fields_are_not_selected))
                    return
                } else if (vehicleList.isEmpty()) {
                    showToast(getString(R.string.no_vehicle_found_for_the_selected_transporter))
                    return
                }

                // Whole days on both ends: the result reads "<from> 00:00 - <to> 23:59" with the
                // two field texts filled in.
                val dateText = "${binding.filterDateFromDate.text} 00:00 - ${binding.filterDateToDate.text} 23:59"
                callback.onResult(selectedVehicleIds, dateText)
                dismiss()
            }

            // The fragment is always dismissed; the activity is finished as well unless
            // keepActivityOpen is true.
            binding.filterCloseButton -> {
                dismiss()
                if (keepActivityOpen) return
                activity?.finish()
            }

            else -> {}
        }
    }

    /**
     * dateTextView gets the picked date; secondDateTextView, if given, gets the picked date plus
     * six days, moved back to yesterday if that reaches today. The start picker is capped at
     * yesterday, while the end picker runs from the start date to six days after it or yesterday.
     */
    private fun showDatePicker(dateTextView: TextView, secondDateTextView: TextView? = null) {

        // The picker's upper bound is the last millisecond of yesterday.
        val yesterdayEndTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis - 1

        // This one Calendar holds the picker's initial date, receives the picked date in the
        // callback, and is reused to compute the end limit.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -1)

        val datePickerDialog = DatePickerDialog(
            requireActivity(), { _, year, month, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // Opened on the 10th, picking the 1st gives the 7th, which is kept; picking the
                // 6th gives the 12th, which is past now, so yesterday (the 9th) is used.
                val nextDate = Calendar.getInstance().apply {
                    set(year, month, dayOfMonth)
                    add(Calendar.DAY_OF_MONTH, 6)
                }
                val today = Calendar.getInstance()
                if (nextDate.timeInMillis >= today.timeInMillis) {
                    nextDate.time = today.apply { add(Calendar.DAY_OF_MONTH, -1) }.time
                }
                dateTextView.text = DateTimeUtils.INSTANCE.getDateFormat().format(calendar.time)

                secondDateTextView?.text = DateTimeUtils.INSTANCE.getDateFormat().format(nextDate.time)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )

        // startDate always comes from the from-field; secondDate comes from the field being edited
        // and sets where the picker opens.
        val startDate = DateTimeUtils.INSTANCE.parseDate(binding.filterDateFromDate.text.toString())
        val secondDate = DateTimeUtils.INSTANCE.parseDate((if (pickingFromDate) binding.filterDateFromDate else binding.filterDateToDate).text.toString())

        datePickerDialog.datePicker.apply {

            calendar.time = secondDate
            updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            // The start-date picker keeps this limit, so neither date can be today or later.
            maxDate = yesterdayEndTime
            if (binding.filterDateFromDate == dateTextView) {
                maxDate = yesterdayEndTime
            } else {
                // The end date is limited to six days after the start date and to yesterday
                val today = Calendar.getInstance().time
                // A start more than six whole days ago caps the end at start plus six days;
                // otherwise the cap is yesterday. Opened on the 10th, a start on the 1st gives a
                // diff of 9 and a cap of the 7th, while a start on the 6th gives the 9th.
                val diff = daysBetween(startDate, today)
                val range = if (diff > 6) {
                    // This changes the shared calendar, but the date callback sets year, month and
                    // day again before formatting.
                    calendar.apply {
                        time = startDate
                        add(Calendar.DAY_OF_MONTH, 6)
                    }.timeInMillis
                } else {
                    Calendar.getInstance().apply {
                        add(Calendar.DAY_OF_MONTH, -1)
                    }.timeInMillis
                }
                maxDate = range
                // The end date cannot come before the start date.
                minDate = startDate.time
            }
        }

        datePickerDialog.show()
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The flag lives in the companion, so every instance in the process shares it.
     */
    companion object {
        // Set while a selection dialog is open so further clicks are ignored
        private var dialogShowing = false

        /**
         * Clearing the flag through this method is the only way clicks work again after a
         * selection dialog has been opened.
         */
        fun setDialogShowing(showing: Boolean) {
            dialogShowing = showing
        }
    }
}
