/*
 * Keeps a vehicle list screen current by polling. On each resume a Timer starts whose task asks
 * the VehicleViewModel to load vehicles, first right away and then at a fixed interval. The view
 * model's vehicleList and sensorData streams are observed from onCreate. A successful vehicle
 * response is filtered by user role and cached on an IO coroutine, then handed to the adapter and
 * to showVehicles on the main thread. Subclasses build the adapter in createAdapter, which
 * onViewCreated calls with a flag taken from the stored client detail, and render the list in
 * showVehicles.
 */
package app.vehiclelist

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.base2.VehicleFragment
import app.ui.NearbyPlacesFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.UserClientData
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.util.AnalyticsTracker
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.VehicleFilter
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
//- import zc.l_2

abstract class VehicleListFragment : VehicleFragment(), NearbyPlacesFragment.VehicleFilterListener {

    lateinit var vehicleListAdapter: VehicleListAdapter
    lateinit var viewModel: VehicleViewModel
    /**
     * Only one Timer is held at a time, because renewTimer cancels the previous one before
     * replacing it, so repeated resumes do not stack polling tasks.
     */
    private var refreshTimer: Timer? = null
    /**
     * Set by onCreate and onResume. While it is true, startRefreshTimer shows the menu helper, and
     * the first timer tick clears it.
     */
    private var isResumed = false
    /**
     * Initial delay of the timer's first tick in milliseconds. onResume resets it to 0, and the
     * first tick sets it to 30000.
     */
    private var refreshDelay: Long = 0
    lateinit var selectedVehicle: VehicleData
    var isFirstLoad = true
    /**
     * While this coroutine is active, further SUCCESS responses are dropped rather than queued.
     * onDestroy cancels it.
     */
    private var pendingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment and must exist before observeViewModel
        // registers the observers.
        viewModel = ViewModelProvider(this)[VehicleViewModel::class.java]
        isResumed = true
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // With a delay of 0, the timer's first loadVehicles call runs at once, for example
        // schedule(task, 0, interval).
        refreshDelay = 0
        startRefreshTimer()
    }

    override fun onStop() {
        AppLogger.INSTANCE.logInfo("on stop home .... timer should cancel")
        // Stops background polling while the screen is not visible. onResume builds a fresh Timer
        // because a cancelled Timer cannot be scheduled again.
        refreshTimer?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tst = PrefUtils.Companion.getClientDetail()

        // The client detail is stored as JSON. If Gson yields null, the else branch runs and the
        // adapter is created with false.
        val tsr = Gson().fromJson(tst, UserClientData::class.java)

        // Advanced mode is enabled only for a fixed set of accounts
        if (tsr != null && (tsr.username.equals("tenant1", true) || tsr.username.equals(
                "tenant2",
                true
            ) ||
                    tsr.username.equals("tenant3", true) ||

                    tsr.username.equals("tenant4", true) ||
                    tsr.username.equals("tenant5", true) ||
                    tsr.username.equals("tenant6", true)
                    )

        ) {
            // Passes true only when the username matches one of the listed names, ignoring case.
            createAdapter(true)
        } else {
            createAdapter(false)
        }
    }

    fun cancelTimer() {
        refreshTimer?.cancel()
    }

    private fun renewTimer(): Timer {
        refreshTimer?.cancel()
        refreshTimer = Timer()
        return refreshTimer!!
    }

    private fun observeViewModel() {
        // Both observers are tied to the fragment's own lifecycle. The handlers are inner classes
        // so they can reach the fragment's fields.
        viewModel.vehicleList.observe(this, Observer<ViewModelsResponse<Any>>(VehicleResponseHandler()))
        viewModel.sensorData.observe(this, Observer<ViewModelsResponse<Any>>(VehicleMessageHandler()))
    }

    private fun logToCrashlytics(exception: Exception, moduleName: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()

        // The user name serves both as the Crashlytics user id and as the value of a custom key
        // named after the module.
        crashlytics.setUserId(PrefUtils.Companion.getUserName().toString())
        crashlytics.setCustomKey(moduleName, PrefUtils.Companion.getUserName().toString())

        crashlytics.recordException(exception)
    }

    private fun startRefreshTimer() {

        if (isResumed) {
            menuHelper?.showInFragment()
        }
        refreshTimer = renewTimer()
        // The task runs on the Timer's background thread. Later ticks repeat every
        // refreshIntervalMs from AppConstants.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (isResumed) {
                    isResumed = false
                    refreshDelay = 30000
                }
                viewModel.loadVehicles()
            }
        }, refreshDelay, AppConstants.instance.refreshIntervalMs.toLong())
    }

    abstract fun createAdapter(boolean: Boolean)

    inner class VehicleResponseHandler : (ViewModelsResponse<Any>) -> Unit {
        override fun invoke(response: ViewModelsResponse<Any>) {
            handleResponse(response)
        }

        private fun handleResponse(response: ViewModelsResponse<Any>) {
            when (response.state) {
                State.SUCCESS -> {

                    AnalyticsTracker.INSTANCE.logHomePage()

                    if (pendingJob?.isActive == true) {
                        return
                    }
                    pendingJob = CoroutineScope(Dispatchers.IO).launch {
                        // If the response model or its list is null, a null list is passed to
                        // filterByUserRole.
                        val vehicleDataList =
                            (response.apiResponseModel as ApiResponseModel<*>?)?.vehicleDataList?.toMutableList()
                        val vehicleList = VehicleFilter.Companion.filterByUserRole(vehicleDataList)
                        cacheVehicleList(vehicleList)

                        // Adapter and view updates must happen on the main thread, so the
                        // coroutine switches context after the IO work.
                        withContext(Dispatchers.Main) {
                            if (isFirstLoad) {
                                isFirstLoad = false
                            }
                            menuHelper?.hide()
                            vehicleListAdapter.setVehicles(vehicleList as MutableList<VehicleData>)
                            showVehicles(vehicleList)
                        }
                    }
                }
                State.ERROR -> {
                    // The exception is logged only if one is present, but it is still passed to
                    // the activity's handleApiError even when it is null.
                    response.apiErrorModel?.exception?.let {
                        logToCrashlytics(it, "VehicleList")
                    }
                    (activity as BaseActivity?)?.handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    inner class VehicleMessageHandler : (ViewModelsResponse<Any>) -> Unit {
        override fun invoke(response: ViewModelsResponse<Any>) {
            handleMessage(response)
        }

        private fun handleMessage(response: ViewModelsResponse<Any>) {
            when (response.state) {
                State.SUCCESS -> {
                    // A non-null data payload is shown as a short toast. Either way the vehicles
                    // are reloaded, so the list reflects the sensor change.
                    if ((response.apiResponseModel as ApiResponseModel<*>?)?.data != null) {
                        Toast.makeText(
                            activity,
                            "" + (response.apiResponseModel as ApiResponseModel<*>).data,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    this@VehicleListFragment.viewModel.loadVehicles()
                }

                State.ERROR -> {
                    (activity as BaseActivity).handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    /**
     * Called on the main thread with the role-filtered list, after the adapter has received the
     * same list.
     */
    abstract fun showVehicles(vehicles: List<VehicleData>)
}
