/*
 * Drives sign-in around LoginViewModel. login sends the credentials, and the OTP dialog's resend
 * and submit go back to the view model. Once sign-in succeeds, saveLoginData stores the session in
 * PrefUtils and the account in Realm. routeAfterRoleCheck then either registers the device for
 * push messages or logs out, and startLoginHistory saves a login-history entry. requestData is set
 * only by login and read by saveLoginData, so login must come first; the caller must set
 * otpRequestData before the OTP and history steps.
 */
package com.renlavel.gps.tracker.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import app.ui.OtpDialog
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.login.LoginViewModel
import com.renlavel.gps.tracker.model.GcmRegisterData
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginHistoryData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.model.LoginedUserDao
import com.renlavel.gps.tracker.model.OtpRequestData
import com.renlavel.gps.tracker.model.UserClientData
import com.google.android.gms.tasks.Task
import java.util.Locale

class LoginController(
    private var activity: AppCompatActivity?,
    private var sessionListener: LoginSessionListener?,
    private var loginViewModel: LoginViewModel
) : OtpDialog.OtpListener {

    lateinit var requestData: LoginRequestData
    var otpRequestData: OtpRequestData? = null
    private var loginHistoryData: LoginHistoryData? = null
    var otpDialog: OtpDialog? = null
        private set

    private val rootRef: DatabaseReference = FirebaseDatabase.getInstance().reference
    /**
     * Each login attempt writes a record under this node, keyed by a log timestamp.
     */
    private val apiRef: DatabaseReference = rootRef.child("ApiData")

    interface LoginSessionListener {
        fun onLogoutRequired()
    }

    @SuppressLint("HardwareIds")
    private fun populateDeviceInfo() {
        val tm = activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // The model is filled in only on Android 8.0 (API 26) and later; on older versions it
        // stays as created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            loginHistoryData?.deviceModelNumber = Build.MODEL
        }

        loginHistoryData?.deviceMobileNumber = otpRequestData?.mobileNumber
        loginViewModel.saveLoginHistory(loginHistoryData)
    }

    private fun getAppVersionName(context: Context): String {
        // Falls back to "Unknown" when the package is not found or has no version name.
        var versionName = "Unknown"
        try {
            val pm = context.packageManager
            val info = pm.getPackageInfo(context.packageName, 0)
            versionName = info.versionName ?: versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    private fun getDeviceId(): String? {
        val resolver: ContentResolver? = activity?.contentResolver
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
    }

    private fun requestFcmToken() {
        // The token arrives later in the completion listener. A failed fetch is only logged, and
        // no registration is sent.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    AppLogger.INSTANCE.logInfo("Fetching FCM registration token failed" + task.exception)
                    return@addOnCompleteListener
                }

                val fcmToken = task.result
                AppLogger.INSTANCE.logInfo("token -$fcmToken")
                fcmToken?.let { token ->
                    val gcmData = GcmRegisterData()
                    // The registration carries the device's ANDROID_ID, the token and the app
                    // version, which stays null if activity is null.
                    gcmData.deviceId = getDeviceId()
                    gcmData.gcmKey = token

                    gcmData.appVersion = activity?.let { act ->
                        getAppVersionName(act)
                    }

                    AppLogger.INSTANCE.logInfo("appVersion -${gcmData.appVersion}")
                    loginViewModel.registerGcm(gcmData)
                } ?: run {
                    AppLogger.INSTANCE.logError("gcm token is null....on login")
                }
            }
    }

    // --- OtpDialog.OtpListener ---

    override fun onResend() {
        loginViewModel.sendOtp(otpRequestData)
    }

    override fun onSubmit(otp: String) {
        // The code is stored on otpRequestData before verification. If otpRequestData is null, the
        // code is dropped and null is passed on.
        otpRequestData?.otp = otp
        loginViewModel.verifyOtp(otpRequestData)
    }

    // --- Public API ---

    fun routeAfterRoleCheck() {
        // Only transporters and temporary users get push registration. Every other role has
        // notifications turned off and is logged out.
        when (Authorities.Companion.getRoleByString(PrefUtils.Companion.getRole())) {
            Authorities.ROLE_TRANSPORTER, Authorities.ROLE_TEMPUSER -> {
                requestFcmToken()
            }
            else -> {
                PrefUtils.Companion.setNotificationEnable(false)
                loginViewModel.logout()
            }
        }
    }

    fun login(username: String, password: String) {
        AnalyticsTracker.INSTANCE.logLogin()
        requestData = LoginRequestData().apply {
            this.username = username
            this.password = password
        }

        // The copy written to Firebase holds only the username, so the password is not sent there.
        val loggedRequest = LoginRequestData().apply {
            this.username = username
        }
        apiRef.child(DateTimeUtils.INSTANCE.getLogTimestamp()).setValue(loggedRequest)
        loginViewModel.login(requestData)
    }

    fun saveLoginData(loginData: LoginData?) {
        PrefUtils.Companion.setLoggedIn(true)
        // toString turns a null token into the text "null", which is what gets stored; the role is
        // handled the same way.
        PrefUtils.Companion.setAccessToken(loginData?.token.toString())
        PrefUtils.Companion.setClientDetail(
            Gson().toJson(
                loginData?.userClientData,
                UserClientData::class.java
            )
        )
        PrefUtils.Companion.setUserProfileSetting(loginData?.userProfileSettingDTO)
        PrefUtils.Companion.setUserTimezone(loginData?.timezone)
        PrefUtils.Companion.setRole(loginData?.roleName.toString())
        PrefUtils.Companion.setAuthorities(loginData?.authorities)
        // The credentials come from requestData, set in login, and not from loginData.
        PrefUtils.Companion.setUserName(requestData.username)
        PrefUtils.Companion.setUserPassword(requestData.password)

        // A language from the server takes priority. Otherwise the device locale's language code,
        // such as "en", is stored.
        loginData?.language?.let {
            PrefUtils.Companion.setLanguageKey(it)
        } ?: run {
            val lang = Locale.getDefault().language.toString()
            PrefUtils.Companion.setLanguageKey(lang)
        }

        // Store logged user in Realm
        val realmProvider = RealmHelper()
        val loggedUser = LoginedUserDao().apply {
            userName = requestData.username
            passworkd = requestData.password
        }

        // If getRealm gives null, the account is not stored locally.
        realmProvider.getRealm()?.apply {
            beginTransaction()
            // one row a user name: a user signing in again keeps the row, with the latest password
            where(LoginedUserDao::class.java).equalTo("userName", loggedUser.userName).findFirst()
                ?.let { it.passworkd = loggedUser.passworkd } ?: copyToRealm(loggedUser)
            commitTransaction()
        }
    }

    fun startLoginHistory() {
        // username comes from otpRequestData, so that must be set before this is called.
        loginHistoryData = LoginHistoryData().apply {
            username = otpRequestData?.username
            cookies = true
        }
        populateDeviceInfo()
    }

    fun showOtpDialog() {
        otpDialog = OtpDialog.factory.create()?.apply {
            setOtpListener(this@LoginController)
            // A back press or a tap outside the dialog will not dismiss it.
            isCancelable = false
        }
        // Without an activity the dialog is created but never shown. The tag "otpDialog"
        // identifies it in the fragment manager.
        activity?.let { act ->
            otpDialog?.show(act.supportFragmentManager ?: return, "otpDialog")
        }
    }
}
