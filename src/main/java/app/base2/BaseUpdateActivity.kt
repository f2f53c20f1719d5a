package app.base2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import app.announcement.AnnouncementFragment
import app.ui.SubscriptionFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel
import com.renlavel.gps.tracker.enums.SelectDefaultActivity
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.login.LoginViewModel
import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.Locale

/**
 * Base screen extending {@link BaseActivity} with app-update checks via
 * {@link AppUpdateManager}, announcement dialogs, and default activity routing.
 */
abstract class BaseUpdateActivity : BaseActivity(), SubscriptionFragment.DismissListener {

    /**
     * Created only in onStart once the Remote Config flag is true, so it stays null when update
     * checks are off; the success listener reads it again to start the flow.
     */
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Assigned in onCreate before openDefaultScreen or observeViewModels run, and both depend on
     * it, so moving the assignment later would throw UninitializedPropertyAccessException.
     */
    protected lateinit var announcementViewModel: AnnouncementViewModel
    /**
     * Set to this activity in onCreate; getActivityContext returns it for the update flow, and the
     * result toast uses it.
     */
    private var context: Context? = null
    lateinit var viewModel: LoginViewModel

    /**
     * Routes to the user’s default dashboard and kicks off announcement APIs.
     */
    private fun openDefaultScreen() {
        // The stored preference string is mapped with Enum.valueOf, so null leaves defaultActivity
        // null and no screen is started, while a string matching no constant makes valueOf throw
        // IllegalArgumentException.
        val defaultActivity = PrefUtils.Companion.defaultActivityValue?.let { SelectDefaultActivity.valueOf(it) }

        // Only vehicleList and liveMap launch another screen; any other value, including null,
        // keeps the user here and goes straight on to view setup.
        when (defaultActivity) {
            SelectDefaultActivity.vehicleList -> startActivity(buildVehicleListIntent())
            SelectDefaultActivity.liveMap -> startActivity(buildLiveMapIntent())
            else -> {}
        }
        // Runs after the optional startActivity, so views are set up and announcements load even
        // when another screen was launched on top.
        initViews()
        announcementViewModel.loadAnnouncements()

        // Only the exact, case-sensitive role TRANSPORTER also loads the full announcement set
        // that feeds the subscription dialog in observeViewModels.
        if (PrefUtils.Companion.role == "TRANSPORTER") {
            announcementViewModel.loadAllAnnouncements()
        }
    }


    /**
     * Wires LiveData for announcements, user authorities, and subscription payloads.
     */
    private fun observeViewModels() {
        // Observers are bound to this activity's lifecycle, so values arrive only while it is at
        // least started and the observers are removed on destroy.
        announcementViewModel.announcements.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    // Read once per emission; ids in this set decide which announcements are
                    // skipped, and a null set means none are skipped.
                    val announcementIds = PrefUtils.Companion.announcementsIds
                    val announcementData = response?.apiResponseModel?.data
                    announcementData?.announcementDetailList?.forEach { announcementDetail ->
                        // Skip announcements the user has already seen
                        if (announcementIds != null && announcementIds.contains(announcementDetail?.id)) return@forEach

                        try {

                            // One dialog is created and shown for each unseen announcement, so
                            // several unseen items stack several dialogs under the same tag.
                            val announcementDialog = createAnnouncementDialog(announcementDetail)
                            // A null manager yields null, which is not equal to false, so nothing
                            // is shown; a manager whose state is saved is also skipped, since
                            // showing then would throw IllegalStateException.
                            if (hostFragmentManager?.isStateSaved == false) {
                                hostFragmentManager?.let {
                                    announcementDialog.show(it, "announcement dialog")
                                }
                            }

                        } catch (e: IllegalStateException) {
                            // A failure for one announcement is reported and the loop moves on to
                            // the next instead of stopping.
                            reportException(e, "Announcement")
                            e.printStackTrace()
                        }
                    }
                }

                State.ERROR -> {
                    // The exception is reported only when present, but handleApiError is still
                    // called even if it is null.
                    response.apiErrorModel?.exception?.let { reportException(it, "Announcement") }
                    handleApiError(response?.apiErrorModel?.exception)
                }

                else -> Unit
            }
        }

        announcementViewModel.userAnnouncements.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    val authorities = response?.apiResponseModel?.data
                    // Authorities already stored means onCreate has routed from them.
                    val alreadyRouted = PrefUtils.Companion.authorities != null
                    // Authorities are overwritten on every success, but routing happens only when
                    // none were stored before, so a screen already routed from stored authorities
                    // is not routed again.
                    PrefUtils.Companion.authorities = authorities
                    if (!alreadyRouted) {
                        openDefaultScreen()
                    }
                }

                State.ERROR -> handleApiError(response?.apiErrorModel?.exception)
                else -> Unit
            }
        }




        announcementViewModel.allAnnouncements.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    // This holds the list of subscription data models, and only a non-empty list
                    // opens the subscription fragment.
                    val subscriptionExpiryNotifyDays = response?.apiResponseModel?.subscriptionDataModels
                    if(subscriptionExpiryNotifyDays!= null && subscriptionExpiryNotifyDays.size>0){

                        try {
                            (supportFragmentManager).let {
                                // The whole response is serialized back to JSON with Gson and
                                // passed to the subclass factory; a null fragment skips both the
                                // listener and show.
                                createMaintenanceFragment(Gson().toJson(response.apiResponseModel, ApiResponseModel::class.java))?.apply {
                                    // Registering this activity as DismissListener makes onDismiss
                                    // reload announcement data when the fragment closes.
                                    setListener(this@BaseUpdateActivity)
                                    show(it, "fragment_maintenance")
                                }
                            }

                        }catch (e: Exception){
                            response.apiErrorModel?.exception?.let { reportException(it, "Subscription") }
                        }

                    }

                }


                State.ERROR -> {
                    response.apiErrorModel?.exception?.let { reportException(it, "Subscription") }
                    handleApiError(response?.apiErrorModel?.exception)
                }

                else -> Unit
            }
        }
    }

    /**
     * setupToolbar and setupListeners run in onCreate before the ViewModels are created, so
     * implementations must not touch viewModel or announcementViewModel.
     */
    abstract fun setupToolbar()
    abstract fun setupListeners()
    /**
     * Called from openDefaultScreen, either directly in onCreate or later when authorities first
     * arrive, so views may be set up after onCreate returns.
     */
    abstract fun initViews()
    /**
     * Invoked from onDismiss each time the subscription fragment closes.
     */
    protected abstract fun loadAnnouncementData()

    /**
     * This builder and buildLiveMapIntent are the only ones started here, chosen in
     * openDefaultScreen by the stored default.
     */
    abstract fun buildVehicleListIntent(): Intent

    abstract fun buildLiveMapIntent(): Intent

    abstract fun buildLoginIntent(): Intent

    abstract fun buildDashboardIntent(): Intent

    abstract fun buildTrackingIntent(): Intent

    abstract fun buildSettingsIntent(): Intent

    /**
     * Receives the full ApiResponseModel as JSON; returning null suppresses the subscription
     * dialog.
     */
    abstract fun createMaintenanceFragment(json: String): SubscriptionFragment?

    /**
     * Builds an {@link AnnouncementFragment} for a single allocation row.
     */
    abstract fun createAnnouncementDialog(announcementDetail: AnnouncementAllocationDetailData?): AnnouncementFragment

    override fun onDismiss() {
        loadAnnouncementData()
    }

    /**
     * In-app update result callback; shows a toast when the update flow did not complete.
     *
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code matches the one passed to startUpdateFlowForResult; any result other
        // than RESULT_OK, including a cancel, shows the toast.
        if (requestCode == AppConstants.instance.maxItems) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(context, "not update", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /*


    Lifecycle Methods

    */
    /**
     * Initializes toolbar, ViewModels, authorities or default route, and announcement observers.
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupListeners()
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        announcementViewModel = ViewModelProvider(this)[AnnouncementViewModel::class.java]
        context = this

        // With cached authorities the user is routed at once; otherwise they are fetched and the
        // userAnnouncements observer routes when they arrive.
        if(PrefUtils.Companion.authorities== null){
            announcementViewModel.loadUserAnnouncements()
        }else{
            openDefaultScreen()
        }

        // Observers are attached after the loads are requested; LiveData delivers its latest value
        // to a new observer, so a result set before this line is still received.
        observeViewModels()
    }

    /**
     * Triggers the immediate in-app update flow when Remote Config enables it and the Play Store reports availability.
     */
    override fun onStart() {
        super.onStart()

        // Initialize RemoteConfig
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // The key is the lowercased fixed source name with _update appended, and that Remote
        // Config boolean gates the whole check; a missing key reads as false, so the check is
        // skipped.
        var currentAppSourceName = "evuegpstracking".lowercase(Locale.getDefault())
        //# first need to add apk in firebase Remoteconfig as "_update"
        // like this
        var currentAppSourceName_Update = "${currentAppSourceName}_update"
        AppLogger.INSTANCE.logError("Update_Status=====${remoteConfig.getBoolean(currentAppSourceName_Update)}")
        if (!remoteConfig.getBoolean(currentAppSourceName_Update)) return  // Exit if update check is not enabled



        // A new manager is created on every start, so returning to the activity repeats the
        // availability check.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Check for update availability
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            AppLogger.INSTANCE.logInfo("updateCode executing")
            // Both conditions must hold: an update is available and the immediate type is allowed,
            // so a flexible update is never started here.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // A SendIntentException is only printed, and the activity goes on without
                // updating.
                try {
                    // Retrieve AppUpdateManager instance and activity for starting update flow
                    appUpdateManager?.let { updateManager ->
                        updateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            getActivityContext() as Activity,
                            AppConstants.instance.maxItems
                        )
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }

        }
    }


    /**
     * Returns the context stored in onCreate, or null before onCreate sets it.
     */
    fun getActivityContext(): Context? {
        return context
    }
}
