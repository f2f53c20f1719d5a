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
import h4.Task
import java.util.Locale

class LoginController(
    private var activity: AppCompatActivity?,
    private var sessionListener: LoginSessionListener?,
    private var loginViewModel: LoginViewModel
) : OtpDialog.OtpListener {

    lateinit var requestData: LoginRequestData
    private var otpRequestData: OtpRequestData? = null
    private var loginHistoryData: LoginHistoryData? = null
    var otpDialog: OtpDialog? = null
        private set

    private val rootRef: DatabaseReference = FirebaseDatabase.getInstance().reference
    private val apiRef: DatabaseReference = rootRef.child("ApiData")

    interface LoginSessionListener {
        fun onLogoutRequired()
    }

    @SuppressLint("HardwareIds")
    private fun populateDeviceInfo() {
        val tm = activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            loginHistoryData?.deviceModelNumber = Build.MODEL
        }

        loginHistoryData?.deviceMobileNumber = otpRequestData?.mobileNumber
        loginViewModel.saveLoginHistory(loginHistoryData)
    }

    private fun getAppVersionName(context: Context): String {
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
        FirebaseMessaging.l().o()
            .b { task: Task<String> ->
                if (!task.o()) {
                    AppLogger.logInfo("Fetching FCM registration token failed" + task.j())
                    return@b
                }

                val fcmToken = task.k()
                AppLogger.logInfo("token -$fcmToken")
                fcmToken?.let { token ->
                    val gcmData = GcmRegisterData()
                    gcmData.deviceId = getDeviceId()
                    gcmData.gcmKey = token

                    gcmData.appVersion = activity?.let { act ->
                        getAppVersionName(act)
                    }

                    AppLogger.logInfo("appVersion -${gcmData.appVersion}")
                    loginViewModel.registerGcm(gcmData)
                } ?: run {
                    AppLogger.logError("gcm token is null....on login")
                }
            }
    }

    // --- OtpDialog.OtpListener ---

    override fun onVerifyClicked() {
        loginViewModel.verifyOtp(otpRequestData)
    }

    override fun onOtpEntered(otp: String) {
        otpRequestData?.otp = otp
        loginViewModel.sendOtp(otpRequestData)
    }

    // --- Public API ---

    fun routeAfterRoleCheck() {
        when (Authorities.getRoleByString(PrefUtils.getRole())) {
            Authorities.ROLE_TRANSPORTER, Authorities.ROLE_TEMPUSER -> {
                requestFcmToken()
            }
            else -> {
                PrefUtils.setNotificationEnable(false)
                loginViewModel.logout()
                sessionListener?.onLogoutRequired()
            }
        }
    }

    fun login(username: String, password: String) {
        AnalyticsTracker.logLogin()
        requestData = LoginRequestData().apply {
            this.username = username
            this.password = password
        }

        val loggedRequest = LoginRequestData().apply {
            this.username = username
        }
        apiRef.child(DateTimeUtils.getLogTimestamp()).e(loggedRequest)
        loginViewModel.login(requestData)
    }

    fun saveLoginData(loginData: LoginData?) {
        PrefUtils.setLoggedIn(true)
        PrefUtils.setAccessToken(loginData?.token.toString())
        PrefUtils.setClientDetail(
            Gson().toJson(
                loginData?.userClientData,
                UserClientData::class.java
            )
        )
        PrefUtils.setUserProfileSetting(loginData?.userProfileSettingDTO)
        PrefUtils.setUserTimezone(loginData?.timezone)
        PrefUtils.setRole(loginData?.roleName.toString())
        PrefUtils.setAuthorities(loginData?.authorities)
        PrefUtils.setUserName(requestData.username)
        PrefUtils.setUserPassword(requestData.password)

        loginData?.language?.let {
            PrefUtils.setLanguageKey(it)
        } ?: run {
            val lang = Locale.getDefault().language.toString()
            PrefUtils.setLanguageKey(lang)
        }

        // Store logged user in Realm
        val realmProvider = RealmProvider()
        val loggedUser = LoginedUserDao().apply {
            userName = requestData.username
            passworkd = requestData.password
        }

        realmProvider.getRealm()?.apply {
            a()
            s0(loggedUser) // add object to realm
            l()
        }
    }

    fun startLoginHistory() {
        loginHistoryData = LoginHistoryData().apply {
            username = otpRequestData?.username
            cookies = true
        }
        populateDeviceInfo()
    }

    fun showOtpDialog() {
        otpDialog = OtpDialog.factory.create()?.apply {
            setOtpListener(this@LoginController)
            k2(false)
        }
        activity?.let { act ->
            otpDialog?.n2(act.supportFragmentManager ?: return, "otpDialog")
        }
    }
}
