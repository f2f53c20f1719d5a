/*
 * Shows fetched notifications in a list and opens a tapped entry's coordinates in a map app.
 * onCreate reads the extras and builds the toolbar and views. It then starts the load and observes
 * NotificationViewModel. The LOADING, SUCCESS and ERROR states drive the overlay, the adapter
 * contents and error handling. initViews must run before the load because it creates the ViewModel
 * and adapter. On first launch it also prompts once toward a brand-specific auto-start screen.
 */
package com.renlavel.gps.tracker.notifications

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityNotificationsBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.NotificationResponse
import com.renlavel.gps.tracker.util.AnalyticsTracker
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.LoadingOverlay
import notifications.NotificationsAdapter

class NotificationsActivity : NotificationsBaseActivity() {

    override lateinit var loadingAnimation: LoadingOverlay

    lateinit var viewModel: NotificationViewModel
    private var notificationId: String? = null
    private var title: String = ""

    lateinit var binding: ActivityNotificationsBinding
    private lateinit var mAdapter: NotificationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        notificationId = intent.getStringExtra(AppConstants.vehicleIdExtra)
        // If the title extra is absent, toString on the nullable String gives the text "null".
        title = intent.getStringExtra(AppConstants.vehicleNoExtra).toString()

        setupToolbar()
        loadingAnimation = LoadingOverlay(this)
        initViews()


        loadingAnimation.show()
        viewModel.loadNotifications(notificationId)
        // Registering after the load has started still works, because LiveData hands a new
        // observer its latest value once the activity is started.
        observeViewModel()
    }

    private fun initViews() {
        viewModel = ViewModelProvider(this)[NotificationViewModel::class.java]
        // The adapter starts empty and is refilled by replaceNotifications on each SUCCESS.
        mAdapter = NotificationsAdapter(this, ArrayList(), title)
        binding.notificationList.divider = null
        binding.notificationList.dividerHeight = 0
        binding.notificationList.adapter = mAdapter
        // While the adapter has no rows, the list is hidden and notificationEmpty is shown
        // instead.
        binding.notificationList.emptyView = binding.notificationEmpty
        // A null item reaches openLocation, which treats it as having no location.
        binding.notificationList.setOnItemClickListener { _,_, position, _ ->
            openLocation(mAdapter.getItem(position) as NotificationResponse?)
        }

        //SHOW ALLOW FOR AUTO-START ON PERMISSION POPUP ALERT
        val NOTIII = "NOTIII"
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The default value never equals "done", so the prompt runs only until the flag has been
        // stored once.
        val notShownonce = prefs.getString(NOTIII, "defaultStringIfNothingFound").equals("done", ignoreCase = true)
        if (!notShownonce) {
            // commit writes synchronously, so the flag is persisted before any settings screen is
            // launched.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(NOTIII, "done").commit()
            Toast.makeText(this, resources.getString(R.string.Please_allow_for_auto_start_ON), Toast.LENGTH_LONG).show()
            // Stays null for other brands, in which case only the toast appears.
            var intent: Intent? = null
            if (Build.BRAND.equals("xiaomi", ignoreCase = true)) {
                intent = Intent()
                val comp = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
                intent.setComponent(comp)
            } else if (Build.BRAND.equals("Letv", ignoreCase = true)) {
                intent = Intent()
                val comp = ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
                intent.setComponent(comp)
            } else if (Build.BRAND.equals("Honor", ignoreCase = true)) {
                intent = Intent()
                val comp = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
                intent.setComponent(comp)
            }
            // A brand's system build may lack its auto-start screen.
            intent?.let { try { startActivity(it) } catch (e: ActivityNotFoundException) { } }
        }
    }

    private fun observeViewModel() {
        viewModel.responseData.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    AnalyticsTracker.INSTANCE.logNotificationPage()

                    // A missing response model or list becomes an empty list, which leaves the
                    // empty view showing.
                    val data = response.apiResponseModel?.notificationsData ?: ArrayList()
                    mAdapter.replaceNotifications(data)
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    // A null error model passes null on to handleApiError from the base activity.
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    /**
     * Builds a geo URI from the notification's coordinates. For lat 12.5, lng 77.6 and address
     * "Main St" it yields geo:0,0?q=12.5,77.6(Main+St).
     */
    private fun openLocation(response: NotificationResponse?) {
        if (response?.lat != null) {
            var uri = ""
            if (!TextUtils.isEmpty(response.address)) {
                // Spaces become plus signs so that the address label stays part of the URI query.
                val add = response.address?.replace(' ', '+')
                uri = "geo:0,0?q=" + response.lat + "," + response.lng + "(" + add + ")"
            } else {
                uri = "geo:0,0?q=" + response.lat + "," + response.lng
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // Checking for a handler first avoids the ActivityNotFoundException that startActivity
            // throws when no app can open geo URIs.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(this, resources.getString(R.string.Google_Maps_not_found), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.No_location_has_been_specified), Toast.LENGTH_LONG).show()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.title = getString(R.string.notifications_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Returns true for every item after the base call. The home item closes the screen, like the
     * toolbar's navigation icon.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
