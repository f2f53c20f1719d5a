/*
 * Runs the login screen: it sends users who are already logged in straight to the home screen,
 * asks for location permission, keeps a list of saved user names and passwords, and turns login,
 * OTP and logout results into navigation. On creation it gets a LoginViewModel, builds a
 * LoginController around this activity and that view model, and then watches the view model's
 * LiveData results. Each result hides the loading animation and then either moves the flow on or
 * passes the error to handleApiError. The Realm instance only exists after loadSavedUsers runs, so
 * every Realm step before that is skipped.
 */
package app.login

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.listener.PermissionDialogListener
import app.ui.ProminentDisclosureFragment
import com.evuegpstracking.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.PermissionTypes
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.login.LoginViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ClientTransporterData
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginedUserDao
import com.renlavel.gps.tracker.model.OtpRequestData
import com.renlavel.gps.tracker.model.UserLoginDao
import com.renlavel.gps.tracker.util.LocationPermissionHelper
import com.renlavel.gps.tracker.util.LoginController
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.RealmHelper
import io.realm.Realm
import io.realm.RealmResults
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

abstract class LoginActivityBase : BaseActivity(), LocationPermissionHelper.PermissionResultListener, LoginController.LoginSessionListener, PermissionDialogListener {

    private lateinit var viewModel: LoginViewModel
    /**
     * Set in onCreate after the view model, so the observers and forceLogin can use it.
     */
    lateinit var loginUtilityRef: LoginController
    lateinit var realmResults: RealmResults<UserLoginDao>
    /**
     * Stays null until loadSavedUsers, and every use goes through safe calls, so Realm writes and
     * queries do nothing before then.
     */
    private var realm: Realm? = null
    /**
     * Rebuilt by loadSavedUsers. When two rows have the same user name, the later row's password
     * replaces the earlier one.
     */
    var userNamePasswordMap: MutableMap<String?, String?>? = null
        private set
    private var userNames: MutableList<Any?>? = null
    private var adapter: ArrayAdapter<Any>? = null
    private var otpRequestData: OtpRequestData? = null
    /**
     * Supplied by subclasses. onLogoutRequired starts this intent every time it leaves the screen.
     */
    abstract val homeIntent: Intent

    /**
     * Goes through onLogoutRequired, which opens homeIntent and finishes this activity.
     */
    private fun navigateIfLoggedIn() {
        if (PrefUtils.Companion.isLoggedIn) onLogoutRequired()
    }

    private fun observeLoginResults() {
        // If the server asks for phone authentication, the OTP dialog is shown and saving waits
        // for OTP verification. Otherwise the login data is saved and the user is routed right
        // away.
        viewModel.loginResult.observe(this, Observer { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // This cast can give null, and then the non-OTP branch runs with null data.
                    val data = (response.apiResponseModel as ApiResponseModel<*>?)?.data as LoginData?
                    if (data?.isPhAuth == true) {
                        updateOtpRequestData(data.otpRequestData)
                        loginUtilityRef.showOtpDialog()
                    } else {
                        loginUtilityRef.saveLoginData(data)
                        loginUtilityRef.routeAfterRoleCheck()
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    // Only the login and GCM errors are reported, under the tags "Signin" and
                    // "OnGcmRegister".
                    response.apiErrorModel?.exception?.let { reportException(it, "Signin") }
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        })

        // A verified OTP does not route the user directly. It starts login history, and the
        // loginHistoryResult observer does the routing once that succeeds.
        viewModel.verifyOtpResult.observe(this, Observer { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    loginUtilityRef.otpDialog?.dismiss()
                    // This is a non-null cast, so a response without data throws here, unlike the
                    // plain login path.
                    val data = (response.apiResponseModel as ApiResponseModel<*>?)?.data as LoginData
                    loginUtilityRef.saveLoginData(data)
                    loginUtilityRef.startLoginHistory()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        })

        // When GCM registration succeeds, notifications are turned on and the screen is left.
        viewModel.gcmResult.observe(this, Observer { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    PrefUtils.Companion.setNotificationEnable(true)
                    onLogoutRequired()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    response.apiErrorModel?.exception?.let { reportException(it, "OnGcmRegister") }
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        })

        viewModel.sendOtpResult.observe(this, Observer { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    Toast.makeText(this, "OTP Resent", Toast.LENGTH_SHORT).show()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        })

        // This is the final step of the OTP path: the role-based routing happens here.
        viewModel.loginHistoryResult.observe(this, Observer { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    loginUtilityRef.routeAfterRoleCheck()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        })

        // The client-transporter list is stored twice, once as JSON and once as two sets. For
        // example, clientA with [t1, t2] and clientB with [t2] give the client set {clientA,
        // clientB} and the transporter set {t1, t2}.
        viewModel.logoutResult.observe(this, Observer { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val gson = Gson()
                    val selectedClientSet = HashSet<String?>()
                    val selectedTransporterSet = HashSet<String>()

                    val objectsString = gson.toJson((response.apiResponseModel as ApiResponseModel<*>?)?.data as List<*>?)
                    PrefUtils.Companion.setClientTransporter(objectsString)

                    // Missing data becomes an empty list, so both saved sets end up empty.
                    val clientTransporterList = (response.apiResponseModel as ApiResponseModel<*>?)?.data as ArrayList<ClientTransporterData?>? ?: ArrayList()
                    clientTransporterList.forEach { clientTransporter ->
                        selectedClientSet.add(clientTransporter?.clientUsername)
                        clientTransporter?.transporterUsernames?.let { selectedTransporterSet.addAll(it) }
                    }

                    PrefUtils.Companion.setSelectedClientSet(selectedClientSet)
                    PrefUtils.Companion.setSelectedTransporterKeys(selectedTransporterSet)
                    onLogoutRequired()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        })
    }

    /**
     * The dialog cannot be cancelled. Accepting it leads through onPermissionAccepted and
     * onPermissionTypeChosen to checkLocationPermission.
     */
    private fun requestLocationPermission() {
        val dialogFragment = ProminentDisclosureFragment.Companion.newInstance(PermissionTypes.LOCATION.permission)
        dialogFragment.setListener(this)
        dialogFragment.isCancelable = false
        dialogFragment.show(supportFragmentManager, "prominent disclosure")
    }

    override fun onPermissionAccepted(permissionType: PermissionTypes?) = onPermissionTypeChosen(permissionType)

    /**
     * Opens Realm, then rebuilds the user name list and the user name to password map from every
     * saved UserLoginDao. The suggestion adapter is only attached when at least one row exists.
     */
    fun loadSavedUsers(mUserName: AutoCompleteTextView?) {
        realm = RealmHelper().realm
        userNamePasswordMap = HashMap()
        userNames = ArrayList()
        // Fetch all cached user names and passwords
        realmResults = realm?.where(UserLoginDao::class.java)?.findAll() ?: realmResults

        // Populate userNames arrays
        if (realmResults.size > 0) {
            for (dao in realmResults) {
                userNamePasswordMap?.put(dao?.userName, dao?.password)
                // A null user name is listed as the text "null", because toString is called on a
                // nullable value.
                userNames!!.add(dao?.userName.toString())
            }
            adapter = android.widget.ArrayAdapter(this, android.R.layout.simple_expandable_list_item_1, userNames!!)
            mUserName?.setAdapter(adapter)
            // Suggestions appear after one typed character.
            mUserName?.threshold = 1
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    fun hideKeyboard2() {
        val view = this.currentFocus
        if (view != null) {
            val imm = this.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * At most five different users may be logged in. If five or more are stored and the name is
     * new, confirming the alert clears them all and then logs in. For example, with five stored
     * users, a name already among them logs in directly, while a new name shows the alert.
     */
    fun attemptLogin(username: String, password: String) {
        loadingAnimation.show()
        val results = realm?.where(LoginedUserDao::class.java)?.findAll()
        val exists = results?.any { it.userName == username } ?: false

        // With four stored users, or when realm is still null (count 0), this goes straight to
        // login.
        if ((results?.size ?: 0) >= 5 && !exists) {
            AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("Maximum 5 logged in users are allowed.")
                .setPositiveButton("OK") { _, _ -> forceLogin(this, results, username, password) }
                .show()
        } else {
            loginUtilityRef.login(username, password)
        }
    }

    /**
     * Always adds a new row, without checking whether the name is already saved.
     */
    fun saveUser(mUserName: AutoCompleteTextView, mPassword: EditText) {
        // Save new user
        realm?.beginTransaction()
        val userObject = UserLoginDao()
        userObject.userName = mUserName.text.toString()
        userObject.password = mPassword.text.toString()
        realm?.copyToRealm(userObject)
        realm?.commitTransaction()
    }

    /**
     * Only LOCATION leads to a permission check. Any other type is ignored.
     */
    fun onPermissionTypeChosen(permissionType: PermissionTypes?) {
        Log.i("msg", "onDataSubmit")
        if (permissionType == PermissionTypes.LOCATION) {
            checkLocationPermission(this)
        }
    }

    /**
     * The login observer calls this before showOtpDialog, so the controller holds the new OTP data
     * when the dialog opens.
     */
    fun updateOtpRequestData(data: OtpRequestData?) {
        loginUtilityRef.otpRequestData = data
    }

    /**
     * Changes the first row whose user name matches. If no row matches, the transaction is still
     * committed with nothing changed.
     */
    fun updatePassword(mUserName: AutoCompleteTextView, mPassword: EditText) {
        realm?.beginTransaction()
        val userObject: UserLoginDao? =
            realm?.where(UserLoginDao::class.java)?.equalTo("userName", mUserName.text.toString())?.findFirst() as UserLoginDao?
        userObject?.password = mPassword.text.toString()
        realm?.commitTransaction()
    }

    /**
     * Finishing right after starting home takes this screen off the back stack.
     */
    override fun onLogoutRequired() {
        startActivity(homeIntent)
        loadingAnimation.hide()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // This may finish the activity, but the rest of onCreate still runs.
        navigateIfLoggedIn()
        if (!LocationPermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
            requestLocationPermission()
        // Must come after the view model is created, because the controller is given that view
        // model.
        loginUtilityRef = LoginController(
            activity = this,
            sessionListener = this,
            loginViewModel = viewModel
        )
        observeLoginResults()
    }

    /**
     * A granted permission does nothing here. A denial shows a long toast.
     */
    override fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {

        } else Toast.makeText(this, resources.getString(R.string.Please_provide_location_permission_for_better_results), Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Deletes every LoginedUserDao row, not just one, inside a single transaction, and only
         * then starts the login.
         */
        private fun forceLogin(
            activity: LoginActivityBase,
            results: RealmResults<LoginedUserDao>?,
            username: String,
            password: String
        ) {
            activity.realm?.beginTransaction()
            results?.deleteAllFromRealm()
            activity.realm?.commitTransaction()

            activity.loginUtilityRef.login(username, password)
        }
    }
}
