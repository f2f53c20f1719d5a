/*
 * Shows the stored preferences in switches and spinners, writes them back to PrefUtils on Save,
 * and then sends the profile setting with the chosen distance unit through SettingsViewModel. The
 * view model has three LiveData streams, for the profile, the password and push registration, and
 * each is observed through onResponse. onResponse drives the loading animation and runs a success
 * action; for the profile save, that action stores the server's setting, sets RESULT_OK and
 * finishes. A new password waits in pendingPassword from the dialog callback until the password
 * call succeeds. The stored push flag is set to true only when registration succeeds.
 */
package com.renlavel.gps.tracker.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivitySettingsBinding
import app.ui.PasswordChangeDialog
import com.evuegpstracking.gps.R
import com.google.firebase.messaging.FirebaseMessaging
import com.renlavel.gps.tracker.enums.SelectDefaultActivity
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.PasswordData
import com.renlavel.gps.tracker.model.UserProfileSettingDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.profile.VehicleProfileActivity
import com.renlavel.gps.tracker.util.DistanceUnit
import com.renlavel.gps.tracker.util.PrefUtils

/**
 * App settings, opened from the drawer for a result: the list, map, notification, report and time
 * preferences are stored on Save, the units go to the profile-setting endpoint, and a successful
 * save returns RESULT_OK so home is recreated with them. Push on/off registers the device; the
 * password dialog and the vehicle profile open from here.
 */
class SettingsActivity : SettingsBaseActivity(), PasswordChangeDialog.PasswordChangeListener {
    lateinit var binding: ActivitySettingsBinding
    lateinit var viewModel: SettingsViewModel
    /**
     * New password waiting for the server's answer, or null when no change is in flight; it is
     * kept in the saved state so the password observer can still store it after the activity is
     * recreated.
     */
    private var pendingPassword: String? = null
    /**
     * Language codes offered by the language spinner, in this order; a stored key outside this
     * list selects the first one.
     */
    private val languages = listOf("en", "hi")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the observers are registered, so a password success seen after
        // recreation still finds the value.
        pendingPassword = savedInstanceState?.getString("pendingPassword")
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar(binding.toolbarLayout.toolbar, getString(R.string.setting_title))
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        // The switches are filled before the push listener is attached, so setting pushSwitch from
        // the stored flag neither requests a token nor writes the flag back.
        showPreferences()
        observeViewModel()
        binding.pushSwitch.setOnCheckedChangeListener { _, checked -> onPushToggled(checked) }
        binding.changePasswordText.setOnClickListener {
            // The dialog reports through onPasswordChanged, and the tag "password" is the one the
            // dialog is looked up by.
            val dialog = PasswordChangeDialog.companion.newInstance()
            dialog.setListener(this)
            dialog.show(supportFragmentManager, "password")
        }
        binding.vehicleProfileText.setOnClickListener {
            startActivity(Intent(this, VehicleProfileActivity::class.java))
        }
        binding.saveSettingsButton.setOnClickListener { saveSettings() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pendingPassword", pendingPassword)
    }

    /**
     * Copies each stored preference into its control; the distance unit comes from the stored
     * profile setting and falls back to KILO_METER when none is stored.
     */
    private fun showPreferences() {
        val prefs = PrefUtils.Companion
        binding.sortSwitch.isChecked = prefs.isSortEnable
        binding.pushSwitch.isChecked = prefs.isNotificationEnable
        binding.soundSwitch.isChecked = prefs.isSoundNotiEnable
        binding.vibrateSwitch.isChecked = prefs.isVibrateNotiEnable
        binding.voiceSwitch.isChecked = prefs.isVoiceNotiEnable
        binding.liveMapLineSwitch.isChecked = prefs.isLiveMapAddLine
        binding.liveMapInfoWindowSwitch.isChecked = prefs.isLiveMapInfoWindow
        binding.reportFilterSwitch.isChecked = prefs.isReportFilterPersist
        binding.excelXlsxSwitch.isChecked = prefs.downloadExcelInXlsx
        binding.twelveHourSwitch.isChecked = prefs.isTweleveHourTimeFormat
        val distance = prefs.userProfileSetting?.distanceUnits ?: DistanceUnit.KILO_METER
        // The spinner holds enum names, so saveSettings can turn the selected text back into a
        // unit with valueOf.
        fill(binding.distanceUnitSpinner, DistanceUnit.values().map { it.name }, distance.name)
        fill(binding.defaultScreenSpinner, SelectDefaultActivity.values().map { it.name }, prefs.defaultActivityValue)
        fill(binding.languageSpinner, languages, prefs.languageKey)
    }

    private fun fill(spinner: Spinner, values: List<String>, selected: String?) {
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, values)
        // indexOf gives -1 for a null or unknown value, and coerceAtLeast turns that into 0, which
        // selects the first entry; for example, a null language key selects "en".
        spinner.setSelection(values.indexOf(selected).coerceAtLeast(0))
    }

    /**
     * Writes every control except the push switch to PrefUtils straight away, then sends the
     * profile setting; the screen closes only when that call succeeds, so after an error it stays
     * open with the local preferences already written.
     */
    private fun saveSettings() {
        val prefs = PrefUtils.Companion
        prefs.setSortEnable(binding.sortSwitch.isChecked)
        prefs.setSoundNotiEnable(binding.soundSwitch.isChecked)
        prefs.setVibrateNotiEnable(binding.vibrateSwitch.isChecked)
        prefs.setVoiceNotiEnable(binding.voiceSwitch.isChecked)
        prefs.setLiveMapAddLine(binding.liveMapLineSwitch.isChecked)
        prefs.setLiveMapInfoWindow(binding.liveMapInfoWindowSwitch.isChecked)
        prefs.setReportFilterPersist(binding.reportFilterSwitch.isChecked)
        prefs.setDownloadExcelInXlsx(binding.excelXlsxSwitch.isChecked)
        prefs.setTweleveHourTimeFormat(binding.twelveHourSwitch.isChecked)
        // Stored as the selected SelectDefaultActivity name, as text.
        prefs.setDefaultActivityValue(binding.defaultScreenSpinner.selectedItem.toString())
        prefs.setLanguageKey(binding.languageSpinner.selectedItem.toString())
        // The other units are sent back as the server last gave them.
        val setting = prefs.userProfileSetting ?: UserProfileSettingDTO()
        // Safe to convert back because the spinner was filled with exactly these enum names.
        setting.distanceUnits = DistanceUnit.valueOf(binding.distanceUnitSpinner.selectedItem.toString())
        viewModel.updateProfile(setting)
    }

    /**
     * Turning push off only clears the stored flag, with no server call. Turning it on fetches the
     * Firebase token asynchronously. A failed task or a null token sets the switch back off, which
     * re-enters this method with false and stores false. A token is registered together with the
     * device's Android id, and gcmState decides the rest.
     */
    private fun onPushToggled(checked: Boolean) {
        if (!checked) {
            PrefUtils.Companion.setNotificationEnable(false)
            return
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            if (token == null) {
                binding.pushSwitch.isChecked = false
                return@addOnCompleteListener
            }
            viewModel.registerGcm(token, getAndroidId())
        }
    }

    /**
     * Both fields must be filled and the old password must be the one this user signed in with.
     */
    override fun onPasswordChanged(data: PasswordData) {
        if (TextUtils.isEmpty(data.oldPassword) || TextUtils.isEmpty(data.newPassword)) {
            Toast.makeText(this, getString(R.string.enter_password), Toast.LENGTH_SHORT).show()
            return
        }
        if (!PrefUtils.Companion.isUserPassword(data.oldPassword)) {
            Toast.makeText(this, getString(R.string.pwd_not_match), Toast.LENGTH_SHORT).show()
            return
        }
        // Held until passwordState reports success; the stored password is not touched before
        // then.
        pendingPassword = data.newPassword
        viewModel.changePassword(data)
    }

    /**
     * Each observer is bound to this activity's lifecycle, and every one goes through onResponse
     * for loading and errors.
     */
    private fun observeViewModel() {
        viewModel.profileState.observe(this) { response ->
            onResponse(response) { model ->
                PrefUtils.Companion.setUserProfileSetting(model?.data as UserProfileSettingDTO?)
                Toast.makeText(this, getString(R.string.setting_saved), Toast.LENGTH_SHORT).show()
                // The result is set before finish so that the caller receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.passwordState.observe(this) { response ->
            onResponse(response) {
                // The password is stored only on success, then cleared so a later delivery of the
                // same state stores nothing.
                pendingPassword?.let { PrefUtils.Companion.setUserPassword(it) }
                pendingPassword = null
                Toast.makeText(this, getString(R.string.password_changed), Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.gcmState.observe(this) { response ->
            if (response?.state == State.ERROR) binding.pushSwitch.isChecked = false
            onResponse(response) { PrefUtils.Companion.setNotificationEnable(true) }
        }
    }

    /**
     * LOADING shows the animation. SUCCESS and ERROR hide it, then either pass the API model to
     * onSuccess or pass the exception to handleApiError. A null response or any other state does
     * nothing.
     */
    private fun onResponse(response: ViewModelsResponse<*>?, onSuccess: (ApiResponseModel<*>?) -> Unit) {
        when (response?.state) {
            State.LOADING -> loadingAnimation.show()
            State.SUCCESS -> {
                loadingAnimation.hide()
                onSuccess(response.apiResponseModel as ApiResponseModel<*>?)
            }
            State.ERROR -> {
                loadingAnimation.hide()
                handleApiError(response.apiErrorModel?.exception)
            }
            else -> {}
        }
    }
}
