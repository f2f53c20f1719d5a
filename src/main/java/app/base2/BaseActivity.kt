/*
 * Shared base for the app's screens. It passes location-permission requests and their results to
 * LocationPermissionHelper, and it builds share, dial, document-creation and logout intents. It
 * also turns ApiException failures into toasts or a forced logout. onCreate must run before
 * loadingAnimation is read, and a subclass must assign activityLauncher before createFile can open
 * anything. Each API error is written to the Firebase database before any message is shown, and
 * attachBaseContext applies the locale and ViewPump wrapping to the context of subclasses that do
 * not override it.
 */
package app.base2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.evuegpstracking.gps.BuildConfig
import com.evuegpstracking.gps.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.util.AnalyticsTracker
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.LoadingOverlay
import com.renlavel.gps.tracker.util.LocationPermissionHelper
import com.renlavel.gps.tracker.util.PrefUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import listener.ShareLocationListener
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import api.ApiException

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity(), ShareLocationListener {

    open var hostFragmentManager: FragmentManager? = null
    /**
     * Resolved when the activity object is constructed, so the default Firebase database instance
     * must be usable by then; apiReference below is the "ApiData" child that handleApiError writes
     * to.
     */
    private val rootReference = FirebaseDatabase.getInstance().reference
    private var apiReference: DatabaseReference = rootReference.child("ApiData")
    /**
     * Assigned in onCreate after super.onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var loadingAnimation: LoadingOverlay
    /**
     * Left null here, so a subclass has to register a launcher and store it before createFile can
     * start anything.
     */
    open var activityLauncher: ActivityResultLauncher<Intent>? = null

    fun checkLocationPermission(resultListener: LocationPermissionHelper.PermissionResultListener?) {

        Log.i("msg", "checkLocationPermission")

        // The listener is stored before the check starts, so the helper has a target when it
        // reports the result from onRequestPermissionsResult.
        LocationPermissionHelper.setPermissionListener(resultListener)
        LocationPermissionHelper.checkLocationPermission(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so fragment code that runs during super.onCreate can already
        // read hostFragmentManager.
        hostFragmentManager = supportFragmentManager
        super.onCreate(savedInstanceState)
        loadingAnimation = LoadingOverlay(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {

        Log.i("msg", "onRequestPermissionsResult")

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code and grant results are passed to the helper, which matches them to the
        // listener stored by checkLocationPermission.
        LocationPermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Builds a plain-text message from the store link, the vehicle number, a line per driver and
     * the location, then opens a chooser; any exception thrown on the way is caught and nothing is
     * shown.
     */
    override fun shareLocation(duration: Long, vehicleNo: String?, drivers: List<DriverData?>?, location: String?, trackId: String?, latitude: Double?, longitude: Double?) {

        Log.i("msg", "shareLocation")

        try {
            AnalyticsTracker.INSTANCE.logShare(duration,vehicleNo)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            var shareString = "https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}\nVehicle No: $vehicleNo"
            if (drivers != null) {
                for (driverData in drivers) {
                    // An empty or null phone number is shown as "NA"; first and last names are
                    // joined with no space between them.
                    val phoneNo = if (TextUtils.isEmpty(driverData?.phoneNo)) "NA" else driverData?.phoneNo
                    shareString += """
                    
                    ${driverData?.firstName}${driverData?.lastName}: $phoneNo
                    """.trimIndent()
                }
            }
            shareString += "\nLocation: $location"
            // A duration of exactly 300 seconds gets a static map link built from the coordinates;
            // any other duration gets a live-track link that expires.
            if (duration == 5L * 60) {
                shareString += "\nmap: http://maps.google.com/maps?q=loc:${latitude},$longitude"
            } else {
                // Expiry is in epoch seconds: with a clock of 1,000,000 s and a duration of 3,600,
                // endTime is 1,003,600.
                val endTime = System.currentTimeMillis() / 1000 + duration
                // "trackId,endTime" is Base64-encoded without line breaks, then URI-encoded so
                // characters such as '+', '/' and '=' survive in the query string.
                shareString += "\nLive Track: " + "http://live.example/gps/public/share?encodedUrl=" + Uri.encode(Base64.encodeToString("$trackId,$endTime".toByteArray(charset("UTF-8")), Base64.NO_WRAP))
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareString)
            startActivity(Intent.createChooser(shareIntent, "Share With"))
            AppLogger.INSTANCE.logError("SHAREURL===============$shareString")
        } catch (e: Exception) {
        }

    }


    fun createFile(fileName: String?, type: String) {

        Log.i("msg", "createFile")

        // The system file picker lets the user choose where to save the document; the result
        // arrives through whatever callback was registered with activityLauncher.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // type is used as the MIME subtype, so a type of "pdf" gives "application/pdf".
        intent.type = "application/$type"
        intent.putExtra(Intent.EXTRA_TITLE, fileName)
        activityLauncher?.launch(intent)
    }

    open fun setUpActionBar(toolbar: Toolbar, title: String?) {

        Log.i("msg", "setUpActionBar")

        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.back_action)
        // The back arrow closes this activity through finish and does not go through the system
        // back dispatch.
        toolbar.setNavigationOnClickListener { v -> onNavigationClick(this, v) }
    }

    private fun onNavigationClick(activity: BaseActivity, v: View?) {
        activity.finish()
    }

    /**
     * Handle api errors
     */
    open fun handleApiError(e: ApiException?) {

        // Decides the message from the exception: a network cause picks a fixed string by cause
        // type, and without a cause the server error code decides between a toast, a logout, or
        // nothing.
        Log.i("msg", "handleApiError")
        // Every call first stores the error model's text under a timestamp key, so two errors with
        // the same timestamp overwrite each other.
        val logRef = apiReference.child(DateTimeUtils.INSTANCE.logTimestamp)
        logRef.setValue(e?.errorModel.toString())
        val t: Throwable? = e?.cause
        val errorMessage: String
        if (t != null) {
            /*
             * Check error type to get its exact cause
             */errorMessage = when (t) {
                is SocketTimeoutException -> {
                    resources.getString(R.string.Unable_to_connect_Please_try_again_after_some_time)
                }
                is ConnectException, is UnknownHostException -> {
                    resources.getString(R.string.Please_check_your_internet_connection)
                }
                is NoRouteToHostException -> {
                    resources.getString(R.string.Unable_to_connect_Please_try_again)
                }
                else -> {
                    // Any other cause is reported to analytics and shown with its raw message.
                    AnalyticsTracker.INSTANCE.logNetworkError(e?.message)
                    "error: " + e?.message
                }
            }
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        } else {
            /*
             * Get localized message form server
             */
            val errorModel = e?.errorModel
            // Codes not listed in the when below, and a null exception or error model, return
            // without any toast.
            val error: String?
            val duration: Int

            // Check response error code
            when (errorModel?.code) {
                401, 208 -> {
                    // Unauthorized user send it to logout user
                    Toast.makeText(this, resources.getString(R.string.Please_login_again), Toast.LENGTH_LONG).show()
                    logout()
                    return
                }
                209 -> {
                    Toast.makeText(this, resources.getString(R.string.Incorrect_Username_or_Password), Toast.LENGTH_LONG).show()
                    // Check whether user still in shared pref or not
                    if (!PrefUtils.Companion.isLoggedIn) return
                    logout()
                    return
                }
                110, 100 -> {
                    error = resources.getString(R.string.No_data_found)
                    duration = Toast.LENGTH_LONG
                }
                406, 403 -> {
                    // For 403 and 406, two known server messages are replaced with localized
                    // strings and any other message is shown as it is.
                    error = if (errorModel!!.message == "User does not exists") {
                        getString(R.string.user_not_Exist)
                    } else if (errorModel.message == "Password does not match") {
                        getString(R.string.pwd_not_match)
                    } else {
                        errorModel.message
                    }
                    duration = Toast.LENGTH_SHORT
                }
                400 -> {

                    /*
                     * If response code is validation(400) then combined all errors to
                     * show into toast
                     */
                    val errorList = errorModel?.errorList

                    // Validation messages are joined with no separator: for errors "a" and "b" the
                    // toast reads "ab", and a null entry adds the text "null".
                    if (errorModel?.errorList != null && (errorList?.size ?: 0) > 0) {
                        var erString =""
                        errorModel.errorList?.let {
                            for (buffer in it) {
                                erString += buffer?.message
                            }
                        }
                        error = erString
                        duration = Toast.LENGTH_SHORT
                    } else {
                        // An empty or missing list falls back to the top-level server message with
                        // a long toast.
                        error = errorModel?.message
                        duration = Toast.LENGTH_LONG
                    }
                }
                else -> return
            }

            // Show errors to user
            Toast.makeText(this, error, duration).show()
        }
    }


    fun reportException( e: Exception, key: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // The username goes both into the user id and into the value of the given custom key, so
        // crash reports can be grouped by user.
        crashlytics.setUserId(PrefUtils.Companion.userName.toString())
        crashlytics.setCustomKey(key, PrefUtils.Companion.userName.toString())
        crashlytics.recordException(e)
    }

    fun makeACall(phoneNumber: CharSequence) {
        Log.i("msg", "makeACall")

        // ACTION_DIAL only opens the dialer with the number filled in; a failure to start it is
        // reported to the user as a missing permission.
        if (!TextUtils.isEmpty(phoneNumber)) {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phoneNumber")
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.Please_provide_Phone_call_permission_from_Settings), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, getString(R.string.No_phone_number_added), Toast.LENGTH_LONG).show()
        }
    }

    fun getPreferredIdentifier(): String? {
        // The spreadsheet extension follows the user's saved format preference: xlsx when it is
        // set, xls otherwise.
        return if (PrefUtils.Companion.downloadExcelInXlsx) AppConstants.instance.xlsxExtension else AppConstants.instance.xlsExtension
    }

    fun getAndroidId(): String {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    open fun showKeyboard(activity: Activity?) {
        Log.i("msg", "showKeyboard")

        val imm = activity?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, and a second call
        // toggles it closed.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun hideKeyboard() {
        Log.i("msg", "hideKeyBoard")

        val inputManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // If no view has focus, the token is null and the keyboard is left as it is.
        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    fun logout() {
        Log.i("msg", "logout")

        // Preferences are cleared before the restart, so the relaunched app starts with no login
        // state.
        PrefUtils.Companion.clearPreferences()
        val intent =
            packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        // These flags clear the existing task, so none of the old screens remain beneath the new
        // launch activity.
        intent?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun attachBaseContext(base: Context) {

        Log.i("msg", "attachBaseContext")

        // The locale is applied first and ViewPumpContextWrapper wraps the localized context.
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(LocaleHelper.INSTANCE.wrap(base))
        )
    }

    companion object

}
