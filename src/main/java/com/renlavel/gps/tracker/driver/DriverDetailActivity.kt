/*
 * Shows a form for adding a new driver or editing the one the base activity already holds, and
 * sends the result to the view model for saving or updating. On create, the form is filled from
 * that driver or, for a new driver, every date field is set to the shared calendar's date. Tapping
 * a date field builds a date picker, limits its range and records the field in currentView so that
 * onDateChanged writes the chosen date back there. Changing the birth date recomputes the age
 * field, and the update button reads the form into the driver object and validates it.
 */
package com.renlavel.gps.tracker.driver

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.DriverDetailBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.DriverLicense
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.util.DateTimeUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DriverDetailActivity : HiltDriverDetailActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate; nothing in the activity may touch it before setContentView runs.
     */
    lateinit var binding: DriverDetailBinding
    /**
     * The date field the picker was last opened for. It is set only in showDatePicker, so
     * onDateChanged needs showDatePicker to have run first or the lateinit access throws.
     */
    private lateinit var currentView: TextView
    /**
     * Captured from the loaded driver in onCreate and written back onto the driver in
     * updateDriver.
     */
    private var driverId: String? = null

    /**
     * Listens to one text field and runs the age check only when that field is the birth date
     * field, so one class could watch several fields.
     */
    private class DobWatcher(
        private val view: TextView,
        private val activity: DriverDetailActivity,
    ) : TextWatcher {

        /**
         *  only care about the dob text on edit,
         *  other fields will be read and set to driver
         *  object on save button click.
         */

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Skips empty text, which parseDate would otherwise be given when the field is
            // cleared.
            if (s.toString() != "" && view === activity.binding.etDob) {
                activity.checkDriverAge(s.toString())
            }
        }
    }

    /**
     * Formats the shared calendar, whose time the picker has just changed, into whichever field
     * opened the picker.
     */
    override fun onDateChanged() {
        currentView.text = DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().time)
    }

    override fun onClick(v: View) {

        // A new dialog is built on every click, before the view is known, so range limits from an
        // earlier tap never carry over.
        datePickerDialog = DatePickerDialog(
            this,
            dateSetListener,
            getCalendar().get(Calendar.YEAR),
            getCalendar().get(Calendar.MONTH),
            getCalendar().get(Calendar.DAY_OF_MONTH)
        )

        val datePicker = datePickerDialog?.datePicker
        when (v.id) {
            R.id.btn_update -> {
                // A driver is present while editing and absent for a new driver, because
                // saveNewDriver clears it again when validation fails.
                if (getDriver() != null) updateDriver() else saveNewDriver()
                return
            }
            R.id.et_date_joining -> {
                datePicker?.maxDate = Calendar.getInstance().timeInMillis
            }
            R.id.et_date_leaving -> {
                // Leaving cannot come before joining: the minimum and the start date both come
                // from the joining field, and check is false so the leaving field's own text does
                // not override that start.
                datePicker?.minDate =
                    DateTimeUtils.INSTANCE.parseDate(binding.etDateJoining.text.toString()).time
                getCalendar().time = DateTimeUtils.INSTANCE.parseDate(binding.etDateJoining.text.toString())
                showDatePicker(v, false)
                return
            }
            R.id.et_license_expiry -> {
                // Same rule as leaving: expiry is bounded below by and opens at the issue date.
                datePicker?.minDate =
                    DateTimeUtils.INSTANCE.parseDate(binding.etLicenseIssue.text.toString()).time
                getCalendar().time = DateTimeUtils.INSTANCE.parseDate(binding.etLicenseIssue.text.toString())
                showDatePicker(v, false)
                return
            }
            // Past-only dates are capped at today. Mediclaim and life insurance expiry match no
            // branch and open without limits.
            R.id.et_dob, R.id.et_license_issue -> {
                datePicker?.maxDate = Calendar.getInstance().timeInMillis
            }
        }

        showDatePicker(v, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DriverDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The coloured " *" marks the three labels whose fields saveNewDriver requires.
        val s = SpannableString(" *")
        val color = ForegroundColorSpan(
            ContextCompat.getColor(this, R.color.colorAccent)
        )

        s.setSpan(color, 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvName.append(s)
        binding.tvPhoneNumber.append(s)
        binding.tvLastName.append(s)

        setupToolbar()
        bindClickListeners()
        val items: MutableList<String> = ArrayList()
        // The spinner lists dbValue in enum order, and setSelection below relies on
        // getIndexValueByDbValue returning an index in that same order.
        for (license in DriverLicense.values()) {
            items.add(license.dbValue)
        }
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            items
        )

        binding.sprLicenseDrive.adapter = adapter

        if (getDriver() != null) {
            // Saved on the activity so the edited record keeps its vehicle.
            val driver = getDriver()
            vehicleNo = driver?.vehicleNo
            driverId = driver?.id
            binding.etFirstName.setText(driver?.firstName)
            binding.etLastName.setText(driver?.lastName)
            binding.etDob.setText(driver?.dob)
            // The numeric fields are shown as text here and parsed back in readFormIntoData.
            binding.etAge.setText(driver?.age.toString())
            binding.etAadhaar.setText(driver?.aadhaarNo)
            binding.etLicense.setText(driver?.licenseNumber)
            binding.etNumber.setText(driver?.phoneNo)
            binding.etSalary.setText(driver?.salary.toString())
            binding.etExperience.setText(driver?.experience.toString())
            binding.sprLicenseDrive.setSelection(
                DriverLicense.getIndexValueByDbValue(
                    driver?.licenseType
                )
            )
            binding.cbActive.isChecked = driver?.isEnabled == true
            binding.cbLicenceAvailable.isChecked =
                driver?.isLicenseAvailable == true
            binding.etLicenseExpiry.setText(driver?.licenseExpiry)
            binding.etLicenseIssue.setText(driver?.licenseIssue)
            binding.etDateJoining.setText(driver?.dateOfJoining)
            binding.etDateLeaving.setText(driver?.dateOfLeaving)
            binding.etMediclaimNo.setText(driver?.mediclaimNo)
            binding.etMediclaimExpiry.setText(driver?.mediclaimExpiry)
            binding.etLifeInsuranceNo.setText(driver?.insuranceNo)
            binding.etLifeInsuranceExpiry.setText(driver?.insuranceExpiry)
            binding.etAddress.setText(driver?.address)
        } else {
            // A new driver starts with every date field at the calendar's current date, which
            // gives the pickers a parseable value and gives leaving and expiry their lower bounds.
            binding.etDob.setText(DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().time))
            binding.etLicenseIssue.setText(DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().time))
            binding.etLicenseExpiry.setText(DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().time))
            binding.etDateLeaving.setText(DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().time))
            binding.etDateJoining.setText(DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().time))
            binding.etMediclaimExpiry.setText(DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().time))
            binding.etLifeInsuranceExpiry.setText(DateTimeUtils.INSTANCE.getDateFormat().format(getCalendar().time))
        }
        // Added after the birth date is filled in, so loading a driver does not recompute and
        // overwrite the stored age.
        addDobWatcher(binding.etDob)
    }

    private fun addDobWatcher(view: TextView) {
        view.addTextChangedListener(DobWatcher(view, this))
    }

    /**
     * if a new driver is being setup.
     */
    private fun saveNewDriver() {
        // Works on a fresh object. On failure the driver is set back to null so the next tap takes
        // this path again instead of updateDriver.
        setDriver(DriverData())
        readFormIntoData()

        var msgResId = 0
        // Only the first missing field is reported, checked in the order first name, last name,
        // phone.
        when {
            TextUtils.isEmpty(getDriver()?.firstName) -> {
                msgResId = R.string.enter_first_name
            }
            TextUtils.isEmpty(getDriver()?.lastName) -> {
                msgResId = R.string.enter_last_name
            }
            TextUtils.isEmpty(getDriver()?.phoneNo) -> {
                msgResId = R.string.enter_phone_number
            }
            else -> {
                loadingAnimation.show()
                // On success the driver stays set, so a further tap goes to updateDriver.
                getDriver()?.let { viewModel.saveDriver(it) }
                return
            }
        }

        Toast.makeText(this, getString(msgResId), Toast.LENGTH_SHORT).show()
        setDriver(null)
    }

    /**
     *  set the values in driver dto.
     */
    private fun readFormIntoData() {
        if (getDriver() != null) {
            getDriver()?.firstName = binding.etFirstName.text.toString()
            getDriver()?.lastName = binding.etLastName.text.toString()
            getDriver()?.aadhaarNo = binding.etAadhaar.text.toString()
            getDriver()?.licenseNumber = binding.etLicense.text.toString()
            getDriver()?.phoneNo = binding.etNumber.text.toString()
            getDriver()?.licenseType = binding.sprLicenseDrive.selectedItem.toString()
            getDriver()?.licenseIssue = binding.etLicenseIssue.text.toString()
            getDriver()?.licenseExpiry = binding.etLicenseExpiry.text.toString()
            getDriver()?.dateOfJoining = binding.etDateJoining.text.toString()
            getDriver()?.dateOfLeaving = binding.etDateLeaving.text.toString()
            getDriver()?.mediclaimNo = binding.etMediclaimNo.text.toString()
            getDriver()?.mediclaimExpiry = binding.etMediclaimExpiry.text.toString()
            getDriver()?.insuranceNo = binding.etLifeInsuranceNo.text.toString()
            getDriver()?.insuranceExpiry = binding.etLifeInsuranceExpiry.text.toString()
            getDriver()?.dob = binding.etDob.text.toString()
            getDriver()?.isLicenseAvailable = binding.cbLicenceAvailable.isChecked
            getDriver()?.isEnabled = binding.cbActive.isChecked
            getDriver()?.address = binding.etAddress.text.toString()
        }
        // The three numbers share one try: if any fails, all three become 0. With age "30",
        // experience "" and salary "5000", age is set to 30, experience throws, and all three end
        // up 0.
        try {
            getDriver()?.age = binding.etAge.text.toString().toInt()
            getDriver()?.experience = binding.etExperience.text.toString().toInt()
            getDriver()?.salary = binding.etSalary.text.toString().toInt()
        } catch (e: NumberFormatException) {
            getDriver()?.experience = 0
            getDriver()?.age = 0
            getDriver()?.salary = 0
        }
    }

    private fun showDatePicker(view: View?, check: Boolean) {
        currentView = view as TextView
        if (check) {
            // Starts the picker at the field's own date, trimmed of spaces and control characters,
            // when it has text. Otherwise the calendar keeps its current value.
            if (!TextUtils.isEmpty(currentView.text)) {
                getCalendar().time =
                    DateTimeUtils.INSTANCE.parseDate(currentView.text.toString().trim { it <= ' ' })
            }
        }
        val dialog = datePickerDialog
        // Moves the dialog to the calendar date, since it was built before the calendar was
        // changed.
        dialog?.datePicker?.updateDate(
            getCalendar().get(Calendar.YEAR),
            getCalendar().get(Calendar.MONTH),
            getCalendar().get(Calendar.DAY_OF_MONTH)
        )
        dialog?.show()
    }

    private fun toCalendar(date: Date?): Calendar {
        val cal = Calendar.getInstance(Locale.US)
        // A null date leaves the calendar at the current time.
        if (date != null) cal.time = date
        return cal
    }

    /**
     * Counts whole years by subtracting one when this year's birthday has not yet come. For a 15
     * June birthday checked on 10 June with a year difference of 24, the month matches and 15 >
     * 10, so the age is 23. It also writes the result into the age field.
     */
    private fun computeAge(dob: Date?): Int {
        val dob = toCalendar(dob)
        val today = toCalendar(Calendar.getInstance().time)
        var age = today[Calendar.YEAR] - dob[Calendar.YEAR]
        if (dob[Calendar.MONTH] > today[Calendar.MONTH]
            || dob[Calendar.MONTH] == today[Calendar.MONTH]
            && dob[Calendar.DAY_OF_MONTH] > today[Calendar.DAY_OF_MONTH]
        ) {
            age--
        }
        binding.etAge.setText(age.toString())
        return age
    }

    private fun bindClickListeners() {
        // Besides the button, only the date fields open pickers. The other text fields are typed
        // into.
        binding.btnUpdate.setOnClickListener(this)
        binding.etLicenseIssue.setOnClickListener(this)
        binding.etLicenseExpiry.setOnClickListener(this)
        binding.etDob.setOnClickListener(this)
        binding.etMediclaimExpiry.setOnClickListener(this)
        binding.etDateJoining.setOnClickListener(this)
        binding.etDateLeaving.setOnClickListener(this)
        binding.etLifeInsuranceExpiry.setOnClickListener(this)
    }

    /**
     *  check for driver age. if it is less than 18 show toast.
     */
    private fun checkDriverAge(dobStr: String) {
        // Only warns with a toast: an age under 18 does not block saving.
        val dob = DateTimeUtils.INSTANCE.parseDate(dobStr)
        val age = computeAge(dob)
        if (age < 18) Toast.makeText(
            this,
            getString(R.string.driver_age_less),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tlBinding.toolbar)

        val actionBar = supportActionBar
        if (getDriver() != null) {
            if (actionBar != null) {
                // The edit title shows the loaded driver's first and last name.
                actionBar.title = resources.getString(R.string.edit_driver) + " " + getDriver()?.firstName +
                        " " + getDriver()?.lastName
            }
        } else {
            if (actionBar != null) {
                actionBar.title = resources.getString(R.string.add_new_driver)
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tlBinding.toolbar.setNavigationIcon(R.drawable.back_action)
        binding.tlBinding.toolbar.setNavigationOnClickListener { v: View ->
            navigateBack(v)
        }
    }

    private fun navigateBack(v: View) {
        finish()
    }

    private fun updateDriver() {
        // Fills the driver loaded in onCreate, skipping the required-field checks that
        // saveNewDriver makes.
        readFormIntoData()
        // Sets the id back to the one taken at load time before the update is sent.
        getDriver()?.id = driverId
        loadingAnimation.show()
        getDriver()?.let { viewModel.updateDriver(it) }
    }
}
