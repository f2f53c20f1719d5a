/*
 * Shows a vehicle's positions on an osmdroid map in one of three modes chosen by the behaviour
 * extra: a single live position for a chosen date/time, one status-report point, or a route over a
 * start–end range. onCreate reads the intent extras, then setupMap issues the first request or
 * opens the date/time dialog, and observeViewModel routes each RouteViewModel state (report,
 * history, address) into drawing or error handling. drawRoute and the two observers place markers
 * through addMarker and addStatusMarker. Each marker's click listener fills an info window, keeps
 * at most one window open through selectedMarker, and fetches a missing address through the shared
 * addressLiveData.
 */
package com.renlavel.gps.tracker.historyLocation

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.HistoryLocationBinding
import app.ui.DateTimeFilterFragment
import app.vehiclelist.VehicleIconResolver
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.route.RouteViewModel
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.enums.VehicleType
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.HistoryLocationRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.StatusReportDTO
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.util.AnalyticsTracker
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.infowindow.InfoWindow

/**
 * Implements the dialog's CompletionListener, so a date/time chosen in DateTimeFilterFragment
 * comes back through onComplete as a history request.
 */
class HistoryLocationActivity : HistoryLocationActivityBase(),
    DateTimeFilterFragment.CompletionListener {

    /**
     * onOpen and onClose do nothing, so the window shows only what the route-marker click listener
     * writes into the layout's views.
     */
    class RouteInfoWindow(view: MapView?) :
        BasicInfoWindow(R.layout.history_location_info_window, view) {
        override fun onOpen(item: Any) {}
        override fun onClose() {}
    }

    /**
     * Same empty-handler pattern as RouteInfoWindow, used for status-report markers and filled by
     * the addStatusMarker click listener.
     */
    class StatusInfoWindow(view: MapView?) :
        BasicInfoWindow(R.layout.history_location_info_window, view) {
        override fun onOpen(item: Any) {}
        override fun onClose() {}
    }

    lateinit var routeViewModel: RouteViewModel
    lateinit var binding: HistoryLocationBinding

    /**
     * Shared channel for address lookups: the routeState observer writes each fetched address
     * here, and whichever marker was clicked last observes it.
     */
    val addressLiveData = MutableLiveData<String>()
    var mapController: MapController? = null
        private set
    /**
     * Holds the vehicle extra, which is used both as a display label and as the lookup key into
     * PrefUtils' key-to-ouid map.
     */
    private var ouid: String? = null
    private var vehicleType: String? = null
    var currentCoordinate: VehicleCoordinate? = null
    private var filterDialog: DateTimeFilterFragment? = null
    /**
     * Guards showFilterDialog so only one filter dialog is open at a time; the dialog sets it back
     * through filterLiveData.
     */
    var filterShown = false
    private val filterLiveData = MutableLiveData<Boolean>()
    private var mode: String? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var isStatusReport: Boolean = false
    /**
     * Marker whose info window was opened last; the click listeners close its window before
     * opening a new one, and onScroll reopens it.
     */
    var selectedMarker: Marker? = null
        private set
    private var statusReport: StatusReportDTO? = null

    /**
     * Converts the stored vehicle key to its ouid before requesting; if the key is absent from the
     * map, the request goes out with a null ouid.
     */
    override fun onComplete(dateTime: String?) {
        val map: Map<String, String> = PrefUtils.Companion.getKeysAndOuids()

        val data = HistoryLocationRequestData()
        data.date = dateTime
        data.ouid = map[ouid]
        requestHistory(data)
    }

    /**
     * setupMap runs before observeViewModel, so the first request may start before the observers
     * exist; LiveData still hands its latest value to each observer once it is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HistoryLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        routeViewModel =
            ViewModelProvider(this)[RouteViewModel::class.java]
        ouid = intent.getStringExtra(AppConstants.vehicleNoExtra)
        vehicleType = intent.getStringExtra(AppConstants.vehicleTypeExtra)
        startDate = intent.getStringExtra(AppConstants.instance.startDateKey)
        mode = intent.getStringExtra(AppConstants.behaviourKey)
        // Status-report launches hide the report button, so the filter dialog can only open from
        // this button in the other modes.
        isStatusReport = intent.getBooleanExtra("isStatus", false)
        statusReport =
            intent.getSerializableExtra("status report data") as StatusReportDTO?
        setupToolbar()
        setupMap()
        observeViewModel()
        if (isStatusReport) {
            binding.reportFabMenu.visibility = View.GONE
        }
        binding.reportFabMenu.setOnClickListener {
            showFilterDialog(true)
        }
    }

    /**
     * Configures the map, then picks the mode: "locate" requests a single position (or asks for a
     * date), "point" drops one status marker, and anything else, including a null mode, requests a
     * route report.
     */
    private fun setupMap() {
        Configuration.getInstance()
            .load(applicationContext, PreferenceManager.getDefaultSharedPreferences(applicationContext))
        binding.openMap.setTileSource(TileSourceFactory.MAPNIK)
        binding.openMap.setBuiltInZoomControls(true)
        binding.openMap.setMultiTouchControls(true)
        mapController = binding.openMap.getController() as MapController
        mapController!!.setZoom(15)
        // Both comparisons ignore case and fall back to false for a null mode, so a missing extra
        // falls into the route-report branch.
        val isLive = mode?.equals("locate", ignoreCase = true) ?: false
        val isPoint = mode?.equals("point", ignoreCase = true) ?: false
        if (isLive) {
            binding.tabLayout.toolbar.title = getString(R.string.locate)
            // Directly call onComplete if startDate is already available
            if (startDate != null) {
                // The early return also skips the scroll listener and long-press overlay added at
                // the end of this method.
                onComplete(startDate!!)
                return
            } else {
                showFilterDialog()
            }
        } else {
            if (isPoint) {
                binding.tabLayout.toolbar.title = getString(R.string.locate)
                // startLocation is read as "lat,lng"; a null report or location gives 0.0 for that
                // coordinate.
                val latitude = statusReport?.startLocation?.split(",")?.get(0)?.toDouble() ?: 0.0
                val longitude = statusReport?.startLocation?.split(",")?.get(1)?.toDouble() ?: 0.0
                addStatusMarker(GeoPoint(latitude, longitude), 0, statusReport)
                mapController?.setCenter(GeoPoint(latitude, longitude))
            } else {
                val intent = intent
                startDate = intent.getStringExtra(AppConstants.instance.startDateKey)
                endDate = intent.getStringExtra(AppConstants.instance.endDateKey)
                // String concatenation turns a missing date into the text "null", so two missing
                // dates produce "null-null".
                val dateRange = startDate + "-" + endDate
                val data = ReportRequestData()
                val map: Map<String, String> = PrefUtils.Companion.getKeysAndOuids()
                data.dateRange = dateRange
                data.ouid = map[ouid]
                requestReport(data)
            }
        }
        // Tap events are not consumed; a long press closes every open info window on the map.
        val mReceive: MapEventsReceiver = object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                return false
            }

            override fun longPressHelper(p: GeoPoint): Boolean {
                InfoWindow.closeAllInfoWindowsOn(binding.openMap)
                return false
            }
        }
        // While a window is open, closing and reshowing it on each scroll keeps the selected
        // marker's window attached to the marker.
        binding.openMap.addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent?): Boolean {
                val marker = selectedMarker
                if (marker != null && marker.infoWindow != null) {
                    if (marker.infoWindow?.isOpen!!) {
                        marker.infoWindow?.close()
                        marker.showInfoWindow()
                    }
                }
                return true
            }

            override fun onZoom(event: ZoomEvent?): Boolean {
                return false
            }
        })
        val OverlayEvents = MapEventsOverlay(mReceive)
        binding.openMap.overlays.add(OverlayEvents)
    }

    /**
     * The loading animation is hidden again by the historyState observer on success or error.
     */
    private fun requestHistory(locationRequestData: HistoryLocationRequestData) {
        loadingAnimation.show()
        routeViewModel.loadHistory(locationRequestData)
    }

    /**
     * Logs the query with the raw vehicle key rather than the mapped ouid, then starts the report
     * load observed by reportState.
     */
    private fun requestReport(reportRequestData: ReportRequestData) {
        loadingAnimation.show()
        AnalyticsTracker.INSTANCE.logHistoryQuery(reportRequestData.dateRange, ouid)
        routeViewModel.loadReport(reportRequestData)
    }

    /**
     * Registers the handlers for the three ViewModel states and for the dialog's shown flag; every
     * ERROR branch hides the loader and passes the exception to handleApiError.
     */
    private fun observeViewModel() {
        routeViewModel.reportState.observe(this, Observer { vehicleCoordinateStatus ->
            when (vehicleCoordinateStatus.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // A null payload or a response that is null as a whole shows the no-data
                    // toast; an empty list still reaches drawRoute, which then draws no markers.
                    if ((vehicleCoordinateStatus.apiResponseModel as ApiResponseModel<*>?)?.data as ArrayList<VehicleCoordinate>? == null) {
                        Toast.makeText(this, resources.getString(R.string.No_data_found), Toast.LENGTH_SHORT).show()
                    } else {
                        binding.tabLayout.toolbar.title = "Route"
                        val apiResponseModel: ApiResponseModel<*> = vehicleCoordinateStatus.apiResponseModel as ApiResponseModel<*>
                        val vehicleCoordinates: ArrayList<VehicleCoordinate>? = apiResponseModel.data as ArrayList<VehicleCoordinate>?
                        vehicleCoordinates?.let { drawRoute(it) }
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(vehicleCoordinateStatus.apiErrorModel?.exception)
                }
                else -> {}
            }
        })
        routeViewModel.routeState.observe(
            this,
            Observer { vehicleCoordinateStatus ->
                when (vehicleCoordinateStatus.state) {
                    State.LOADING -> {}
                    State.SUCCESS -> {
                        // Calling toString on a null payload gives the text "null", which is then
                        // posted to addressLiveData like any other address.
                        val apiResponseModel = vehicleCoordinateStatus.apiResponseModel as ApiResponseModel<*>?
                        val addr = (apiResponseModel?.data as String?).toString()
                        addressLiveData.value = addr
                    }
                    State.ERROR -> {
                        loadingAnimation.hide()
                        handleApiError(vehicleCoordinateStatus.apiErrorModel?.exception)
                    }
                    else -> {}
                }
            })
        // A single position is zoomed to 18 and marked with the vehicle icon (kind 0); a null
        // coordinate places both the marker and the map center at 0,0.
        routeViewModel.historyState.observe(this,
            Observer { vehicleCoordinateStatus ->
                when (vehicleCoordinateStatus.state) {
                    State.LOADING -> loadingAnimation.show()
                    State.SUCCESS -> {
                        loadingAnimation.hide()
                        val apiResponseModel =
                            vehicleCoordinateStatus.apiResponseModel as ApiResponseModel<*>?
                        currentCoordinate = apiResponseModel?.data as VehicleCoordinate?
                        mapController?.setZoom(18)
                        addMarker(
                            GeoPoint(
                                currentCoordinate?.latitude ?: 0.0,
                                currentCoordinate?.longitude ?: 0.0
                            ), 0, currentCoordinate
                        )
                        mapController?.setCenter(
                            GeoPoint(
                                currentCoordinate?.latitude ?: 0.0,
                                currentCoordinate?.longitude ?: 0.0
                            )
                        )
                    }
                    State.ERROR -> {
                        loadingAnimation.hide()
                        handleApiError(vehicleCoordinateStatus.apiErrorModel?.exception)
                    }
                    else -> {}
                }
            })
        // The dialog receives filterLiveData in showFilterDialog, and the value it posts resets
        // filterShown so the dialog can be opened again.
        filterLiveData.observe(this) { aBoolean: Boolean -> filterShown = aBoolean }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tabLayout.toolbar)
        supportActionBar?.title = getString(R.string.locate)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tabLayout.toolbar.setNavigationIcon(R.drawable.back_action)
        binding.tabLayout.toolbar.setNavigationOnClickListener { v: View? -> finish() }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so it closes only through its own
     * controls.
     */
    private fun showFilterDialog(isStatus: Boolean = false) {
        if (!filterShown) {
            filterShown = true
            filterDialog = DateTimeFilterFragment(filterLiveData, ouid, isStatus)
            filterDialog?.isCancelable = false
            filterDialog?.show(supportFragmentManager, "location filter view")
        }
    }

    /**
     * Drops the reference so the destroyed activity does not keep the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        filterDialog = null
    }

    /**
     * i selects the icon: 0 is the vehicle icon from its status and type, 1 is the start flag, 2
     * is the stop flag, 3 is a direction arrow rotated by directionDegree, and any other value
     * gives resource id 0.
     */
    fun addMarker(
        geoPoint: GeoPoint,
        i: Int,
        coordinate: VehicleCoordinate?
    ) {
        val marker: Marker = Marker(binding.openMap)
        marker.position = geoPoint
        // The anchor is bottom-centre, so the icon's tip rests on the coordinate.
        marker.setAnchor(0.5f, 1.0f)
        val drawable: Int
        when (i) {
            0 -> {
                val status = VehicleStatus.getByUiValue(coordinate?.status)
                val type: VehicleType? =
                    VehicleType.getByType(vehicleType)
                drawable = VehicleIconResolver.resolveIcon(status, type)
            }

            1 -> drawable = R.drawable.play_start
            2 -> drawable = R.drawable.play_stop
            3 -> {
                drawable = R.drawable.route_arrow
                marker.rotation = coordinate?.directionDegree?.toFloat() ?: 0f
            }

            else -> {
                drawable = 0
            }
        }
        marker.relatedObject = coordinate
        marker.setIcon(ContextCompat.getDrawable(this, drawable))
        // A new info window is built on every click and filled from the coordinate stored in
        // relatedObject.
        marker.setOnMarkerClickListener { marker, mapView ->
            val infoWindowView = RouteInfoWindow(binding.openMap)
            AppLogger.INSTANCE.logInfo("Openmap marker clicked.........")
            val infoItem = marker.relatedObject as VehicleCoordinate
            val view = infoWindowView.view
            val tvInfoVehicleNo = view.findViewById<TextView>(R.id.tv_info_vehicle_no)
            val tvInfoAddress = view.findViewById<TextView>(R.id.tv_info_address)
            val tvInfoSpeed = view.findViewById<TextView>(R.id.tv_info_speed)
            val tvInfoDistance = view.findViewById<TextView>(R.id.tv_info_distance)
            val tvInfoDuration = view.findViewById<TextView>(R.id.tv_info_duration)
            val tvInfoTime = view.findViewById<TextView>(R.id.tv_info_time)
            val tvInfoLatLng = view.findViewById<TextView>(R.id.tv_info_latlng)
            val ivInfo = view.findViewById<ImageView>(R.id.iv_info)
            tvInfoVehicleNo.text = ouid
            // An address is fetched only when it is missing or equals "Not found"; once stored on
            // infoItem, later clicks show it directly.
            if (infoItem.address == null || infoItem.address.equals("Not found")) {
                val refK = infoItem.refk
                routeViewModel.loadRoute(refK)
                // Removing earlier observers means only the most recently clicked marker receives
                // the next address result.
                addressLiveData.removeObservers(this@HistoryLocationActivity)
                // LiveData hands its current value to a new observer straight away; when a value
                // from an earlier lookup exists, that first delivery is skipped.
                var skipStale = addressLiveData.value != null
                addressLiveData.observe(this@HistoryLocationActivity) { address ->
                    if (skipStale) {
                        skipStale = false
                        return@observe
                    }
                    // A "Not Found" reply is replaced by "lat,lng" text and kept on infoItem, so
                    // the lookup does not repeat for this point.
                    if (address == "Not Found") {
                        val addr = infoItem.latitude.toString() + "," + infoItem.longitude
                        infoItem.address = addr
                    } else {
                        infoItem.address = address
                    }
                    tvInfoAddress.text = infoItem.address
                }
            } else {
                tvInfoAddress.text = infoItem.address
            }
            tvInfoLatLng.text = infoItem.latitude.toString() + " , " + infoItem.longitude.toString()
            // Speed is truncated, not rounded: 42.7 with label "km" shows "42 kmph".
            tvInfoSpeed.text =
                infoItem.speed.toInt()
                    .toString() + " " + UnitLabels.getDistanceLabel(this@HistoryLocationActivity) + "ph"
            tvInfoDistance.text =
                String.format("%.2f", infoItem.distance) + " km"
            tvInfoDuration.text = "" + infoItem.duration
            if (mode.equals("locate")) {
                ivInfo.setColorFilter(
                    this@HistoryLocationActivity.getColor(
                        if (infoItem.status == VehicleStatus.RUNNING.uiValue) R.color.n_card_text_normal_speed else R.color.n_card_text_ovespeed
                    )
                )
                tvInfoTime.text = infoItem.status
            } else {
                ivInfo.visibility = View.GONE
                tvInfoTime.visibility = View.GONE
            }
            marker.infoWindow = infoWindowView
            // Closing the previous window first keeps at most one info window open across markers.
            val previousMarker = selectedMarker
            if (previousMarker != null && previousMarker.infoWindow != null) {
                if (previousMarker.infoWindow?.isOpen!!) {
                    previousMarker.infoWindow?.close()
                }
            }
            selectedMarker = marker
            marker.showInfoWindow()
            true
        }
        binding.openMap.overlays.add(marker)
        binding.openMap.invalidate()
    }

    /**
     * Only kind 0 gets a vehicle icon, chosen from the report's vehicleStatus and the activity's
     * vehicle type; other kinds get resource id 0.
     */
    fun addStatusMarker(geoPoint: GeoPoint, i: Int, dto: StatusReportDTO?) {
        val marker: Marker = Marker(binding.openMap)
        marker.position = geoPoint
        marker.setAnchor(0.5f, 1.0f)
        val drawable: Int
        when (i) {
            0 -> {
                val status = VehicleStatus.getByUiValue(dto?.vehicleStatus)
                val type: VehicleType? =
                    VehicleType.getByType(vehicleType)
                drawable = VehicleIconResolver.resolveIcon(status, type)
            }

            else -> {
                drawable = 0
            }
        }
        marker.relatedObject = dto
        marker.setIcon(ContextCompat.getDrawable(this, drawable))
        // Address and position come from the report's start fields, and speed is always shown as
        // 0.
        marker.setOnMarkerClickListener { marker, mapView ->
            val infoWindowView = StatusInfoWindow(binding.openMap)
            AppLogger.INSTANCE.logInfo("Openmap marker clicked.........")
            val infoItem = marker.relatedObject as StatusReportDTO
            val view = infoWindowView.view
            val tvInfoVehicleNo = view.findViewById<TextView>(R.id.tv_info_vehicle_no)
            val tvInfoAddress = view.findViewById<TextView>(R.id.tv_info_address)
            val tvInfoSpeed = view.findViewById<TextView>(R.id.tv_info_speed)
            val tvInfoTime = view.findViewById<TextView>(R.id.tv_info_time)
            val tvInfoLatLng = view.findViewById<TextView>(R.id.tv_info_latlng)
            val ivInfo = view.findViewById<ImageView>(R.id.iv_info)
            tvInfoVehicleNo.text = ouid
            tvInfoAddress.text = infoItem.startAddress
            // dto and infoItem are the same object here, since relatedObject was set to dto above.
            val lat = dto?.startLocation?.split(",")?.get(0)
            val lng = dto?.startLocation?.split(",")?.get(1)
            tvInfoLatLng.text = "$lat , $lng"
            tvInfoSpeed.text =
                "0" + " " + UnitLabels.getDistanceLabel(this@HistoryLocationActivity) + "ph"
            // The icon tint is the normal-speed colour for running, yellow for idle, and the
            // overspeed colour for any other status.
            ivInfo.setColorFilter(
                this@HistoryLocationActivity.getColor(
                    if (infoItem.vehicleStatus == VehicleStatus.RUNNING.uiValue) R.color.n_card_text_normal_speed else
                        if (infoItem.vehicleStatus == VehicleStatus.IDLE.uiValue) R.color.n_yellow_dot else R.color.n_card_text_ovespeed
                )
            )
            tvInfoTime.text = infoItem.vehicleStatus
            marker.infoWindow = infoWindowView
            val previousMarker = selectedMarker
            if (previousMarker != null && previousMarker.infoWindow != null) {
                if (previousMarker.infoWindow?.isOpen!!) {
                    previousMarker.infoWindow?.close()
                }
            }
            selectedMarker = marker
            marker.showInfoWindow()
            true
        }
        binding.openMap.overlays.add(marker)
        binding.openMap.invalidate()
    }

    /**
     * Returns atan2 of the longitude difference over the latitude difference in degrees, plus 360,
     * measured from endPoint to currentPoint; a null endPoint counts as 0,0.
     */
    fun bearing(
        currentPoint: VehicleCoordinate,
        endPoint: VehicleCoordinate?
    ): Double {
        val longitude = currentPoint.longitude - (endPoint?.longitude ?: 0.0)
        val latitude = currentPoint.latitude - (endPoint?.latitude ?: 0.0)
        // Example: a difference of 1 in both latitude and longitude gives 45 + 360 = 405, which
        // drawRoute reduces to 45 with % 360.
        return Math.atan2(longitude, latitude) * 180 / Math.PI + 360
    }

    /**
     * Draws the whole route as one polyline at zoom 12, centred on the middle point, then adds
     * direction arrows and start and stop markers.
     */
    private fun drawRoute(vehicleCoordinates: ArrayList<VehicleCoordinate>) {
        val zoomLevel = 12
        mapController?.setZoom(zoomLevel)
        val geoPoints: ArrayList<GeoPoint?> = ArrayList<GeoPoint?>()
        val polyline = Polyline()
        var index = 0
        var cord: VehicleCoordinate? = null
        for (vehicleCoordinate in vehicleCoordinates) {
            val point = GeoPoint(vehicleCoordinate.latitude, vehicleCoordinate.longitude)
            geoPoints.add(point)
        }
        polyline.setPoints(geoPoints)
        // Centres on the point at position size / 2; for 5 points that is position 2.
        val centerIndex = geoPoints.size / 2
        if (geoPoints.size > 0) mapController?.setCenter(geoPoints[centerIndex])
        polyline.color = ContextCompat.getColor(this, R.color.route_normal)
        polyline.setWidth(7f)
        binding.openMap.overlayManager.add(polyline)
        // Arrows need at least two points, because the first point takes its bearing toward the
        // second.
        if (vehicleCoordinates.size > 1) {
            for (c in vehicleCoordinates) {
                // The first point uses the bearing from itself to the second point; each later
                // point uses the bearing from the point before it.
                var b = if (index == 0) {
                    bearing(vehicleCoordinates[1], c)
                } else {
                    bearing(c, cord)
                }
                // atan2 lies within ±180, so the shifted value is 180 to 540, and % 360 brings it
                // back to 0 to 360.
                b %= 360
                // A result of exactly 0 (no movement, or movement due north) copies the previous
                // point's direction instead.
                if (b != 0.0) c.directionDegree = b.toInt()
                else cord?.let { c.directionDegree = it.directionDegree }
                cord = c
                // every 15th point gets a direction arrow
                if (index == 15) {
                    // index resets to 0 and is then incremented, so arrows fall on positions 15,
                    // 29, 43 and so on.
                    addMarker(GeoPoint(c.latitude, c.longitude), 3, c)
                    index = 0
                }
                index++
            }
        }
        // Start and stop markers are added last, so they are drawn above the route and the arrows.
        if (geoPoints.isNotEmpty()) {
            addMarker(geoPoints[0]!!, 1, vehicleCoordinates[0])
            addMarker(
                geoPoints[geoPoints.size - 1]!!,
                2,
                vehicleCoordinates[vehicleCoordinates.size - 1]
            )
        }

        binding.openMap.invalidate()
    }
}
