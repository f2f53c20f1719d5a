/*
 * Base for map screens that show a fleet of vehicles on a Google map, either as clustered items or
 * as plain markers, and refresh them on a timer. onCreate reads the vehicle extras and starts
 * observing the view model, and initializeMap asks the fragment for the map. onMapReady then
 * stores the map, builds the ClusterManager and sets boundsPending so the next draw fits the
 * camera to the vehicles. Each successful load is filtered and either drawn as the whole fleet or,
 * when a vehicleId is known, passed to the subclass hooks for a single vehicle. Subclasses supply
 * the details intent, the marker icon and the single-vehicle update and redraw steps.
 */
package com.renlavel.gps.tracker.map

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.ui.MarkerBitmapRenderer
import com.evuegpstracking.gps.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.clustering.ClusterManager
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.home.VehicleViewModel
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.model.VehicleDataCluster
import com.renlavel.gps.tracker.util.AnalyticsTracker
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.DurationUnit
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import com.renlavel.gps.tracker.util.UserClientCache
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.atan2

abstract class BaseMapActivity : BaseActivity(), OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {


    // --- Map & ClusterManager ---
    var googleMap: GoogleMap? = null
        private set
    /**
     * Created in onMapReady, so it is null until the map has loaded and every use goes through a
     * safe call.
     */
    var clusterManager: ClusterManager<VehicleData>? = null
    private var mapReady = false

    // --- Vehicle data & UI ---
    var selectedVehicle: VehicleData? = null
    private var apiVehicles: ArrayList<VehicleData>?=null
    lateinit var markerIconGenerator: MarkerBitmapRenderer

    // --- Bounds & fit-to-view ---

    private var boundsPending = false
    private val indiaBounds = LatLngBounds(
        LatLng(23.63936, 68.14712),
        LatLng(28.20453, 97.34466)
    )

    // --- State & refresh ---
    private var mapFragment: SupportMapFragment? = null
    /**
     * Set only when the starting intent carries a JSON list under "nearest vehicles"; while it is
     * non-null, neither the refresh timer nor refreshVehicles runs.
     */
    var nearestVehicles: ArrayList<VehicleData>?=null
        private set
    var nearbyVehicles:ArrayList<VehicleData>?=null
    var vehicleNo:String?=null
    var vehicleId:String?=null
    lateinit var viewModel: VehicleViewModel
    /**
     * While true, handleVehicleUpdate only appends to pendingVehicles and returns early; only
     * setQueuing(false) lets the next update move the backlog into deferredVehicles again.
     */
    private var queuing = false
    private var paused = false
    var filterText: String = ""

    /**
     * Receives single-vehicle updates while no bounds fit is pending; they are moved into
     * deferredVehicles in a batch when queuing is false.
     */
    var pendingVehicles: Queue<VehicleData?>? = null
        private set
    /**
     * Updates ready for the subclass's display step; both queues are created in onCreate and are
     * null before it.
     */
    var deferredVehicles: Queue<VehicleData?>? = null
        private set
    var isVehiclesLoaded = false
    var isLoading = false
    /**
     * Built fresh by the first draw after the map is ready and kept afterwards, so fitToVehicles
     * can reuse the last fitted set.
     */
    private var boundsBuilder: LatLngBounds.Builder? = null

    /**
     * A cancelled Timer cannot be scheduled again, so startVehicleRefresh replaces it rather than
     * reusing it.
     */
    private var refreshTimer: Timer? = null
    /**
     * Milliseconds, used both as the first delay and as the period of the refresh task.
     */
    var refreshInterval = 5000

    // --- Misc ---
    var radius = 0.0
    var vehicleType: String? = null
    private var driverPhone: String? = null

    var vehicleList: MutableList<LatLng>?=null
        private set
    /**
     * Decides whether showAddress may fall back to the address lookup when a vehicle has neither a
     * POI nor an address.
     */
    private var addressApiEnabled=false

    fun attachCameraListener() {
        googleMap?.setInfoWindowAdapter(RouteInfoWindowAdapter(this))
    }

    /**
     * Read by the timer task on its own thread, so a paused screen skips reloads without
     * cancelling the timer.
     */
    fun setPaused(value: Boolean) {
        this.paused = value
    }

    /**
     * A vehicle is stale only when it reports RUNNING or OVERSPEED but its last update is more
     * than 15 minutes old; for example a running vehicle last seen 20 minutes ago is stale, while
     * an idle one last seen two hours ago is not. A missing or unparsable timestamp counts as zero
     * minutes, and a NullPointerException leaves the result false.
     */
    fun isStale(data: VehicleData?, status: VehicleStatus): Boolean {
        var isStale = false
        try {
            val lastUpdated = DateTimeUtils.INSTANCE.parseDateTime(data?.lastUpdated)
            var duration: Long? = null
            if (lastUpdated != null) {
                val newDate = Date()
                duration = DateTimeUtils.INSTANCE.getTimeDifference(lastUpdated, newDate, TimeUnit.MINUTES)
            }
            isStale =
                (status == VehicleStatus.RUNNING || status == VehicleStatus.OVERSPEED) && (duration ?: 0L) > 15L
        } catch (e: NullPointerException) {
        }
        return isStale
    }

    /**
     * Redraws the fleet from scratch on each call, choosing clustered items or plain markers from
     * the preference, and on the first draw after onMapReady also fits the camera to every vehicle
     * drawn.
     */
    fun drawVehicleMarkers(vehicles: ArrayList<VehicleData>?) {
        googleMap?.setOnMarkerClickListener(clusterManager)
        var showInfo = true
        // With info windows on, marker taps fall through to the info window; with them off, taps
        // open the details screen instead, see the click listeners below.
        showInfo = if (PrefUtils.Companion.isLiveMapInfoWindow() == true) {
            googleMap?.setInfoWindowAdapter(VehicleInfoWindowAdapter(this))
            true
        } else {
            googleMap?.setInfoWindowAdapter(null)
            false
        }
        // Only the first draw after onMapReady collects positions, so periodic refreshes do not
        // move the camera the user has set.
        if (boundsPending) {
            boundsBuilder = LatLngBounds.Builder()
        }
        val clustering: Boolean =
            PrefUtils.Companion.isClustering()
        clusterManager?.clearItems()
        // A fresh marker collection is made on every call; in non-clustered mode the markers go
        // into it, and its click listener is the one set at the end.
        val markerCollection = clusterManager?.markerManager?.newCollection()
        if (vehicles != null) {
            for (v in vehicles) {
                // Direction must be set before the icon is built, since the subclass icon may
                // depend on it.
                calculateDirection(v)
                val descriptor = createVehicleIcon(v)
                v.icon = descriptor
                if (clustering) {
                    clusterManager?.addItem(v)
                } else {
                    AppLogger.INSTANCE.logInfo("=====marker")
                    val opts = MarkerOptions()
                        .icon(descriptor)
                        .position(LatLng(v.lat, v.lng))
                    val marker = markerCollection?.addMarker(opts)
                    // The tag carries the vehicle so the marker click can open its details without
                    // a lookup.
                    marker?.tag = v
                }
                if (boundsPending) {
                    boundsBuilder?.include(v.getPosition())
                }
            }
        }

        if (boundsPending) {
            // With no vehicles nothing was included, so the bounds stay null and the camera is
            // left alone.
            val bounds = if (vehicles.isNullOrEmpty()) null else boundsBuilder?.build()
            val padding = 200
            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels
            if (bounds != null) {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds, screenWidth, screenHeight, padding
                    )
                )
            }
            // Cleared even when no bounds were built, so the fit is attempted once per map load.
            boundsPending = false
        }

        if (clustering) {
            clusterManager?.cluster()
            // Tapping a cluster zooms to a box around its items with 50 px padding; returning true
            // stops the map's own handling of the tap.
            clusterManager?.setOnClusterClickListener { cluster ->
                val builder = LatLngBounds.builder()
                cluster.items?.forEach { item -> if (item != null) builder.include(item.getPosition()) }
                val bounds = builder.build()
                try {
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
            val finalShowInfo = showInfo
            // Returning false lets the map show the info window; returning true after opening the
            // details screen consumes the tap when info windows are off.
            clusterManager?.setOnClusterItemClickListener { v ->
                if (!finalShowInfo) {
                    openVehicleDetails(v)
                }
                !finalShowInfo
            }
        } else {
            // Returns false after opening details, so the map's default tap handling still runs as
            // well.
            markerCollection?.setOnMarkerClickListener { marker ->
                openVehicleDetails(marker.tag as VehicleData?)
                false
            }
        }
    }

    // Points the vehicle icon from its previous location to its current one
    private fun calculateDirection(data: VehicleData) {
        // Assets are drawn with a fixed heading of 360 and skip the calculation from the previous
        // point.
        if (data.vehicleType == "Asset") {
            data.setDirection(360)
            return
        }
        val previousLocation = data.terminalPacketMeta?.pLoc
        if (previousLocation != null && previousLocation.isNotEmpty()) {
            // The previous location is read as longitude at index 0 and latitude at index 1; a
            // missing entry counts as 0.0.
            val deltaLng = data.lng - (previousLocation[0] ?: 0.0)
            val deltaLat = data.lat - (previousLocation[1] ?: 0.0)
            // atan2 with the longitude change first gives degrees clockwise from north, in the
            // range -180 to 180. Moving due east gives 90, due south 180, and due west -90, which
            // the next line turns into (-90 + 360) % 360 = 270.
            val angle = atan2(deltaLng, deltaLat) * 180 / PI
            data.setDirection(((angle + 360) % 360).toInt())
        }
    }

    /**
     * Routes a single-vehicle update: during the first fit it is shown at once as the selected
     * vehicle, otherwise it is batched through the two queues before the subclass redraws.
     */
    private fun handleVehicleUpdate(vehicle: VehicleData?) {
        // updateDirection is the subclass hook; a null vehicle is queued as null.
        val updated = if (vehicle != null) updateDirection(vehicle) else null
        if (boundsPending) {
            loadingAnimation.hide()
            deferredVehicles?.add(updated)
            selectedVehicle = updated
            refreshMarkers()
        } else {
            pendingVehicles?.add(updated)
            // Returns before refreshDisplay, so queued updates are not redrawn until queuing is
            // reset.
            if (queuing) return
            pendingVehicles?.let { deferredVehicles?.addAll(it) }
            pendingVehicles?.clear()
            // Blocks further transfers until a subclass calls setQueuing(false).
            queuing = true
        }
        refreshDisplay()
    }

    fun setApiVehicles(list: ArrayList<VehicleData>?) {
        apiVehicles = list
    }

    /**
     * Same axis order as calculateDirection, but 360 is added with no modulo, so the result lies
     * between 180 and 540 degrees; a move due north returns 360.
     */
    fun calculateBearing(current: VehicleCoordinate, previous: VehicleCoordinate): Double {
        val deltaLng = current.longitude - previous.longitude
        val deltaLat = current.latitude - previous.latitude
        val bearing = atan2(deltaLng, deltaLat) * 180 / PI + 360
        return bearing
    }

    fun clearMap() {
        // Guarded by mapReady because googleMap is unset until onMapReady.
        if (mapReady) googleMap?.clear()
    }

    /**
     * Switches only between normal and hybrid; any other map type is left as it is.
     */
    fun toggleMapType(ivMapSatellite: ImageView?) {
        if (googleMap?.mapType == GoogleMap.MAP_TYPE_NORMAL) {
            googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
        } else if (googleMap?.mapType == GoogleMap.MAP_TYPE_HYBRID) {
            googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
    }

    /**
     * Routes marker and info window events to this activity, and map clicks too when a subclass
     * implements OnMapClickListener. It replaces the marker listener that onMapReady pointed at
     * the ClusterManager.
     */
    open fun bindMapListeners() {
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnInfoWindowClickListener(this)
        (this as? GoogleMap.OnMapClickListener)?.let { googleMap?.setOnMapClickListener(it) }
    }

    override fun onInfoWindowClick(marker: Marker) {
    }

    fun enableMapControls() {
        googleMap?.uiSettings?.isMyLocationButtonEnabled=true
    }

    /**
     * The button image follows the new traffic state, so the icon always shows whether traffic is
     * on.
     */
    fun toggleTraffic(ivTraffic: ImageView) {
        if (googleMap?.isTrafficEnabled == true) {
            googleMap?.isTrafficEnabled=false
            ivTraffic.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.traffic_deselected)
            )
        } else {
            googleMap?.isTrafficEnabled=true
            ivTraffic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.traffic_selected))
        }
    }

    /**
     * Does nothing for a fixed nearest-vehicles list. Otherwise it replaces any running timer, so
     * calling it again never leaves two timers polling.
     */
    fun startVehicleRefresh() {
        if (nearestVehicles != null) return
        refreshTimer?.cancel()
        refreshTimer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread; the pause check skips a cycle without
                // stopping the schedule.
                if (!paused) refreshVehicles()
            }
        }
        // The first reload happens one interval after the start, not at once; with the default of
        // 5000 the first call comes after 5 seconds and then every 5 seconds.
        refreshTimer?.schedule(task, refreshInterval.toLong(), refreshInterval.toLong())
    }

    fun refreshVehicles() {
        if (nearestVehicles != null) return
        // Without a vehicleId the whole fleet is loaded; with one, only that vehicle is searched,
        // and observeVehicles then takes the single-vehicle path.
        if (TextUtils.isEmpty(vehicleId)) viewModel.loadVehicles() else viewModel.searchVehicles(vehicleId)
    }

    /**
     * Uses the builder from the last bounds fit with 200 px padding; if no fit has run yet, the
     * builder is null and the camera stays put.
     */
    fun fitToVehicles() {
        val bounds = boundsBuilder?.build()
        if (bounds != null) {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    200
                )
            )
        }
    }

    /**
     * Subclasses return the details screen intent; the default null means openVehicleDetails fills
     * no extras.
     */
    open fun buildDetailsIntent(): Intent? {
        return null
    }

    /**
     * Called by the map fragment after getMapAsync in initializeMap; everything that needs the map
     * is set up here.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        AppLogger.INSTANCE.logInfo("onMapReady")
        this.googleMap = googleMap
        mapReady = true
        googleMap.setMaxZoomPreference(18f) // zoom levels are 1 (lowest) to 21 (highest)
        googleMap.setMinZoomPreference(2f) // zoom levels are 1 (lowest) to 21 (highest)

        // Makes the next drawVehicleMarkers call fit the camera to the fleet.
        boundsPending = true

        // Looks up views inside the fragment by numeric id; if the first is not found, the layout
        // is left unchanged.
        val locationButton: View? = mapFragment
            ?.view
            ?.findViewById<View>("1".toInt())
        if (locationButton != null) {
            val rlp: RelativeLayout.LayoutParams = (locationButton.parent as View)
                .findViewById<View>("5".toInt())
                .layoutParams as RelativeLayout.LayoutParams
            // position the my-location button at the top
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            rlp.setMargins(0, 160, 30, 0)
        }

        val permissionCheck = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The permission is only checked here, never requested, so the my-location layer stays off
        // unless it was already granted.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            this.googleMap?.setMyLocationEnabled(true)
        }
        clusterManager = ClusterManager(this, this.googleMap)

        // The ClusterManager recomputes clusters when the camera stops and handles marker taps for
        // clustered items.
        this.googleMap?.setOnCameraIdleListener(clusterManager)
        this.googleMap?.setOnMarkerClickListener(clusterManager)

        val clusterRenderer: VehicleDataCluster =
            VehicleDataCluster(this, this.googleMap, clusterManager)

        clusterManager?.setRenderer(clusterRenderer)

    }

    /**
     * Maps the vehicle's state to a coloured pin: red for overspeed, green for running, yellow for
     * idle and gray for anything else.
     */
    fun getStatusIcon(v: VehicleData): BitmapDescriptor {
        var markerDescriptor: BitmapDescriptor? = null
        when (VehicleStatus.getByUiValue(v.state)) {
            VehicleStatus.OVERSPEED -> markerDescriptor =
                BitmapDescriptorFactory.fromResource(R.drawable.live_map_red)

            VehicleStatus.RUNNING -> markerDescriptor =
                BitmapDescriptorFactory.fromResource(R.drawable.live_map_green)

            VehicleStatus.IDLE -> markerDescriptor =
                BitmapDescriptorFactory.fromResource(R.drawable.live_map_yellow)

            else -> markerDescriptor =
                BitmapDescriptorFactory.fromResource(R.drawable.live_map_gray)

        }
        return markerDescriptor
    }

    /**
     * A null vehicle is ignored; otherwise the subclass intent is filled with the id, number, type
     * and driver phone extras that onCreate reads back.
     */
    private fun openVehicleDetails(v: VehicleData?) {
        if (v == null) return
        val intent = buildDetailsIntent()
        intent?.putExtra(AppConstants.vehicleIdExtra, v.vehicleId)
        intent?.putExtra(AppConstants.vehicleNoExtra, v.vehicleNo)
        intent?.putExtra(AppConstants.vehicleTypeExtra, v.vehicleType)
        intent?.putExtra(AppConstants.driverPhoneExtra, v.driverPhoneNo)
        startActivity(intent)
    }

    abstract fun prepareVehicle(vehicle: VehicleData)
    abstract fun updateDirection(v: VehicleData): VehicleData
    abstract fun refreshMarkers()
    abstract fun createVehicleIcon(v: VehicleData): BitmapDescriptor?
    abstract fun refreshDisplay()

    /**
     * The view model must exist before observeVehicles runs at the end, and the queues must exist
     * before any update can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        markerIconGenerator =
            MarkerBitmapRenderer(this)
        viewModel = ViewModelProvider(this).get(VehicleViewModel::class.java)
        vehicleNo = intent.getStringExtra(AppConstants.vehicleNoExtra)
        vehicleId = intent.getStringExtra(AppConstants.vehicleIdExtra)
        // A JSON list under this key puts the screen into a fixed-list mode in which periodic
        // reloads are switched off.
        val nearestVehiclesData = intent.getStringExtra("nearest vehicles")
        if (nearestVehiclesData != null) {
            nearestVehicles =
                Gson().fromJson<List<VehicleData?>?>(
                    nearestVehiclesData,
                    object : TypeToken<List<VehicleData?>?>() {
                    }.type
                ) as ArrayList<VehicleData>
        }
        // When only a vehicle number is passed, the id is looked up from a stored map keyed by
        // number.
        if (vehicleId == null && vehicleNo != null) {
            restoreVehicleId()
        }
        vehicleType = intent.getStringExtra(AppConstants.vehicleTypeExtra)
        driverPhone = intent.getStringExtra(AppConstants.driverPhoneExtra)


        pendingVehicles = LinkedList<VehicleData?>()
        deferredVehicles = LinkedList<VehicleData?>()

        AnalyticsTracker.INSTANCE.logLogin()
        vehicleList = ArrayList<LatLng>()

        val userCache = UserClientCache()
        val userData = userCache.userClientData
        if (userData != null) {
            val client = userData.username
            // Compares the username, ignoring case, against a fixed list of six names; any other
            // user or missing user data leaves the address lookup off.
            addressApiEnabled =
                client.equals("northfleet", true) ||
                        client.equals("bluecargo", true) ||
                        client.equals("swiftroute", true) ||
                        client.equals("greenhaul", true) ||
                        client.equals("citycarrier", true) ||
                        client.equals("rapidline", true) ||
                        false
        }

        observeVehicles()
    }

    private fun restoreVehicleId() {
        // Leaves vehicleId null when the number has no stored entry, which keeps the screen in
        // whole-fleet mode.
        vehicleId = PrefUtils.Companion.getKeysAndOuids()[vehicleNo]
    }

    fun getRefreshTimer(): Timer? {
        return refreshTimer
    }



    /**
     * Results that arrive before the map is ready are dropped, and the next timed reload tries
     * again.
     */
    fun observeVehicles() {
        viewModel.vehicleList.observe(this, Observer { res ->
            when (res.state) {
                State.SUCCESS -> {
                    if (mapReady) {
                        val user = res.apiResponseModel as ApiResponseModel<*>?
                        nearbyVehicles=user?.vehicleDataList
                        vehicleList?.clear()
                        isVehiclesLoaded = false

                        apiVehicles=user?.vehicleDataList
                        // Vehicles in the NEW state are removed, and nearbyVehicles is refilled in
                        // place with the rest.
                        val filtered = ArrayList<VehicleData>()
                        nearbyVehicles?.forEach{ v ->
                            if (VehicleStatus.getByUiValue(v.state) != VehicleStatus.NEW) {
                                filtered.add(v)
                            }
                        }
                        nearbyVehicles?.clear()
                        nearbyVehicles?.addAll(filtered)

                        var vehicles:ArrayList<VehicleData>?=null
                        if ((nearbyVehicles?.size ?: 0) > 0) {
                            if (TextUtils.isEmpty(vehicleId)) {
                                // A non-empty filter keeps vehicles whose number contains it,
                                // ignoring case; for example "12" keeps "mh12ab" and drops
                                // "KA05CD".
                                if (filterText.isEmpty()) {
                                    vehicles=nearbyVehicles
                                } else if (nearbyVehicles != null) {
                                    vehicles=ArrayList<VehicleData>()
                                    nearbyVehicles?.forEach{ v ->
                                        if (v.vehicleNo?.contains(
                                                filterText, ignoreCase = true
                                            ) == true
                                        ) vehicles?.add(v)
                                    }
                                }
                                // The map is cleared before each full redraw so old markers do not
                                // pile up.
                                clearMap()
                                drawVehicleMarkers(vehicles)
                            } else {
                                // In single-vehicle mode only the first vehicle left after
                                // filtering is used; the preference chooses the queued update path
                                // or the subclass's direct prepare step.
                                if (PrefUtils.Companion.isVoiceNotiEnable() == true) {
                                    handleVehicleUpdate(filtered[0])
                                }
                                else prepareVehicle(filtered[0])
                            }
                        } else {
                            // Also shown when every vehicle was in the NEW state and was removed.
                            Toast.makeText(this, resources.getString(R.string.Location_is_not_available), Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }

                State.ERROR -> {
                    handleApiError(res.apiErrorModel?.exception)
                }

                else -> {}
            }
        })
    }

    /**
     * Resets mapReady so map work waits for the new onMapReady callback.
     */
    fun initializeMap(savedInstanceState: Bundle?) {
        mapReady = false
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        if (savedInstanceState == null) mapFragment?.setRetainInstance(true) // don't restart the fragment when the screen is rotated

        // onMapReady is the callback for this request.
        mapFragment?.getMapAsync(this)
        AppLogger.INSTANCE.logInfo("initializeMap")
    }

    fun isBoundsPending(): Boolean {
        return boundsPending
    }

    fun isMapReady(): Boolean {
        return mapReady
    }

    fun isPaused(): Boolean {
        return paused
    }

    /**
     * Opens turn-by-turn navigation to the selected vehicle's position and falls back to a toast
     * when no vehicle is selected or the Maps app cannot handle the intent.
     */
    fun openNavigation() {
        if (selectedVehicle != null) {
            val mapIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + selectedVehicle?.lat + "," + selectedVehicle?.lng)
            )
            // Limiting the intent to the Maps package means resolveActivity is null when that app
            // is absent, which triggers the "not found" toast.
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(packageManager) != null) {
                startActivity(mapIntent)
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.Google_Maps_not_found),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.No_location_has_been_specified),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Prefers the POI over the plain address. For example, POI "Depot" with address "Main Rd"
     * gives "At Depot\nMain Rd", while a POI containing "from" (case-sensitive) gets no "At "
     * prefix.
     */
    fun showAddress(data: VehicleData, addressView: TextView) {
        val sb = StringBuilder("")
        if (TextUtils.isEmpty(data.poi)) {
            if (TextUtils.isEmpty(data.address)) {
                // When the lookup path is taken the builder stays empty, so the view is set to the
                // empty text right after the lookup is started.
                if (addressApiEnabled)
                    data.getAddressFromAPI(this, addressView,null)
                else sb.append("Not found")
            } else {
                sb.append(data.address)
            }
        } else {
            if (data.poi?.contains("from", false) == false) {
                sb.append("At ")
            }
            sb.append(data.poi)
            sb.append("\n")
            if (!TextUtils.isEmpty(data.address)) {
                sb.append(data.address)
            }
        }
        addressView.text = sb.toString()
    }

    fun setBoundsPending(value: Boolean) {
        this.boundsPending = value
    }

    fun setQueuing(value: Boolean) {
        this.queuing = value
    }

    companion object {
        //Returns distance between two geographical coordinates in a particular unit
        fun distanceInUnits(
            srcLat: Double,
            srcLon: Double,
            destLat: Double,
            destLon: Double
        ): Double {
            // Location.distanceTo returns metres; source and destination are swapped here, which
            // does not change the distance.
            var result: Float
            val srcLocation = Location("Location1")
            srcLocation.setLatitude(destLat)
            srcLocation.setLongitude(destLon)

            val destLocation = Location("LocationB")
            destLocation.setLatitude(srcLat)
            destLocation.setLongitude(srcLon)
            result = srcLocation.distanceTo(destLocation)
            if (result.isNaN().not()) {
                // Any distance over 10000 m is zeroed before conversion, so 12000 m reports 0; a
                // NaN distance also returns 0.0.
                if (result > 10000) result = 0F

                return UnitLabels.helper.convertDistance(result.toDouble())
            }
            return 0.0
        }

        //Returns time difference between two timestamps in a particular duration unit
        fun timeDifferenceInUnits(
            startTimeStamp: String?,
            endTimeStamp: String?,
            unit: DurationUnit
        ): Long {
            // Any parse exception returns whatever value timeDiff held at that point.
            var timeDiff: Long = 0
            try {
                val date1 = DateTimeUtils.INSTANCE.parseDateTimeSeconds(startTimeStamp)
                val date2 = DateTimeUtils.INSTANCE.parseDateTimeSeconds(endTimeStamp)
                // A missing end time gives 0, and a missing start time counts as the epoch, so the
                // difference is the end time's full millisecond value.
                timeDiff = if (date2 != null) date2.time - (date1?.time ?: 0) else 0
                // TimeUnit conversion truncates, so 90 seconds in MINUTE gives 1; a unit not
                // listed here leaves the value in milliseconds.
                if (unit === DurationUnit.MINUTE) timeDiff =
                    TimeUnit.MILLISECONDS.toMinutes(timeDiff)
                else if (unit === DurationUnit.SECOND) timeDiff =
                    TimeUnit.MILLISECONDS.toSeconds(timeDiff)
                else if (unit === DurationUnit.HOUR) timeDiff =
                    TimeUnit.MILLISECONDS.toHours(timeDiff)
                else if (unit === DurationUnit.DAY) timeDiff =
                    TimeUnit.MILLISECONDS.toDays(timeDiff)
            } catch (e: Exception) {
            }
            return timeDiff
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops polling while the screen is not visible; startVehicleRefresh must be called again
        // to resume, since a cancelled timer cannot be reused.
        if (refreshTimer != null) refreshTimer?.cancel()
    }
}
