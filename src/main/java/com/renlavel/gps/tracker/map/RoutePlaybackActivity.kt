/*
 * Builds and replays a vehicle's recorded route on a Google Map, exports the route to files, and
 * hands map and playback events to subclasses. A filter result leads to a report request through
 * the view model. Coordinate lists later reach loadRouteAsync, which resets the caches on a
 * background coroutine, walks the points once in buildRouteData to fill mapEntities and
 * tripSummaryList, then switches to the main thread to draw everything and attach tap listeners.
 * Playback posts stepPlayback on the main Handler. Each step starts animateMarker, which moves the
 * marker between two points and then reposts outerRunnable, so steps chain until routeIndex
 * reaches the last point. The builder and the playback engine share routeCoordinates, routeLatLngs
 * and routeIndex.
 */
package com.renlavel.gps.tracker.map

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteFilterDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.evuegpstracking.gps.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.model.AddressResponseModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.LocationRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.RouteTripSummaryModel
import com.renlavel.gps.tracker.model.StoppageModel
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.route.RouteTripSummaryAdapter
import com.renlavel.gps.tracker.util.AnalyticsTracker
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.DurationFormatter
import com.renlavel.gps.tracker.util.DurationUnit
import com.renlavel.gps.tracker.util.MapDisplayMode
import com.renlavel.gps.tracker.util.MapState
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter
import callback.ApiCallback
import api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiException

/**
 * Subclasses supply icons, the rotation policy and the UI reactions through the abstract members.
 * Filter dialog results start a fresh report request, while trip-list selections redraw the map
 * from a chosen subset of points.
 */
abstract class RoutePlaybackActivity : BaseMapActivity(),
    RouteTripSummaryAdapter.RouteTripSummaryListener,
    RouteFilterDialog.OnFilterCompleteListener {


    lateinit var routeViewModel: RouteViewModel
    /**
     * Set only by parseStartAt. When false, the first point of every stoppage run closes a trip
     * summary, whatever its halt time.
     */
    private var hasStartAt = false
    /**
     * When true, a segment whose starting point has isUnr is drawn in black over the normal route.
     */
    private var showUnreachable = false
    /**
     * Keys are refk values as strings. The map fills in coordinates whose address is null or "Not
     * found" during building. setRefKAddressMap replaces it whole and may set it to null, which
     * turns the fallback off.
     */
    private var refKAddressMap: HashMap<String, String>? = null

    var unusedFlag = false

    /**
     * Collects clones of the points since the last accepted stop, and buildTripSummary turns each
     * batch into one summary. It is lateinit and created by resetRouteData, so resetRouteData must
     * run before buildRouteData.
     */
    private lateinit var stopCoordinateList: MutableList<VehicleCoordinate?>
    /**
     * Filled by buildTripSummary during a build and handed to routeAdapter only after a fresh
     * report.
     */
    private var tripSummaryList: MutableList<RouteTripSummaryModel>? = null
    var routeAdapter: RouteTripSummaryAdapter? = null
    /**
     * False after a fresh report and true after onTripsSelected. When true, no stoppage markers
     * are added, a stop closes a trip only if hasStartAt is false, and the summary list is not
     * pushed to the adapter.
     */
    private var isRouteLoaded = false
    /**
     * Holds the latest build coroutine. The next load cancels and joins it before touching the
     * shared caches.
     */
    private var routeJob: Job? = null
    /**
     * Set when trips are selected during playback, so playback restarts from index 0 once the new
     * route is drawn.
     */
    private var restartPlaybackOnLoad = false
    private var reportExporter: ReportExporter? = null
    /**
     * Assigned only at the end of buildRouteData, which happens when the route has at least two
     * points.
     */
    private lateinit var routeBounds: LatLngBounds
    var isLoading2 = false
    /**
     * Sets the step length as (100 - playbackSpeed) * 5 ms. For example, 40 gives 300 ms, and 100
     * or more falls to the 30 ms floor.
     */
    var playbackSpeed = 0
    /**
     * Holds the marker tapped last. openInMaps reads its position, and startPlayback hides its
     * info window.
     */
    private var currentMarker: Marker? = null
    /**
     * Holds the moving marker during playback. It is created when playback starts at index 0 and
     * is moved frame by frame by animateMarker.
     */
    private var startMarker: Marker? = null
    /**
     * Index of the point where the current playback segment starts. stepPlayback advances it, and
     * it is reset to 0 on a rewind or restart.
     */
    private var routeIndex = 0
    private var isPlaying = false
    /**
     * Records whether the last point checked by updateStoppageState was inside a stoppage.
     */
    private var wasStoppage = false
    /**
     * The frame loop of the current segment. It is kept so the loop can be removed from the
     * handler.
     */
    private var animateRunnable: Runnable? = null
    private var handler: Handler? = null
    /**
     * Runs one stepPlayback. animateMarker reposts it after each finished segment.
     */
    private var outerRunnable: Runnable? = null
    private var isFollowingVehicle: Boolean = true


    private var playbackTick = 0

    // route caches
    private var routeCoordinates = arrayListOf<VehicleCoordinate>()
    /**
     * Holds the drawn positions in walk order. When the first coordinate is a stoppage, the walk
     * starts at index 1, so this list runs one index behind routeCoordinates.
     */
    private var routeLatLngs = mutableListOf<LatLng?>()
    /**
     * Uptime at which the current animation segment began. The frame loop measures elapsed time
     * from it.
     */
    private var lastAnimationTime = SystemClock.uptimeMillis()

    // animation
    private val linearInterpolator: Interpolator = LinearInterpolator()

    // playback
    private var mapEntities: ArrayList<MapState> = arrayListOf()

    /**
     * Text of the minimum halt, in minutes, that a stop needs to close a trip when hasStartAt is
     * true.
     */
    var startAtText: String? = ""
    /**
     * Overspeed threshold as text. Null or non-numeric text turns overspeed colouring off.
     */
    var overspeedText: String? = ""
    /**
     * Departure time of the last accepted stop, used as the start time of the next trip summary.
     * An empty string means no stop has been accepted yet.
     */
    private var lastStopDeparture: String? = ""

    /**
     * Returns the halt threshold in minutes and sets hasStartAt as a side effect. For example,
     * "15" gives 15 and sets it true, "abc" gives 0 and sets it false, and empty or null text
     * gives 0 and leaves hasStartAt unchanged.
     */
    private fun parseStartAt(): Int {
        return try {
            if (!TextUtils.isEmpty(startAtText)) {
                hasStartAt = true
                startAtText?.toInt() ?: 0
            } else 0
        } catch (e: NumberFormatException) {
            hasStartAt = false
            0
        }
    }

    /**
     * Walks routeCoordinates once on a background thread. For each point it records its position
     * and bounds, fills missing addresses, and queues coloured segments and markers into
     * mapEntities. It also sets cumulative distance, duration and heading on the point, and splits
     * the trip summaries at stoppages.
     */
    private fun buildRouteData() {

        // With fewer than two points nothing is built, and routeBounds and the markers are left
        // unset.
        if (routeCoordinates.size <= 1) return

        var overspeed = 0.0
        var hasOverspeed = false

        // If parsing throws, the assignment fails before hasOverspeed is set, so colouring stays
        // off.
        try {
            overspeedText?.let {
                overspeed = it.toDouble()
                hasOverspeed = true
            }
        } catch (_: NumberFormatException) {
        }

        val stopTime = parseStartAt()

        var lastCoordinate: VehicleCoordinate

        // A stoppage at index 0 is skipped. The walk starts at index 1, and that point only ever
        // serves as the previous point.
        var i = if (routeCoordinates[0].stoppageModel != null) 1 else 0
        lastCoordinate = routeCoordinates[i]

        val bounds = LatLngBounds.Builder()

        var distanceTotal = 0.0
        // The starting point opens the line, so the first segment is drawn too.
        routeLatLngs.add(LatLng(lastCoordinate.latitude, lastCoordinate.longitude))
        bounds.include(LatLng(lastCoordinate.latitude, lastCoordinate.longitude))
        // Because the index is advanced before reading, the loop reads every later point up to
        // lastIndex. For example, with 5 points starting at 0 it reads indices 1 to 4.
        while (i < routeCoordinates.lastIndex) {

            // The index is advanced before reading, so the point at the starting index only ever
            // serves as lastCoordinate.
            val current = routeCoordinates[++i]

            val currentPos = LatLng(current.latitude, current.longitude)
            routeLatLngs.add(currentPos)
            bounds.include(currentPos)

            // address fallback
            if ((current.address == null || current.address == "Not found") &&
                refKAddressMap?.containsKey("${current.refk}") == true
            ) {
                refKAddressMap?.let { current.address = it["${current.refk}"] }
            }

            // overspeed / unreachable
            if (
                (hasOverspeed && lastCoordinate.speed >= overspeed)
                || (showUnreachable && lastCoordinate.isUnr)
            ) {

                val prevPos = LatLng(
                    lastCoordinate.latitude,
                    lastCoordinate.longitude
                )

                val polyline = PolylineOptions()
                polyline.add(prevPos)
                polyline.add(currentPos)

                when {
                    showUnreachable && lastCoordinate.isUnr ->
                        polyline.color(ContextCompat.getColor(this, R.color.black))

                    hasOverspeed && lastCoordinate.speed >= overspeed ->
                        polyline.color(ContextCompat.getColor(this, R.color.route_overspeed))
                }

                // Each flagged segment is its own two-point polyline, queued and drawn after the
                // base route line.
                polyline.width(AppConstants.instance.weekDays.toFloat())

                mapEntities.add(
                    MapState().apply {
                        this.polyline = polyline
                        mode = MapDisplayMode.polyline
                    }
                )
            }

            // distance & duration
            val distance = BaseMapActivity.distanceInUnits(
                current.latitude,
                current.longitude,
                lastCoordinate.latitude,
                lastCoordinate.longitude
            )

            // Both helpers come from BaseMapActivity, and the duration is measured in seconds.
            val duration = BaseMapActivity.timeDifferenceInUnits(
                lastCoordinate.added,
                current.added,
                DurationUnit.SECOND
            )

            distanceTotal += distance

            // cumulative
            current.totalDistance = lastCoordinate.totalDistance + distance
            current.totalDuration = lastCoordinate.totalDuration + duration

            // A bearing of exactly 0 keeps the previous heading instead of snapping the arrow back
            // to north.
            var bearing = calculateBearing(current, lastCoordinate) % 360
            current.directionDegree =
                if (bearing != 0.0) bearing.toInt() else lastCoordinate.directionDegree

            // marker every 30 points
            if (i % 30 == 0) {
                // Uses the routeCoordinates index, so direction arrows sit at indices 30, 60 and
                // so on.
                addCoordinateMarker(3, current)
            }

            // stoppage
            if (current.stoppageModel != null) {

                // Only the first point of a stoppage run can close a trip. For example, with
                // startAtText "10" a halt of "00:15" gives 15, which is at least 10, so the trip
                // is split. A halt of "00:05" is not, and the later points join the same trip.
                if (lastCoordinate.stoppageModel == null) {

                    val duration2 =
                        parseHaltMinutes(current)

                    val canCreateStop =
                        !hasStartAt
                                || (!isRouteLoaded && duration2 >= stopTime)

                    if (canCreateStop) {

                        // The clone may be null if cloning fails. It still closes the trip, and
                        // the list is cleared so the next trip starts empty.
                        val clonedStop = cloneCoordinate(current)
                        stopCoordinateList.add(clonedStop)

                        buildTripSummary(stopCoordinateList)

                        // Kept for the next summary's start time.
                        lastStopDeparture = clonedStop?.stoppageModel?.departureTime.toString()
                        stopCoordinateList.clear()

                        current.stoppageModel?.setIndex()
                        if (!isRouteLoaded) {
                            addCoordinateMarker(5, current)
                        }
                    }
                }

            } else {

                // At the last point, pending moving points are flushed into a final summary. If
                // the route ends on a stoppage or with no pending points, no final summary is
                // built.
                if (routeCoordinates.last() == current && stopCoordinateList.size > 0) {

                    stopCoordinateList.add(cloneCoordinate(current))
                    buildTripSummary(stopCoordinateList)

                } else {

                    stopCoordinateList.add(cloneCoordinate(current))
                }
            }

            lastCoordinate = current
        }

        // The bounds cover every drawn position and are used to fit the camera.
        routeBounds = bounds.build()
        Log.i("TOTAL_DISTANCE", distanceTotal.toString())

        // The start marker uses the first coordinate even when the walk skipped it as a stoppage.
        addCoordinateMarker(0, routeCoordinates.first())
        addCoordinateMarker(1, routeCoordinates.last())
    }

    /**
     * Stores the given list itself as routeCoordinates and empties every cache. It must run before
     * buildRouteData.
     */
    private fun resetRouteData(coordinates: ArrayList<VehicleCoordinate>) {
        lastStopDeparture = ""
        routeCoordinates = coordinates
        routeLatLngs.clear()
        mapEntities.clear()
        stopCoordinateList = ArrayList()
        tripSummaryList = ArrayList()
    }

    /**
     * Returns null when cloning throws, and callers store that null as it is.
     */
    private fun cloneCoordinate(coordinate: VehicleCoordinate): VehicleCoordinate? {
        return try {
            coordinate.clone() as VehicleCoordinate
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            null
        }
    }

    // ================= EXPORT HANDLING =================

    private var exportFileName: String? = null
    /**
     * The report date range with each "/" replaced by "-". It is used in export file names and
     * passed to the writers.
     */
    var fileDateRange: String? = null
    /**
     * Either "excel" or "pdf". It is set before createFile so handleExportResult can pick the
     * writer.
     */
    private var exportType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        routeViewModel = ViewModelProvider(this).get(RouteViewModel::class.java)

        // Uses the main looper, so every playback runnable and marker move runs on the UI thread.
        handler = Handler(mainLooper)
        reportExporter = ReportExporter(this, vehicleNo)
        refKAddressMap = HashMap()
        // Registered in onCreate, as the Activity Result API requires registration before the
        // activity starts. The picker result goes to handleExportResult.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleExportResult(result)
            }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // The export menu appears only when authorities are stored and do not include
        // REPORTS_NO_ACCESS. The method returns true either way.
        val roleKeys = PrefUtils.Companion.getAuthorities()
        if (roleKeys != null)
            if (!roleKeys.contains(Authorities.REPORTS_NO_ACCESS.toString()))
                menuInflater.inflate(R.menu.history_playback_menu, menu)

        return true
    }

    /**
     * Removes pending frames and steps and cancels the build job, so nothing touches the map after
     * the activity is destroyed.
     */
    override fun onDestroy() {
        if (animateRunnable != null) {
            handler?.removeCallbacks(animateRunnable!!)
        }
        if (outerRunnable != null) {
            handler?.removeCallbacks(outerRunnable!!)
        }
        routeJob?.cancel()
        super.onDestroy()
    }

    /**
     * Starts an Excel or PDF export for the two menu items. Other items fall through to the super
     * call, whose result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_packet_excel -> exportExcel()
            R.id.item_packet_pdf -> exportPdf()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun formatDateRange(s1: String) {
        fileDateRange = s1.replace("/", "-")
    }

    /**
     * Does nothing unless the picker returned RESULT_OK with a Uri. The chosen writer receives the
     * stored name, the Uri and the current routeCoordinates.
     */
    private fun handleExportResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        if (exportType == "excel")
            result.data?.data?.let { data -> reportExporter?.writeExcel(exportFileName.toString(), data, routeCoordinates, fileDateRange.toString()) }
        else if (exportType == "pdf")
            result.data?.data?.let { data -> reportExporter?.writePdf(exportFileName.toString(), data, routeCoordinates, fileDateRange.toString()) }
    }

    override fun prepareVehicle(vehicle: VehicleData) {}

    override fun refreshMarkers() {}

    /**
     * Marks the route as loaded and resets the stoppage index counter. It then clears the map and
     * rebuilds it from the chosen points. onRouteLoaded is called at once, before the background
     * build finishes. The cast requires an ArrayList.
     */
    override fun onTripsSelected(list: MutableList<VehicleCoordinate>) {
        isRouteLoaded = true
        StoppageModel.Companion.resetIndex()
        googleMap?.clear()
        loadRouteAsync(list as ArrayList<VehicleCoordinate>)
        if (isPlaying) {
            restartPlaybackOnLoad = true
        }
        onRouteLoaded()
    }

    /**
     * Builds a geo URI with the tapped marker's position as both centre and query, and limits it
     * to the Google Maps package. It does nothing if no marker has been tapped.
     */
    fun openInMaps() {
        currentMarker?.let { marker ->
            val pos = marker.position

            val uri = Uri.parse("geo:${pos?.latitude},${pos?.longitude}?q=${pos?.latitude},${pos?.longitude}")

            val mapIntent = Intent(Intent.ACTION_VIEW, uri)
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }
    }

    fun getLastAnimationTime(): Long {
        return lastAnimationTime
    }

    /**
     * Empties the stored list in place, so a caller that passed the same list through
     * setRouteCoordinates or loadRouteAsync sees it empty too.
     */
    fun clearRoute() {
        routeCoordinates.clear()
        routeLatLngs.clear()
    }

    // ================= PLAYBACK CALLBACKS =================

    override fun onFilterComplete(filter: RouteFilterObject?) {
        // A null startAtText makes parseStartAt return 0. The loading animation is shown even when
        // the filter is null and no request is made.
        startAtText = null
        filter?.let { requestReport(it) }
        loadingAnimation.show()
    }

    abstract fun onRouteRequested()

    protected abstract fun onPlaybackStarted()

    protected abstract fun onPlaybackStopped()

    /**
     * Starts a fresh report, so the next build adds stoppage markers and pushes trip summaries.
     * The ouid is looked up from the stored map by vehicleNo.
     */
    private fun requestReport(filter: RouteFilterObject) {
        isRouteLoaded = false
        clearMap()
        onRouteRequested()
        filter.dateRange?.let { formatDateRange(it) }
        AnalyticsTracker.INSTANCE.logHistoryQuery(filter.dateRange, vehicleNo)
        val data = ReportRequestData()
        data.dateRange = filter.dateRange
        data.ouid = (PrefUtils.Companion.getKeysAndOuids())[vehicleNo]
        routeViewModel.loadReport(data)
    }

    /**
     * Only clears the flag. The running frame loop finishes its segment, sees isPlaying false and
     * does not post the next step.
     */
    fun stopPlayback() {
        isPlaying = false
        onPlaybackStopped()
    }

    /**
     * Playback needs at least two coordinates and a built path. Otherwise a no-record toast is
     * shown.
     */
    fun togglePlayback(){
        if (routeCoordinates.size > 1 && routeLatLngs.isNotEmpty()) {
            if (isPlaying) stopPlayback() else startPlayback()
        } else {
            Toast.makeText(this, this.resources.getString(R.string.No_record_found), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only queues a marker into mapEntities; loadRouteAsync draws it later. It sets isStoppage to
     * true for type 5 and to false for any other type. Type 3 rotates to the stored heading, and
     * other types not listed rotate only when shouldRotateMarker allows.
     */
    fun addCoordinateMarker(
        markerType: Int,
        currentCoordinate: VehicleCoordinate
    ) {

        val position = LatLng(
            currentCoordinate.latitude,
            currentCoordinate.longitude
        )

        val markerBuilder: MarkerOptions =
            when (markerType) {

                5 -> {
                    // STOPPAGE ICON
                    MarkerOptions()
                        .icon(getStoppageIcon(currentCoordinate))
                        .position(position)
                }

                0, 1 -> {
                    // START / END marker
                    MarkerOptions()
                        .icon(getMarkerIcon(markerType))
                        .position(position)
                }

                3 -> {
                    // direction marker (every 30 points)
                    MarkerOptions()
                        .icon(getMarkerIcon(markerType))
                        .rotation(currentCoordinate.directionDegree.toFloat())
                        .position(position)
                }

                else -> {
                    MarkerOptions()
                        .icon(getMarkerIcon(markerType))
                        .position(position)
                        .apply {
                            // A centred anchor makes the icon turn around its middle instead of
                            // its bottom edge.
                            if (shouldRotateMarker()) {
                                rotation(currentCoordinate.directionDegree.toFloat())
                                anchor(0.5f, 0.5f)
                            }
                        }
                }
            }

        // Mark stoppage coordinates
        currentCoordinate.isStoppage = (markerType == 5)

        mapEntities.add(
            MapState().apply {
                marker = markerBuilder
                mode = MapDisplayMode.marker
                // The coordinate becomes the drawn marker's tag, which handleMarkerTap reads back.
                vehicle = currentCoordinate
            }
        )
    }

    /**
     * Does nothing when no view has focus.
     */
    fun hideKeyboard3() {
        val view = this.currentFocus
        if (view != null) {
            val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Each call starts a new coroutine on the Default dispatcher. The previous job is cancelled
     * and joined first, so two builds never change the caches at the same time. All map calls are
     * switched to the main thread.
     */
    open fun loadRouteAsync(coordinates: ArrayList<VehicleCoordinate>) {
        val previousJob = routeJob
        routeJob = CoroutineScope(Dispatchers.Default).launch {
            previousJob?.cancelAndJoin()

            resetRouteData(coordinates)
            buildRouteData()

            withContext(Dispatchers.Main) {

                loadingAnimation.hide()

                // FIT BOUNDS
                val cu = CameraUpdateFactory.newLatLngBounds(routeBounds, 100)
                // Fits the camera to every drawn point with 100 px of padding.
                googleMap?.animateCamera(cu)

                // ROUTE POLYLINE
                val polyline = PolylineOptions()
                // Nulls are dropped because the list type allows them.
                polyline.addAll(routeLatLngs.filterNotNull())
                polyline.color(ContextCompat.getColor(this@RoutePlaybackActivity, R.color.route_normal))
                polyline.width(AppConstants.instance.weekDays.toFloat())
                // The base route is added before the coloured segments, which are drawn in the
                // loop below.
                googleMap?.addPolyline(polyline)

                AppLogger.INSTANCE.logError("====mapRouteEntities========" + mapEntities.size)

                // DRAW COMPUTED ENTITIES
                for (state in mapEntities) {

                    if (state.mode == MapDisplayMode.polyline) {

                        state.polyline?.let { routePolyline ->
                            googleMap?.addPolyline(routePolyline)
                        }

                    } else {

                        state.marker?.let { markerBuilder ->

                            AppLogger.INSTANCE.logError("==========markerAdded=========$")

                            // The tag lets a tap recover the coordinate behind the marker.
                            googleMap?.addMarker(markerBuilder)?.tag = state.vehicle
                        }
                    }
                }

                // MARKER CLICK
                googleMap?.setOnMarkerClickListener { marker ->
                    return@setOnMarkerClickListener handleMarkerTap(marker)
                }

                // Passes the cumulative distance of the last point, which is the total for the
                // walked route.
                setTotalDistanceValue(routeCoordinates.last().totalDistance)

                // LOAD TRIP SUMMARY
                if (!isRouteLoaded)
                    // Trips chosen through onTripsSelected keep the summary list already shown.
                    tripSummaryList?.let { list ->
                        routeAdapter?.setItems(list)
                    }

                // MAP CLICK
                googleMap?.setOnMapClickListener { latLng ->
                    handleLocationTap(latLng)
                }

                // Runs after the route is drawn, so startPlayback sees the new path.
                if (restartPlaybackOnLoad) {
                    restartPlaybackOnLoad = false
                    routeIndex = 0
                    startPlayback()
                }
            }
        }
    }

    // ================= TAP HANDLING =================

    private fun handleMarkerTap(marker: Marker): Boolean {

        // Tapping stops playback and centres the camera over 200 ms. Returning true consumes the
        // event, so the map's default tap handling does not run.
        stopPlayback()

        currentMarker = marker

        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker.position), 200, null)

        // A marker without a coordinate tag is consumed with nothing else done.
        val coordinate = marker.tag as? VehicleCoordinate ?: return true

        if (coordinate.address == null || coordinate.address!!.contains("Not found")) {

            // The observer below takes the address posted to addressLiveData. The check here
            // matches "Not found" inside the text, while the reply is compared exactly with "Not
            // Found".
            routeViewModel.loadRoute(coordinate.refk)

            // One observer at a time, so a reply reaches only the marker tapped last.
            addressLiveData.removeObservers(this)
            addressLiveData.observe(
                this
            ) { s ->

                if (s == "Not Found") {
                    // Without a known address, the raw latitude and longitude are shown instead.
                    coordinate.address = coordinate.latitude.toString() + "," + coordinate.longitude
                } else {
                    coordinate.address = s
                }

                // Stoppage markers go to onStoppageReached. Any other marker resets the panels and
                // shows its own info window.
                if (coordinate.isStoppage) {
                    onStoppageReached(coordinate)
                } else {
                    onPlaybackComplete()
                    onPlaybackReset()
                    marker.showInfoWindow()
                    attachCameraListener()
                }

                onRouteDrawn()
            }

        } else {

            if (coordinate.isStoppage) {
                onStoppageReached(coordinate)
            } else {
                onPlaybackComplete()
                onPlaybackReset()
                marker.showInfoWindow()
                attachCameraListener()
            }
            onRouteDrawn()
        }
        return true
    }

    /**
     * Any tap on empty map ends and resets the panel state.
     */
    private fun handleLocationTap(latLng: LatLng) {
        onPlaybackComplete()
        onPlaybackReset()
    }

    // ================= PLAYBACK ENGINE =================

    private fun startPlayback() {
        // At the last point playback rewinds. For example, with 50 points and routeIndex 49, it
        // restarts from 0 and removes the old marker.
        if (routeIndex == routeCoordinates.size - 1) {
            routeIndex = 0
            startMarker?.remove()
        }

        // If starting from the beginning, place the marker at the start
        if (routeIndex == 0) {
            // This is the first drawn position, which may belong to routeCoordinates[1] when the
            // first coordinate was a stoppage.
            val startPos = routeLatLngs[routeIndex]
            val markerOptions = MarkerOptions()
                .icon(getMarkerIcon(2))
                .position(startPos)
                .apply {
                    if (shouldRotateMarker()) {
                        val initialRotation = routeCoordinates.firstOrNull()?.directionDegree?.toFloat() ?: 0f
                        rotation(initialRotation)
                        anchor(0.5f, 0.5f)
                    }
                }

            startMarker = googleMap?.addMarker(markerOptions)
            isPlaying = false
            // Jumps to the start at zoom 10 before the steps begin.
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(startPos, 10f))
        }

        currentMarker?.let {
            if (it.isInfoWindowShown) it.hideInfoWindow()
        }

        isPlaying = true

        startMarker?.hideInfoWindow()
        onPlaybackStarted()

        // Start animation loop
        outerRunnable = Runnable { stepPlayback() }
        // Runs the first step at once. Later steps are reposted by animateMarker.
        handler?.post(outerRunnable!!)
    }

    /**
     * Each call plays one segment from routeIndex to the next point, or stops playback at the end.
     */
    private fun stepPlayback() {
        if (routeIndex < routeCoordinates.size - 1) {
            val speed = playbackSpeed
            var duration = 100 - speed
            duration *= 5
            if (duration <= 0) duration = 30

            val currentPoint = routeCoordinates[routeIndex]
            val nextPoint = routeCoordinates[routeIndex + 1]

            // Handle stoppage logic
            currentPoint?.let {
                // Only moving points that follow moving points move the camera and report the
                // position. Stoppage runs and the first point after them are passed over.
                if (updateStoppageState(it)) {
                    val pos = LatLng(it.latitude, it.longitude)
                    startMarker?.tag = it

                    // Update marker rotation if needed
                    if (shouldRotateMarker() && it.directionDegree != 0) {
                        // The marker takes the next point's heading, so it faces the way it is
                        // about to move.
                        startMarker?.rotation = nextPoint?.directionDegree?.toFloat() ?: 0f
                    }

                    // Move camera
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(pos), if (duration < 60) 100 else 400, null)
                    // Fast steps under 60 ms use a 100 ms camera move, and slower ones use 400 ms.
                    onPositionUpdated(it)
                }
            }

            // Smooth animation
            if (isPlaying && currentPoint != null && nextPoint != null) {
                // When paused, no animation starts, so nothing reposts the next step and the chain
                // ends.
                animateMarker(currentPoint, nextPoint, duration)
            }

            routeIndex++
        } else {
            stopPlayback()
        }
    }

// ================= STOPPAGE HANDLING =================

    private fun updateStoppageState(coordinate: VehicleCoordinate): Boolean {
        // Returns true only for a non-stoppage point whose previous point was also not a stoppage.
        // For example, moving, stop, stop, moving, moving gives true, false, false, false, true.
        if (coordinate.stoppageModel == null) {
            if (wasStoppage) {
                wasStoppage = false
            } else return true
        } else wasStoppage = true

        return false
    }

// ================= HALT TIME PARSER =================

    private fun parseHaltMinutes(coordinate: VehicleCoordinate): Int {
        // Expects "hours:minutes" with two integer fields. For example, "02:15" gives 135. A
        // missing halt time gives 0.
        val parts = coordinate.stoppageModel?.stoppageHaltTime?.split(":")
        val hours = parts?.get(0)?.toInt() ?: 0
        val minutes = parts?.get(1)?.toInt() ?: 0
        return hours * 60 + minutes
    }

    abstract fun onPlaybackComplete()

    abstract fun onStoppageReached(coordinate: VehicleCoordinate)

    abstract fun onRouteLoaded()

    abstract fun onRouteDrawn()

    abstract fun onPositionUpdated(coordinate: VehicleCoordinate)

    abstract fun onPlaybackReset()

    /**
     * Called with 0 for start, 1 for end, 2 for the moving playback marker and 3 for direction
     * arrows.
     */
    abstract fun getMarkerIcon(markerType: Int): BitmapDescriptor

    abstract fun getStoppageIcon(coordinate: VehicleCoordinate): BitmapDescriptor

    abstract fun shouldRotateMarker(): Boolean

    /**
     * Receives the last coordinate's cumulative distance after each draw.
     */
    abstract fun setTotalDistanceValue(distance: Double?)

    /**
     * The file name joins vehicleNo, fileDateRange, the report label and getPreferredIdentifier.
     * The type and name are stored before createFile, so handleExportResult can write the file
     * once the user picks a location.
     */
    private fun exportExcel() {
        val baseName =
            vehicleNo + fileDateRange + "-" + getString(R.string.Packet_Report) + getPreferredIdentifier()
        exportType = "excel"
        exportFileName = baseName
        createFile(baseName, AppConstants.instance.excelMimeType)
    }

    /**
     * Unlike Excel, the name ends with "." plus the pdf string resource, and the type passed is
     * "pdf".
     */
    private fun exportPdf() {
        val suffix = vehicleNo + fileDateRange + "-" + getString(R.string.Packet_Report) + "." + getString(R.string.pdf)
        exportFileName = suffix
        exportType = "pdf"
        createFile(suffix, "pdf")
    }


    /**
     * Returns the stored list itself, so changes by the caller affect playback.
     */
    fun getRouteCoordinates(): ArrayList<VehicleCoordinate> {
        return routeCoordinates
    }

    fun getHandler(): Handler? {
        return handler
    }


    /**
     * Moves the playback marker from one point to the next by linear interpolation of latitude and
     * longitude. For example, with durationMs 300 and 150 ms elapsed, the factor 0.5 puts the
     * marker at the midpoint.
     */
    private fun animateMarker(
        from: VehicleCoordinate,
        to: VehicleCoordinate,
        durationMs: Int
    ) {
        lastAnimationTime = SystemClock.uptimeMillis()

        animateRunnable = object : Runnable {
            override fun run() {
                val elapsedTime = SystemClock.uptimeMillis() - lastAnimationTime
                val interpolation = linearInterpolator.getInterpolation(
                    elapsedTime.toFloat() / durationMs
                )

                val lat = to.latitude * interpolation + from.latitude * (1 - interpolation)
                val lng = to.longitude * interpolation + from.longitude * (1 - interpolation)

                val newPosition = LatLng(lat, lng)
                startMarker?.position = newPosition

                if (interpolation < 1) {
                    // A zero delay queues each frame behind other main-thread work instead of
                    // blocking it.
                    handler?.postDelayed(this, 0)
                } else {
                    playbackTick = 0
                    if (isPlaying) {
                        if (animateRunnable != null)
                            // When the segment ends during playback, its loop is removed and the
                            // next step is posted.
                            handler?.removeCallbacks(animateRunnable!!)
                        handler?.postDelayed(outerRunnable!!, 0)
                    }
                }
            }
        }
        handler?.post(animateRunnable!!)
    }

    /**
     * A plain point with an address shows the address alone. With neither address nor POI it shows
     * "Not found", and otherwise the POI comes first, then a newline, then the address. For
     * example, POI "Depot" with address "X" gives "Depot\nX".
     */
    fun buildAddressText(data: VehicleCoordinate): String {
        return if (data.stoppageModel == null && !TextUtils.isEmpty(data.address)) {
            StringBuilder().append(data.address).toString()
        } else if (TextUtils.isEmpty(data.address) && TextUtils.isEmpty(data.stoppageModel?.poi)) {
            "Not found"
        } else {
            val stb = StringBuilder()
            if (!TextUtils.isEmpty(data.stoppageModel?.poi)) {
                stb.append(data.stoppageModel?.poi)
                stb.append("\n")
            }
            if (!TextUtils.isEmpty(data.address)) stb.append(data.address)
            stb.toString()
        }
    }

    /**
     * Needs a non-empty list, since the first and last entries are read directly. The start time
     * is lastStopDeparture unless that is empty. The distance is the end point's cumulative total
     * minus the start point's.
     */
    fun buildTripSummary(coordinates: MutableList<VehicleCoordinate?>) {

        val list = ArrayList<VehicleCoordinate>()

        val stop = RouteTripSummaryModel()

        // TIME RANGE
        stop.sourceDate =
            if (lastStopDeparture == "") coordinates[0]?.added else lastStopDeparture
        stop.destinationDate = coordinates[coordinates.size - 1]?.added

        // ADDRESS
        stop.sourceAddress = coordinates[0]?.address
        stop.destinationAddress = coordinates[coordinates.size - 1]?.address

        // LOCATION
        stop.latitude = coordinates[0]?.latitude ?: 0.0
        stop.longitude = coordinates[0]?.longitude ?: 0.0

        // DISTANCE
        val endCoordinate = coordinates[coordinates.size - 1]
        val distance =
            if (endCoordinate != null) endCoordinate.totalDistance - (coordinates[0]?.totalDistance ?: 0.0) else 0.0

        stop.distance =
            DateTimeUtils.INSTANCE.formatNumber(distance)

        var maxSpeed = 0.0
        var totalSpeed = 0.0

        // Null entries are skipped here. Each listed coordinate has its totalDistance reset to 0,
        // which is why the distance is taken before this loop.
        for (coordinate in coordinates) {

            if (coordinate != null) {

                val speed = coordinate.speed.toDouble()
                totalSpeed += speed

                if (maxSpeed < speed) maxSpeed = speed

                coordinate.totalDistance = 0.0
                list.add(coordinate)
            }
        }
        stop.maxSpeed = "${maxSpeed.toInt()}"
        // The average divides by the full list size, nulls included. For example, speeds 10, 20
        // and 30 give a maximum of "30" and an average of "20.0".
        stop.avgSpeed = "${totalSpeed / coordinates.size}"

        // TIME DIFFERENCE
        val start =
            if (lastStopDeparture == "") coordinates[0]?.added else lastStopDeparture

        val end =
            coordinates[coordinates.size - 1]?.added

        // The running time counts seconds from the start time to the last point's time.
        stop.runningTime = DurationFormatter.INSTANCE.formatHoursMinutes(
            BaseMapActivity.timeDifferenceInUnits(
                start,
                end,
                DurationUnit.SECOND
            )
        )
        stop.list = list.toList()
        tripSummaryList?.add(stop)
    }

    /**
     * handleMarkerTap observes it for the address asked for by the tap.
     */
    private var addressLiveData: MutableLiveData<String> = MutableLiveData()
    private val refKLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Sends the refk set to the address service. On the refk reply it stores the returned map,
     * which is null if there is no data, and rebuilds the current route so the fallback addresses
     * reach the points.
     */
    fun requestAddresses(refKList: HashSet<String>) {
        val locationRequestData = LocationRequestData()
        locationRequestData.refks = refKList

        val apiClient = ApiClient()
        apiClient.fetchRefKAddresses(
            locationRequestData,
            object : ApiCallback {
                override fun onApiResponse(
                    model: AddressResponseModel?,
                    error: ApiException?,
                ) {
                    // NOT USED
                }

                override fun onRefKApiResponse(
                    model: ApiResponseModel<HashMap<String, String>>?,
                    error: ApiException?,
                ) {
                    setRefKAddressMap(model?.data)
                    loadRouteAsync(getRouteCoordinates())
                }
            },
        )
    }

    fun setShowUnreachable(z: Boolean) {
        this.showUnreachable = z
    }

    fun getAddressLiveData(): MutableLiveData<String> {
        return addressLiveData
    }

    fun getRefKLiveData(): MutableLiveData<Boolean> {
        return refKLiveData
    }

    /**
     * Reads isLoading2 directly.
     */
    val isLoadingState: Boolean
        get() = isLoading2

    fun setRefKAddressMap(map: HashMap<String, String>?) {
        this.refKAddressMap = map
    }

    /**
     * Only swaps the stored list; nothing is rebuilt, and routeLatLngs stays as it was.
     */
    fun setRouteCoordinates(list: ArrayList<VehicleCoordinate>) {
        this.routeCoordinates = list
    }

    fun isPlayingState(): Boolean {
        return isPlaying
    }

    fun isFollowingVehicleState(): Boolean {
        return isFollowingVehicle
    }

    fun isShowUnreachableState(): Boolean {
        return showUnreachable
    }

    fun setFollowingVehicle(z: Boolean) {
        this.isFollowingVehicle = z
    }
}
