/*
 * Lets the user pick one of the stored vehicles, loads its profile through ProfileViewModel into
 * the form, and sends the edited values back as a VehicleProfileUpdate. onCreate sets up the
 * spinners, reads the label-to-id map from PrefUtils, registers both observers and only then
 * fetches the first vehicle, so its result reaches bindVehicleData. Choosing another label from
 * the searchable popup fetches that vehicle the same way. The save button validates the fields and
 * sends the update. On a successful update the observer rewrites the map entry, saves the map back
 * to PrefUtils and closes the screen.
 */
package com.renlavel.gps.tracker.profile

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evuegpstracking.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.LoadingStatus
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleType
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.model.VehicleProfileUpdate
import com.renlavel.gps.tracker.util.PrefUtils
import databinding.ActivityVehicleProfileBinding

class VehicleProfileActivity : VehicleProfileBaseActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    lateinit var binding: ActivityVehicleProfileBinding
    /**
     * Label of the vehicle now shown. On a successful update its entry is removed from
     * keysAndvalues before the new label is added.
     */
    var selectedKey: String? = null
    private var arrayAdapter: ArrayAdapter<String>? = null
    private var loadingStatuses: List<String>? = null
    private var overspeedLimits: List<Int>? = null
    private var vehicleId: String? = null
    /**
     * Maps each dropdown label to the value passed to fetchVehicle. onCreate fills it from
     * PrefUtils before any click or observer can read it.
     */
    lateinit var keysAndvalues: MutableMap<String, String>
    private var listView: ListView? = null
    private var searchEditText: EditText? = null
    lateinit var viewModel: ProfileViewModel
    /**
     * A new adapter is built each time the popup opens. SearchTextWatcher and onVehicleSelected
     * both read this field, so they always work on the list of the open popup.
     */
    var popupAdapter: ArrayAdapter<String>? = null

    private fun bindListeners() {
        binding.saveButton.setOnClickListener(this)
    }

    private fun populateSpinners() {
        vehicleTypes = VehicleType.getUiValues(this)
        val vehicleAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, vehicleTypes as List<Any?>)
        binding.vehicleTypeSpinner.adapter = vehicleAdapter
        loadingStatuses = LoadingStatus.getUiValues()
        val loadingStatusAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, loadingStatuses as List<Any?>)
        binding.loadingStatusSpinner.adapter = loadingStatusAdapter
        // bindVehicleData finds the stored overspeed by value in this list, and onClick parses the
        // selected item back with toInt. For example, a stored 65 selects position 3.
        overspeedLimits = listOf(40, 50, 60, 65, 70, 80, 90, 100, 120, 140).toMutableList()
        val overspeedAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, overspeedLimits as MutableList<Int>)
        binding.overspeedSpinner.adapter = overspeedAdapter
    }

    private fun showVehicleDropdown(activity: VehicleProfileActivity, vehiclesList: ArrayList<String>, v: View) {
        activity.popupAdapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, vehiclesList)
        val popupView = LayoutInflater.from(activity).inflate(R.layout.custom_spinner_layout, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val wm: WindowManager = activity.windowManager
        val d: Display = wm.getDefaultDisplay()
        val size = Point()
        d.getSize(size)
        val width = size.x
        // The popup is 250 pixels narrower than the display. A 1080-pixel-wide screen gives an
        // 830-pixel popup.
        popupWindow.width = width - 250
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.animationStyle = android.R.style.Animation_Dialog
        popupWindow.showAsDropDown(activity.binding.vehicleDropdown)
        activity.searchEditText = popupView.findViewById(R.id.edit_text)
        activity.listView = popupView.findViewById(R.id.list_item)
        activity.listView?.adapter = activity.popupAdapter
        // Typing filters popupAdapter. Because the click handler reads the item through that same
        // adapter, a click maps to the visible filtered label and not to the original list
        // position.
        activity.searchEditText?.addTextChangedListener(SearchTextWatcher(activity))
        activity.listView?.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            onVehicleSelected(activity, popupWindow, parent, view, position, id)
        }
    }

    private fun onVehicleSelected(activity: VehicleProfileActivity, popupWindow: PopupWindow, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.binding.vehicleDropdown.text = activity.popupAdapter?.getItem(position)
        activity.selectedKey = activity.popupAdapter?.getItem(position)
        // If the label has no entry in the map, nothing is fetched, but the dropdown text and
        // selectedKey still change to the chosen label.
        val value = activity.keysAndvalues[activity.popupAdapter?.getItem(position)]
        value?.let { activity.viewModel.fetchVehicle(it) }
        popupWindow.dismiss()
    }

    fun observeViewModel() {
        viewModel.getVehicleState().observe(this, Observer { viewModelsResponse ->
            when (viewModelsResponse.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // Only the first entry of vehicleDataList is bound. A null or empty list
                    // leaves the form as it was.
                    val vehicles = (viewModelsResponse.apiResponseModel as ApiResponseModel<*>?)?.vehicleDataList
                    vehicles?.firstOrNull()?.let { bindVehicleData(it) }
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(viewModelsResponse.apiErrorModel?.exception)
                }

                else -> {}
            }
        })
        viewModel.getVehicleUpdateState().observe(this, Observer { vehicleUpdateState ->
            when (vehicleUpdateState.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val vehicle = (vehicleUpdateState.apiResponseModel as ApiResponseModel<*>?)?.data as VehicleData?
                    keysAndvalues.remove(selectedKey)
                    vehicle?.ouid?.let { keysAndvalues[(vehicle.vehicleNo.toString())] = it }
                    // The whole map is written back as JSON, so the next onCreate lists the new
                    // labels.
                    val keysAndValuesJsonString = Gson().toJson(keysAndvalues)
                    PrefUtils.Companion.setKeyAndOuid(keysAndValuesJsonString)
                    Toast.makeText(this, resources.getString(R.string.update_success), Toast.LENGTH_SHORT).show()
                    finish()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(vehicleUpdateState.apiErrorModel?.exception)
                }

                else -> {}
            }
        })
    }

    fun bindVehicleData(vehicleData: VehicleData) {
        binding.vehicleNoInput.setText(vehicleData.vehicleNo)
        binding.aliasInput.setText(vehicleData.alias)
        vehicleId = vehicleData.vehicleId
        vehicleTypes?.let {
            // The vehicle type comes in English and is translated to the displayed language before
            // the lookup. indexOf gives -1 when no spinner entry matches.
            val position = it.indexOf(VehicleType.getEnglishToAnyTranslation(this, vehicleData.vehicleType))
            binding.vehicleTypeSpinner.setSelection(position)
        }
        binding.odometerInput.setText(vehicleData.odometer.toString())
        binding.mileageInput.setText(vehicleData.mileage.toString())
        binding.driverPhoneInput.setText(vehicleData.driverPhoneNo)
        overspeedLimits?.let {
            // The lookup compares the Int overspeed against the fixed limit list, so a value not
            // in that list gives -1.
            val position = it.indexOf(vehicleData.overspeed)
            binding.overspeedSpinner.setSelection(position)
        }
        loadingStatuses?.let {
            val position = it.indexOf(vehicleData.loadingStatus)
            binding.loadingStatusSpinner.setSelection(position)
        }
        binding.remarkInput.setText(vehicleData.remark)
        binding.extraRemarkInput.setText(vehicleData.extraRemark)
    }

    /**
     * Checks run in this order: odometer, then mileage, then vehicle number. The first failure
     * shows its toast and stops. For example, an odometer of "12.5" fails toInt and shows the
     * odometer message even if mileage is also empty.
     */
    override fun onClick(view: View?) {
        val vehicleNo = binding.vehicleNoInput.text.toString()
        val alias = binding.aliasInput.text.toString()
        val mileageText = binding.mileageInput.text.toString()
        val odometerText = binding.odometerInput.text.toString()
        val mileage: Double
        val odometer: Int
        try {
            odometer = odometerText.toInt()
        } catch (e: NumberFormatException) {
            Toast.makeText(this, resources.getString(R.string.Fill_Odometer_field), Toast.LENGTH_SHORT).show()
            return
        }
        try {
            mileage = mileageText.toDouble()
        } catch (e: NumberFormatException) {
            Toast.makeText(this, resources.getString(R.string.Fill_Mileage_field), Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(vehicleNo)) {
            Toast.makeText(this, resources.getString(R.string.Fill_Name), Toast.LENGTH_SHORT).show()
            return
        }
        val vProfileUpdate = VehicleProfileUpdate()
        vProfileUpdate.vehicleId = vehicleId
        vProfileUpdate.newVehicleNo = vehicleNo
        vProfileUpdate.newAliasName = alias
        // This reverses the translation in bindVehicleData: the localized spinner text is turned
        // back into the English type before sending.
        vProfileUpdate.vehicleType = VehicleType.getLocalizedTypeToEnglish(this, binding.vehicleTypeSpinner.selectedItem.toString())
        // The spinner holds the Int limits, so toString().toInt() returns the selected limit
        // unchanged.
        vProfileUpdate.overspeed = binding.overspeedSpinner.selectedItem.toString().toInt()

        // Loading status is sent only while its spinner is visible. Otherwise the field keeps
        // whatever VehicleProfileUpdate sets by default.
        if (binding.loadingStatusSpinner.visibility == View.VISIBLE) {
            vProfileUpdate.loadingStatus = (binding.loadingStatusSpinner.selectedItem.toString())
        }

        vProfileUpdate.driverPhoneNo = binding.driverPhoneInput.text.toString()
        vProfileUpdate.mileage = mileage
        vProfileUpdate.remark1 = binding.remarkInput.text.toString()
        vProfileUpdate.remark2 = (binding.extraRemarkInput.text.toString())
        vProfileUpdate.odometer = odometer
        // The observer's LOADING state may show the animation again. Both SUCCESS and ERROR hide
        // it.
        loadingAnimation.show()
        viewModel.updateVehicle(vProfileUpdate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVehicleProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbarLayout.myToolbar
        setUpActionBar(toolbar, resources.getString(R.string.setting_vehicle_profile))
        populateSpinners()

        // This must run before vehiclesList is built and before any fetch, because both read this
        // map.
        keysAndvalues = PrefUtils.Companion.getKeysAndOuids()

        val vehiclesList = ArrayList<String>()
        vehiclesList.addAll(keysAndvalues.keys)

        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // Observers are attached before the first fetchVehicle so that no state change from it is
        // missed.
        observeViewModel()

        // With no stored vehicles, nothing is fetched, and the form and dropdown keep their layout
        // defaults.
        if (vehiclesList.isNotEmpty()) {
            binding.vehicleDropdown.text = vehiclesList[0]
            selectedKey = vehiclesList[0]
            val value = keysAndvalues[vehiclesList[0]]
            value?.let { viewModel.fetchVehicle(it) }
        }
        // Each click builds a new popup from the same vehiclesList captured here. Filtering the
        // popup does not change that list.
        binding.vehicleDropdown.setOnClickListener { view -> showVehicleDropdown(this, vehiclesList, view) }
        bindListeners()
    }

    private var vehicleTypes: List<String>? = null
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedKey = arrayAdapter?.getItem(position)
        loadingAnimation.show()
        // The fetch happens only when the selected label has a value in the map.
        val selectedVId = keysAndvalues[selectedKey]
        selectedVId?.let { viewModel.fetchVehicle(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    // Custom TextWatcher for the search EditText
    private class SearchTextWatcher(val activity: VehicleProfileActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        /**
         * Each keystroke applies the ArrayAdapter's filter to the popup list. The list then shows
         * only the labels that match the typed text, and clearing the text shows all labels again.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            activity.popupAdapter?.filter?.filter(s)
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
