/*
 * Hosts the navigation drawer, the options menu and the vehicle search for the activities built on
 * it, and drives the switch-user, sign-out and re-login flows through the shared view model.
 * Drawer items open web pages, dialogs or other screens, and some are gated by the role read from
 * PrefUtils. Each server call reports back through a LiveData observer registered in onCreate. The
 * refreshToken result leads either to a re-login as a chosen saved user, when loginPending is set,
 * or to logout. Login may pass through an OTP dialog and login history before routing, and the gcm
 * and logout results restart the app. Text typed in the toolbar SearchView filters the list
 * fragment's adapter, and searchActive records whether a query has been typed since the last
 * resume.
 */
package app.base2

import android.app.SearchManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.evuegpstracking.gps.R
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.filter.FilterActivity
import com.renlavel.gps.tracker.fuel.FuelPriceActivity
import com.renlavel.gps.tracker.geofence.GeofenceNameListActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ClientTransporterData
import com.renlavel.gps.tracker.model.LoginData
import com.renlavel.gps.tracker.model.LoginedUserDao
import com.renlavel.gps.tracker.model.UserClientData
import com.renlavel.gps.tracker.report.SensorReportActivity
import com.renlavel.gps.tracker.settings.SettingsActivity
import com.renlavel.gps.tracker.simtrack.SimDetailAddActivity
import com.renlavel.gps.tracker.simtrackingreport.SimTrackingReportActivity
import com.renlavel.gps.tracker.subscription.SubscriptionActivity
import com.renlavel.gps.tracker.subscription.SubscriptionExpiredReport
import com.renlavel.gps.tracker.support.RaisedAnsweredTicketsActivity
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.LoggedUsersDialog
import com.renlavel.gps.tracker.util.LoginController
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.SessionUtils
import com.renlavel.gps.tracker.util.UserClientCache
import com.renlavel.gps.tracker.view.ContactUsActivity
import com.renlavel.gps.tracker.view.WebViewActivity
import app.binding.ActivityMainBinding
import app.binding.NavHeaderBinding
import app.ui.EnquiryFragment
import app.vehiclelist.VehicleListFragment
import java.util.HashSet

/**
 * Subclasses supply the menu setup through configureMenu. This class is the listener for the
 * saved-users dialog (onAddUser, onUserSelected) and for LoginController's session callbacks
 * (onLogoutRequired).
 */
abstract class BaseDrawerActivity : BaseUpdateActivity(), LoggedUsersDialog.LoggedUsersListener, LoginController.LoginSessionListener {
    /**
     * Set by onUserSelected and consumed by the next successful device unregistration, which then
     * logs in as the chosen user instead of calling onAnnouncementDataLoaded.
     */
    private var loginPending: Boolean = false

    /**
     * Inflated in onCreate before super.onCreate, so any override the base class runs from its own
     * onCreate can already read it.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * The root drawer taken from binding. The header click and sign-out open or close it, and the
     * toggle's callbacks use it to hide or show the keyboard.
     */
    lateinit var drawer: DrawerLayout
    /**
     * Set to true by any query text change and reset to false in onResume. While it is true,
     * closing the drawer brings the keyboard back.
     */
    private var searchActive = false
    /**
     * The SearchView's inner text field, found in onCreateOptionsMenu. It stays null until the
     * menu is built, so every write to it is null-safe.
     */
    private var searchField: EditText? = null
    /**
     * The saved user picked in the users dialog. Its user name and stored password feed the
     * re-login once the refreshToken call succeeds.
     */
    private var loginedUser: LoginedUserDao? = null
    /**
     * Bound in setupToolbar. loadUserProfile writes to it only through safe calls, so it does
     * nothing to the header while this is still null.
     */
    private var navHeaderBinding: NavHeaderBinding? = null

    /**
     * Registered by the hosting code through setListFragment. The search filter and the timer
     * cancel go through it and are skipped while it is null.
     */
    private var listFragment: VehicleListFragment? = null

    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires.
     */
    private val notificationPermissionLauncher = registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        this.onNotificationPermissionResult(granted)
    }

    /**
     * The profile read from UserClientCache in loadUserProfile, kept for the life of the activity.
     */
    private var userClientData: UserClientData? = null

    /**
     * Created anew for each switch-user re-login. Until then it is null, so the OTP, login-history
     * and routing steps in the observers are skipped through safe calls.
     */
    private var loginController: LoginController? = null

    /**
     * Shared by Settings and Filter. Either screen returning RESULT_OK recreates this activity, so
     * changed preferences are applied.
     */
    private val activityLauncher2 = registerForActivityResult<Intent, androidx.activity.result.ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result -> this.recreateOnResult(result) }

    /**
     * Called twice: once with the drawer's menu in setupToolbar and once with the options menu in
     * onCreateOptionsMenu. Implementations must therefore handle either menu.
     */
    abstract fun configureMenu(menu: Menu)

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())

        // The profile, permission and observer steps run after super.onCreate, so they can use the
        // view model and loading animation it may prepare.
        super.onCreate(savedInstanceState)
        drawer = binding.drawerLayout
        loadUserProfile()
        requestNotificationPermission()
        observeViewModels2()

        // Besides the hamburger animation, the drawer callbacks hide the keyboard as soon as the
        // drawer slides or opens. Closing the drawer shows it again only if a search query is in
        // progress.
        val toggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(this, drawer, binding.appBarMain.toolbarContainer.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                this@BaseDrawerActivity.hideKeyboard()
            }

            public override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                this@BaseDrawerActivity.hideKeyboard()
            }

            public override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                if (this@BaseDrawerActivity.isSearchActive()) {
                    this@BaseDrawerActivity.showKeyboard(this@BaseDrawerActivity)
                }
            }
        }
        drawer.addDrawerListener(toggle)

        // Aligns the toolbar icon with the drawer's current open or closed state.
        toggle.syncState()
    }

    private fun requestNotificationPermission() {
        // The runtime POST_NOTIFICATIONS request exists only from API 33. On older versions, or if
        // the permission is already granted, nothing is asked.
        if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }

    private fun observeViewModels2() {
        // One refreshToken call serves three callers: add user, switch user and sign out. Only the
        // loginPending flag tells the switch-user case apart from the rest.
        viewModel.refreshTokenResult.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    if (loginPending) {
                        // Switching to another saved user: log in again with the stored credentials
                        loginPending = false
                        // The access token is blanked before logging in as the other user.
                        PrefUtils.Companion.setAccessToken("")
                        loginController = LoginController(this, this, viewModel)
                        loginController?.login(loginedUser?.userName.orEmpty(), loginedUser?.passworkd.orEmpty())
                    } else {
                        onAnnouncementDataLoaded()
                    }
                }
                State.ERROR -> {
                    // The flag is also cleared on failure, so a later sign-out is not taken for a
                    // pending user switch.
                    loginPending = false
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        }

        // The login started by LoginController. An account with isPhAuth set stops at the OTP
        // dialog, and any other account has its data saved and is routed by role straight away.
        viewModel.loginResult.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val apiResponseModel = response.apiResponseModel as ApiResponseModel<*>?
                    val data = apiResponseModel?.data as LoginData?
                    if (data != null && data.isPhAuth) {
                        loginController?.otpRequestData = data.otpRequestData
                        loginController?.showOtpDialog()
                    } else {
                        // Reached with null data too, for example when the response carries no
                        // payload.
                        loginController?.saveLoginData(data)
                        loginController?.routeAfterRoleCheck()
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    // Sign-in failures are reported under the "Signin" tag before the user sees
                    // the error.
                    response.apiErrorModel?.exception?.let { reportException(it, "Signin") }
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        }

        // The OTP account's flow, as on the login screen: the OTP, then the login history, then the
        // role check.
        viewModel.verifyOtpResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    loginController?.otpDialog?.dismiss()
                    // Unlike the login path, a null payload here fails the non-null LoginData
                    // cast.
                    loginController?.saveLoginData((response.apiResponseModel as ApiResponseModel<*>?)?.data as LoginData)
                    loginController?.startLoginHistory()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        }

        // Reports a resend of the OTP requested from the dialog. The loading state is not handled
        // here.
        viewModel.sendOtpResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    Toast.makeText(this, "OTP Resent", Toast.LENGTH_SHORT).show()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        }

        // The last step of the OTP path. Routing by role happens only after the login history is
        // recorded.
        viewModel.loginHistoryResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    loginController?.routeAfterRoleCheck()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        }

        // When registration succeeds, notifications are marked enabled and the app restarts.
        // Failures are reported under the "OnGcmRegister" tag.
        viewModel.gcmResult.observe(this) { response ->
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
                else -> {
                }
            }
        }

        // The raw list is stored as JSON, then reduced to two username sets. The HashSets drop
        // duplicates, and a null item adds null to the client set. For example,
        // [{c1,[t1,t2]},{c2,[t2]}] gives clients {c1,c2} and transporters {t1,t2}. Then the app
        // restarts as the client switched to.
        viewModel.logoutResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val gson = Gson()
                    val clientUsernames = HashSet<String?>()
                    val transporterUsernames = HashSet<String>()
                    // Gson serialises the payload as a List before the typed read below, so the
                    // stored JSON holds exactly what the server sent.
                    val json = gson.toJson((response.apiResponseModel as ApiResponseModel<*>?)?.data as List<*>?)
                    PrefUtils.Companion.setClientTransporter(json)
                    // A null payload counts as an empty list.
                    val data = (response.apiResponseModel as ApiResponseModel<*>?)?.data as ArrayList<ClientTransporterData?>? ?: ArrayList()
                    for (item in data) {
                        // A null item adds a null client entry but no transporters, because the
                        // let block is skipped.
                        clientUsernames.add(item?.clientUsername)
                        item?.transporterUsernames?.let { transporterUsernames.addAll(it) }
                    }
                    // Both sets replace the saved selection before the restart, so the new session
                    // starts with the whole list selected.
                    PrefUtils.Companion.setSelectedClientSet(clientUsernames)
                    PrefUtils.Companion.setSelectedTransporterKeys(transporterUsernames)
                    onLogoutRequired()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Copies the cached profile into PrefUtils: image URL, contact number and email. It also fills
     * the drawer header when that header is bound.
     */
    private fun loadUserProfile() {
        val userClientCache = UserClientCache()
        val currentUserClientData = userClientCache.getUserClientData()
        userClientData = currentUserClientData

        // With an image URL, Picasso loads it scaled to 200 by 200 into the header. The header
        // background is cleared so it does not show behind the photo.
        if ((currentUserClientData != null) && !TextUtils.isEmpty(currentUserClientData.imgUrl)) {
            val creator = Picasso.get().load(currentUserClientData.imgUrl).resize(200, 200)
            creator.into(navHeaderBinding?.profileImage)
            PrefUtils.Companion.setImageUrl(currentUserClientData.imgUrl)
            navHeaderBinding?.userName?.visibility = View.VISIBLE
            navHeaderBinding?.profileImage?.background = null
        } else {
            // Without a profile or image, the stored URL is cleared, so a previous user's picture
            // is not reused.
            PrefUtils.Companion.setImageUrl(null)
        }
        // A missing profile clears both the contact number and the email rather than leaving old
        // values.
        PrefUtils.Companion.setContactNo(if (currentUserClientData == null) null else currentUserClientData.phoneNo)
        PrefUtils.Companion.setContactEmail(if (currentUserClientData == null) null else currentUserClientData.email)

        // The name is shown whenever PrefUtils holds one, even when there is no profile image.
        if (PrefUtils.Companion.getUserName() != null) {
            navHeaderBinding?.userName?.visibility = View.VISIBLE
        }
        navHeaderBinding?.userName?.text = PrefUtils.Companion.getUserName()
    }

    /**
     * Asks the announcement view model to load. The result is handled outside this class.
     */
    override fun loadAnnouncementData() {
        announcementViewModel.loadAnnouncements()
    }

    /**
     * Runs configureMenu on the drawer menu, shows the app's version name, binds the header and
     * wires the header and item clicks.
     */
    override fun setupToolbar() {
        val navView = binding.navViewLeft
        configureMenu(navView.getMenu())

        try {
            // If the package cannot be found, the version label is left unset and only the stack
            // trace is printed.
            val packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 1)
            binding.appVersion.text = "v " + packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        navHeaderBinding = NavHeaderBinding.bind(binding.navHeader.getRoot())
        navView.setItemIconTintList(null)
        navView.setBackground(null)

        // The double-bang is safe here because the binding was assigned on the line above.
        navHeaderBinding!!.headerLayout.setOnClickListener { view -> this.onHeaderClick(view) }
        navView.setNavigationItemSelectedListener { item -> this.onNavItemSelected(item) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.main, menu)

        // Transporter accounts never see the filter action. The onOptionsItemSelected check
        // further restricts it to the CLIENT role.
        if (PrefUtils.Companion.getRole() == Authorities.ROLE_TRANSPORTER.authority) {
            menu.findItem(R.id.action_filter).isVisible = false
        }

        configureMenu(menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        // Keeps the SearchView's own EditText, so onNewIntent and onResume can set or clear the
        // query text directly.
        searchField = searchView.findViewById(androidx.appcompat.R.id.search_src_text)

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        // Makes the SearchView use this activity's searchable configuration. Submitted searches
        // then come back through onNewIntent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()))

        setupSearchView(searchView)

        return true
    }

    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent.getAction()) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            // Writing the text fires the SearchView's query listener, so the list is filtered by
            // the incoming query.
            searchField?.setText(query)
        }
    }

    /**
     * Adding a user runs refreshToken with loginPending left false. On success this ends in
     * logout, which returns to sign-in.
     */
    override fun onAddUser() {
        viewModel.refreshToken(getAndroidId())
    }

    /**
     * Stops the list fragment's timer so it no longer runs for the previous user. The device
     * unregistration then continues into the re-login.
     */
    override fun onUserSelected(loginedUserDao: LoginedUserDao?) {
        // Must be set before refreshToken runs, because the refreshTokenResult observer reads it
        // to choose re-login over logout.
        loginPending = true
        loginedUser = loginedUserDao
        if (listFragment != null) {
            listFragment!!.cancelTimer()
        }
        viewModel.refreshToken(getAndroidId())
    }

    /**
     * Called back by LoginController, and also by the gcm and logout observers, to restart the app
     * from its launcher entry.
     */
    override fun onLogoutRequired() {
        restartApp()
    }

    /**
     * Opens the drawer, if it is not already open, and then shows the saved-users dialog.
     */
    private fun onHeaderClick(view: View?) {
        drawer.openDrawer(GravityCompat.START)
        showUsersDialog()
    }

    /**
     * The device is unregistered (logout or adding a user): the session ends and the app restarts
     * at sign-in.
     */
    private fun onAnnouncementDataLoaded() {
        // Calls logout(), which is defined elsewhere in the class hierarchy.
        logout()
    }

    private fun showUsersDialog() {
        val users = LoggedUsersDialog.create()
        // Results from the dialog come back to onAddUser and onUserSelected.
        users.setListener(this)
        users.show(getSupportFragmentManager(), "users")
    }
    /**
     * The web page, contact, enquiry and settings items return early. Every other item falls
     * through to start the intent it built, if there is one. The method returns true in every
     * case, so each tap counts as handled.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        var processed = false
        val id = item.itemId

        if (id == R.id.check_RC) {
            processed = true
            val title = getResources().getString(
                    R.string.drawer_check_vehicle)

            // The page opens inside WebViewActivity with the drawer item's title, not in an
            // external browser.
            openWebPage("https://vahan.parivahan.gov.in/vahanservice/vahan/ui/statevalidation/homepage.xhtml", title)
            return processed
        } else if (id == R.id.check_license) {
            processed = true
            val title = getResources().getString(
                    R.string.drawer_check_license)

            openWebPage("https://parivahan.gov.in/rcdlstatus/?pur_cd=101", title)
            return processed
        } else if (id == R.id.privacy_policy_menu) {
            processed = true
            val titlePol = getResources().getString(
                    R.string.drawer_Privacy_policy)

            openWebPage("http://live.gpstracker.example/gps/privacyPolicy", titlePol)
            return processed
        } else if (id == R.id.contact_us_menu) {
            processed = true
            startActivity(Intent(this@BaseDrawerActivity, ContactUsActivity::class.java))
            return processed
        } else if (id == R.id.nav_enquiry) {
            processed = true
            showEnquiryDialog()
            return processed
        }

        // Stays null for items that start their screen themselves, such as the ticket screens, and
        // for ids that match no branch.
        var intent: Intent? = null

        if (id == R.id.nav_analytics_dashboard) {
            intent = Intent(this, AnalyticsDashboardActivity::class.java)

        } else if (id == R.id.nav_live) {
            intent = buildLiveMapIntent()

        } else if (id == R.id.nav_driver_list) {
            intent = buildLoginIntent()

        } else if (id == R.id.nav_geofence) {
            intent = Intent(this, GeofenceNameListActivity::class.java)

        } else if (id == R.id.nav_subscription_expired_report) {
            intent = Intent(this, SubscriptionExpiredReport::class.java)

        }  else if (id == R.id.nav_subscription_due_date) {
            intent = Intent(this, SubscriptionActivity::class.java)

        } else if (id == R.id.nav_sensor_report) {
            intent = Intent(this, SensorReportActivity::class.java)

        } else if (id == R.id.nav_check_fuel_price) {
            intent = Intent(this, FuelPriceActivity::class.java)

        } else if (id == R.id.nav_settings) {
            // Settings is launched through activityLauncher2, so a RESULT_OK return recreates this
            // activity.
            processed = true
            intent = Intent(this, SettingsActivity::class.java)
            activityLauncher2.launch(intent)
            return processed

        } else if (id == R.id.nav_add_sim_device) {
            intent = Intent(this, SimDetailAddActivity::class.java)

        } else if (id == R.id.nav_km_summary) {
            // Client and super-client roles get a toast instead of the screen. Any other role,
            // including a missing one, goes on to buildTrackingIntent.
            if (PrefUtils.Companion.getRole() == "CLIENT" || PrefUtils.Companion.getRole() == "SUPER_CLIENT") {
                Toast.makeText(this@BaseDrawerActivity, getResources().getString(R.string.Please_login_with_transporter), Toast.LENGTH_LONG).show()
                return true
            } else {
                intent = buildTrackingIntent()
            }

        } else if (id == R.id.nav_fuel_summary) {
            intent = buildDashboardIntent()

        } else if (id == R.id.nav_travel_summary) {
            if (PrefUtils.Companion.getRole() == "CLIENT" || PrefUtils.Companion.getRole() == "SUPER_CLIENT") {
                Toast.makeText(this@BaseDrawerActivity, getResources().getString(R.string.Please_login_with_transporter), Toast.LENGTH_LONG).show()
                return true
            } else {
                intent = buildSettingsIntent()
            }

        } else if (id == R.id.nav_raise_ticket) {
            // The Intent it returns is not stored, so it is not started a second time below.
            openRaisedTickets()
        } else if (id == R.id.nav_ans_ticket) {
            openAnsweredTickets()
        } else if (id == R.id.nav_sim_tracking_report) {
            intent = Intent(this, SimTrackingReportActivity::class.java)

        } else if (id == R.id.nav_logout) {
            // Ends the session, then unregisters this device (its token is kept for that call);
            // onAnnouncementDataLoaded then signs out. The drawer closes without animation.
            processed = true
            SessionUtils.clearSession()
            viewModel.refreshToken(getAndroidId())
            drawer.closeDrawer(GravityCompat.START, false)
            return processed
        }

        if (intent != null) {
            startActivity(intent)
        }

        // Reached for every other id, including ones that match no branch, and then nothing is
        // started.
        return true
    }

    private fun showEnquiryDialog() {
        // A new enquiry dialog is created on each tap and shown under the "enquiry" tag.
        EnquiryFragment.companion.newInstance("enquiry").show(getSupportFragmentManager(), "enquiry")
    }

    // Restart the app
    private fun restartApp() {
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before the launcher
        // activity starts. finish then ends this one too.
        val intent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName())
        intent!!.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Opens the ticket screen in answered mode through the from-key extra. CLEAR_TOP with
     * SINGLE_TOP reuses an instance already on top of the stack rather than stacking a new one.
     */
    open fun openAnsweredTickets(): Intent {
        // Start RaisedAnsweredTicketsActivity
        val intent = Intent(this, RaisedAnsweredTicketsActivity::class.java)
        intent.putExtra(AppConstants.instance.getFromKey(), "answeredtickets") // Use "answeredtickets" as the from key
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        return intent
    }

    /**
     * The same screen as openAnsweredTickets, with the from-key set to "raisedtickets".
     */
    open fun openRaisedTickets(): Intent {
        val intent = Intent(this, RaisedAnsweredTicketsActivity::class.java)
        intent.putExtra(AppConstants.instance.getFromKey(), "raisedtickets")

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        return intent
    }

    /**
     * WebViewActivity reads the page and heading from the "URL" and "TITLE" extras.
     */
    private fun openWebPage(urlToLoad: String?, title: String?) {
        val webView = Intent(this@BaseDrawerActivity, WebViewActivity::class.java)
        webView.putExtra("URL", urlToLoad)
        webView.putExtra("TITLE", title)
        startActivity(webView)
    }

    /**
     * Any other result code, such as a back press that cancels, leaves the activity as it is.
     */
    private fun recreateOnResult(result: androidx.activity.result.ActivityResult?) {
        if (result != null && result.resultCode == RESULT_OK) {
            recreate()
        }
    }

    /**
     * Only the filter action is handled here. Every item, the filter included, is then passed on
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        if (id == R.id.action_filter) {
            // Only the exact CLIENT role may filter. Super-client and any other role get a toast.
            if (PrefUtils.Companion.getRole() == "CLIENT") {
                val filterActivity = Intent(this@BaseDrawerActivity, FilterActivity::class.java)
                filterActivity.putExtra("activity", "dashboard")
                // The "dashboard" extra tells FilterActivity which screen started it.
                activityLauncher2.launch(filterActivity)
            } else {
                Toast.makeText(this@BaseDrawerActivity, "Please login with Client",
                        Toast.LENGTH_SHORT).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A refusal only shows a toast. The request is not repeated until the activity is created
     * again.
     */
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            Toast.makeText(this, "Please allow notification permission", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each return to the screen starts with an empty query and search marked inactive.
     */
    override fun onResume() {
        super.onResume()
        clearSearchField()
    }

    /**
     * Public so that other code can attach the same listeners to another SearchView. A null view
     * is ignored.
     */
    fun setupSearchView(searchView: SearchView?) {
        searchView?.setOnCloseListener(SearchView.OnCloseListener { this.onSearchClosed() })

        searchView?.setOnSearchClickListener(View.OnClickListener { v: View? ->
            this.onSearchOpened(v)
        })

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            public override fun onQueryTextChange(newText: String?): Boolean {
                // Each change, including one to empty text, refilters the adapter when a list
                // fragment and adapter exist. A missing adapter skips only the filter step.
                val filter = getListFragment()?.vehicleListAdapter?.getFilter()
                if (filter != null) {
                    filter.filter(newText)
                }
                // Set on every change, even when the list could not be filtered.
                this@BaseDrawerActivity.setSearchActive(true)
                return true
            }

            public override fun onQueryTextSubmit(s: String?): Boolean {
                // Returning false leaves submission to the SearchView, which sends the search
                // intent back through onNewIntent.
                return false
            }
        })
    }

    private fun onSearchOpened(view: View?) {
        // Tells the adapter a search is open when the search icon is tapped.
        getListFragment()?.vehicleListAdapter?.filterActive = true
    }

    private fun onSearchClosed(): Boolean {
        getListFragment()?.vehicleListAdapter?.filterActive = false
        // Returning false lets the SearchView collapse as it normally does.
        return false
    }

    private fun clearSearchField() {
        searchField?.setText("")
        // Must come after the text is cleared: clearing the text fires onQueryTextChange, which
        // sets the flag to true again.
        setSearchActive(false)
    }



    fun isSearchActive(): Boolean {
        return searchActive
    }

    fun setSearchActive(value: Boolean) {
        this.searchActive = value
    }

    /**
     * May return null before a fragment registers, so every caller uses safe calls.
     */
    fun getListFragment(): VehicleListFragment? {
        return listFragment
    }

    /**
     * Passing null unregisters the fragment, which turns search filtering and the timer cancel
     * into no-ops.
     */
    fun setListFragment(listFragment: VehicleListFragment?) {
        this.listFragment = listFragment
    }
}
