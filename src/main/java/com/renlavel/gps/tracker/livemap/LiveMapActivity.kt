/*
 * Shows vehicles on a Google map and lets the user measure distance or area by tapping the map. In
 * measuring mode, each tap appends a point to vehicleList, and addRouteSegment draws the new edge
 * and re-sums the path into radius. Tapping the marker on the first point closes the shape:
 * drawRoute2 closes it in area mode and drawLastSegment closes it in distance mode, and each then
 * sets isVehiclesLoaded so later taps are ignored. CheckedChangeHandler switches between the two
 * modes, calls setPaused(true) while one is active, and saves the other map switches to PrefUtils.
 * The toolbar, lock label, search and info panel are filled through overridden hooks of
 * LiveMapBaseActivity.
 */
package com.renlavel.gps.tracker.livemap

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import api.AddressService
import app.binding.ActivityLiveMapBinding
import app.ui.access.AllAuthorities
import app.ui.access.AnyAuthority
import app.vehiclelist.VehicleIconResolver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import callback.ApiCallback
import com.evuegpstracking.gps.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.model.AddressResponseModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.notifications.NotificationsActivity
import com.renlavel.gps.tracker.route.RouteActivity
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.BatteryViewHelper
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import driver.ui.DriverListFragment2
import api.ApiException
import java.util.HashMap
import java.text.DecimalFormat
import java.util.Locale

open class LiveMapActivity : LiveMapBaseActivity(), View.OnClickListener, GoogleMap.OnMapClickListener {
    /**
     * Assigned only in setupToolbar, so every other use of binding depends on that method having
     * run first.
     */
    lateinit var binding: ActivityLiveMapBinding
    /**
     * Written through setSearchMatched when a search query hits a vehicle number.
     */
    private var searchMatched = false
    /**
     * Written through setSearchClosed when the SearchView close listener fires.
     */
    private var searchClosed = false
    /**
     * Camera target of the latest search match: zoom 15.5 at the vehicle, keeping the current tilt
     * and bearing.
     */
    lateinit var newCamPos: CameraPosition
    /**
     * Marker placed on the first tapped point in measuring mode; drawRoute2 and drawLastSegment
     * remove it when the shape is closed.
     */
    private var distanceMarker: Marker? = null
    /**
     * Must mirror the visibility of settingsLayout, because toggleSettingView decides what to do
     * from this flag alone.
     */
    private var settingsShown = false

    /**
     * Each of these fields pairs authority annotations with a view id, and those same ids are the
     * ones onClick dispatches on.
     */
    @AllAuthorities(
        authorities = [Authorities.DRIVER_NO_ACCESS, Authorities.ROLE_CLIENT],
        id = R.id.tv_driver
    )
    private var tvDriver: TextView? = null

    @AllAuthorities(authorities = [Authorities.HISTORY_NO_ACCESS], id = R.id.tv_history)
    private var tvHistory: TextView? = null

    @AnyAuthority(authorities = [Authorities.USER_VEHICLE_LOCK_AUTHORITY], id = R.id.tv_lock)
    private var tvLock: TextView? = null

    @AllAuthorities(authorities = [Authorities.NOTIFICATION_NO_ACCESS], id = R.id.tv_notification)
    private var tvNotification: TextView? = null

    @AllAuthorities(authorities = [Authorities.SHARE_NO_ACCESS], id = R.id.tv_share)
    private var tvShare: TextView? = null
    /**
     * Closes the shape in area mode. The map is cleared and redrawn as a filled polygon with an
     * alpha of 0x40. The stroke -0xff01 is the same int as the 0xffff00ff used for segments in
     * addRouteSegment.
     */
    private fun drawRoute2() {
        googleMap?.clear()
        val routeLine = PolygonOptions().apply {
            // The polygon's points are the tapped points in tap order, and the Maps SDK closes the
            // ring from the last point back to the first.
            vehicleList?.let { addAll(it) }
            fillColor(0x40FF0000)
            geodesic(true)
            strokeWidth(2.0f)
            strokeColor(-0xff01)
        }
        val routePolyline = googleMap?.addPolygon(routeLine)
        if (routePolyline != null) {
            // Fits the camera to the finished polygon so the whole measured area is in view.
            zoomToPolyline(routePolyline)
        }

        vehicleList?.let { vehicles ->
            vehicles.firstOrNull()?.let {
                // The result marker sits on the first point, which is also where the user tapped
                // to close the shape.
                addDistanceMarker(it, buildDistanceText())
            }
        }
        distanceMarker?.remove()
        // Marks the measurement as finished: onMapClick stops adding points and onMarkerClick
        // stops redrawing.
        isVehiclesLoaded = true
    }

    private fun addDistanceMarker(latLng: LatLng, text: String): Marker? {
        // Passing null restores the default info window, so the marker title is shown as plain
        // text.
        googleMap?.setInfoWindowAdapter(null)
        return googleMap?.addMarker(
            MarkerOptions().position(latLng)
                .title(text)
        )
    }

    /**
     * Called after onMapClick has already appended latLng, so the list size includes the new
     * point.
     */
    private fun addRouteSegment(latLng: LatLng) {
        // For the first tap there is no edge yet, so only the start marker is placed; its
        // reference is kept in distanceMarker.
        if (vehicleList?.size == 1) {
            distanceMarker = addDistanceMarker(latLng, buildDistanceText())
        }

        if ((vehicleList?.size ?: 0) >= 2) {
            // Draws only the newest edge, from the second-to-last point to the last one. Earlier
            // edges stay on the map from earlier calls.
            val segment = PolylineOptions().apply {
                add(vehicleList?.let {
                    vehicleList?.get(it.size - 2)
                },
                    vehicleList?.let {
                        vehicleList?.get(it.size - 1)
                    }
                )
                width(2.0f)
                color(0xffff00ff.toInt())
            }
            googleMap?.addPolyline(segment)
            // In area mode isLoading is true, so no distance is summed and no per-point marker is
            // added; only the marker from the first tap stays.
            if (isLoading) return

            val count = vehicleList?.size!!
            // the whole path is summed again, so start from zero
            radius = 0.0
            // Adds every consecutive pair in km. For example, with A to B at 500 m and B to C at
            // 1500 m, radius becomes 0.5 + 1.5 = 2.0.
            for (i in 1 until count) {
                val from = vehicleList?.get(i - 1)
                val to = vehicleList?.get(i)
                val distanceMeters = SphericalUtil.computeDistanceBetween(from!!, to!!)
                radius += (distanceMeters / 1000)
            }
            // The marker at the latest tap shows the running total and uses the location_btm icon.
            addDistanceMarker(latLng, buildDistanceText())?.apply {
                setIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_btm))
            }
        }
    }

    /**
     * Closes the shape in distance mode. It redraws the path as an unfilled polygon and adds the
     * closing edge, from the last point back to the first, to radius.
     */
    private fun drawLastSegment() {
        googleMap?.clear()
        val lastSegment = PolygonOptions().apply {
            vehicleList?.let { addAll(it) }
            geodesic(true)
            strokeWidth(2.0f)
            strokeColor(-0xff01)
        }
        googleMap?.addPolygon(lastSegment)?.let { zoomToPolyline(it) }

        val firstPoint = vehicleList?.firstOrNull()
        val lastPoint = vehicleList?.lastOrNull()
        // Both points exist because onMarkerClick calls this only when vehicleList is non-empty.
        // With a single point, the closing distance is 0.
        val finalDistance = SphericalUtil.computeDistanceBetween(firstPoint!!, lastPoint!!)
        radius += (finalDistance / 1000)

        vehicleList?.let { list ->
            list.firstOrNull()?.let {
                addDistanceMarker(it, buildDistanceText())
            }
        }

        distanceMarker?.remove()
        // If radius stays 0, for example after only one tapped point, the measurement is not
        // marked finished and further map taps still add points.
        if (radius > 0) isVehiclesLoaded = true
    }

    /**
     * Looks up the address of the selected vehicle, using 0.0 for a missing coordinate. On
     * response it hides the button and shows the text; only the first callback is used.
     */
    private fun loadAddress() {
        AddressService().fetchAddress(
            selectedVehicle?.lat ?: 0.0, selectedVehicle?.lng ?: 0.0,
            object : ApiCallback {
                override fun onApiResponse(
                    respModel: AddressResponseModel?,
                    exp: ApiException?
                ) {
                    binding.liveInfoContainer.btnAddress.setVisibility(View.GONE)
                    binding.liveInfoContainer.tvLiveAddress.text = respModel?.addressFromResponse
                }

                override fun onRefKApiResponse(
                    getAddressResponseModel: ApiResponseModel<HashMap<String, String>>?,
                    exp: ApiException?
                ) {
                }
            })
    }

    /**
     * Builds bounds from every polygon point and animates the camera to them with 40 px padding.
     * LatLngBounds.Builder needs at least one point before build.
     */
    private fun zoomToPolyline(polyline: Polygon) {
        val builder = LatLngBounds.Builder()
        for (point in polyline.points) {
            builder.include(point)
        }
        val update = CameraUpdateFactory.newLatLngBounds(builder.build(), 40)
        googleMap?.animateCamera(update)
    }

    /**
     * Redraws all nearby vehicles after a filter has narrowed the markers. Returning false lets
     * SearchView run its default close behaviour.
     */
    private fun onSearchClosed(activity: LiveMapActivity): Boolean {
        activity.setSearchClosed(true)
        if (!activity.nearbyVehicles.isNullOrEmpty()) {
            activity.clearMap()
            activity.drawVehicleMarkers(activity.nearbyVehicles)
        }
        return false

    }

    /**
     * Returns the label for the measurement marker, as area when the area switch is on and as path
     * length otherwise.
     */
    private fun buildDistanceText(): String {
        return if (binding.stchAreaView.isChecked) {
            // area in square metres
            val areaSquareMeters = SphericalUtil.computeArea(vehicleList ?: emptyList())

            // 4047 m² per acre and 10000 m² per hectare; for example, 40470 m² gives 10.00 acres
            // and 4.05 hectares.
            val acres = String.format(Locale.US, "%.2f", areaSquareMeters / 4047)
            val hectares = String.format(Locale.US, "%.2f", areaSquareMeters / 10000)

            "${getString(R.string.Acres)}=$acres, ${getString(R.string.Hectares)}=$hectares"
        } else {
            // The "#.##" pattern uses the default locale. Only when the result contains a comma is
            // the rounded figure parsed back; otherwise radius is used unrounded.
            val formatted = DecimalFormat("#.##").format(radius)
            val value = if (formatted.contains(",")) {
                formatted.replace(',', '.').toDouble()
            } else {
                radius
            }
            // radius is kept in km. When the distance label is "m", the value is scaled, so 1.5
            // becomes 1500.0.
            val converted = if (UnitLabels.getDistanceLabel(this) == "m") value * 1000 else value
            getString(R.string.distance) + " = " + converted + " " + UnitLabels.getDistanceLabel(this)
        }
    }

    override fun setupViews() {
        binding.colorView.setViewColor(Color.BLACK)
    }

    override fun setupMap() {
        if (TextUtils.isEmpty(vehicleNo)) {
            setUpActionBar(binding.toolbarLayout.myToolbar, getString(R.string.vehicle_live_title))
        } else {
            // For a single vehicle the title is prefixed with its number.
            setUpActionBar(binding.toolbarLayout.myToolbar, vehicleNo + getString(R.string.vehicle_live_title))
        }
    }

    override fun setupToolbar() {
        binding = ActivityLiveMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Client users get a weight sum of 4 for the action row, so the remaining actions divide
        // its width into four parts.
        if (PrefUtils.Companion.getRole() == Authorities.ROLE_CLIENT.authority) {
            binding.liveInfoContainer.actionsLayout.setWeightSum(4f)
        }
    }

    /**
     * The label shows the action on offer: a locked device shows "unlock", while an unlocked
     * device, or a null state, shows "lock".
     */
    override fun setLockedState(isLocked: Boolean?) {
        binding.liveInfoContainer.tvLock.text = resources.getString(
            if (isLocked == true) {
                binding.liveInfoContainer.tvLock
                    .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.unlock_icon, 0, 0)
                R.string.unlock_device
            } else {
                binding.liveInfoContainer.tvLock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lock_icon, 0, 0)
                R.string.lock_device
            }
        )
    }

    /**
     * Returns the vehicle unchanged, so this screen applies no direction adjustment.
     */
    override fun updateDirection(v: VehicleData): VehicleData = v

    /**
     * The marker bitmap is built from the icon for the vehicle's status and type. The number label
     * is included only when the vehicle-number preference is on, and a missing direction becomes
     * 0.
     */
    override fun createVehicleIcon(v: VehicleData): BitmapDescriptor? {
        val iconRes = VehicleIconResolver.resolveIcon(
            v.getVehicleStatusEnum(),
            v.getVehicleTypeEnum()
        )
        val label = if (PrefUtils.Companion.isVehicleNo()) v?.vehicleNo else null
        return BitmapDescriptorFactory.fromBitmap(
            markerIconGenerator.renderWithIcon(label, iconRes, v.getDirection() ?: 0)
        )
    }

    /**
     * Details open another instance of this same activity.
     */
    override fun buildDetailsIntent(): Intent {
        return Intent(this, LiveMapActivity::class.java)
    }

    /**
     * Wires the switches and starts periodic vehicle refresh, then picks the layout for the
     * screen's mode.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        setupToggles()
        AppLogger.INSTANCE.logInfo("on onMapReady live map...")
        startVehicleRefresh()

        // School users always get the info panel, but without the speed gauge or the action
        // buttons, and skip the mode checks below.
        if (Authorities.Companion.isAuthorityExist(Authorities.ROLE_SCHOOLUSER.toString())) {
            binding.liveInfoContainer.root.visibility = View.VISIBLE
            binding.liveInfoContainer.speedView.visibility = View.GONE
            binding.liveInfoContainer.actionsLayout.visibility = View.GONE
            binding.ivShowAll.setBackgroundResource(R.drawable.direction)
            return
        }

        // There are three modes. A preset list of nearest vehicles is drawn without the panel.
        // With no vehicleId, all vehicles are shown without the panel. Otherwise a single vehicle
        // is shown with its info panel.
        if (nearestVehicles != null) {
            binding.liveInfoContainer.root.visibility = View.GONE
            binding.ivShowAll.setBackgroundResource(R.drawable.showall_selected)
            drawVehicleMarkers(nearestVehicles)
        } else if (TextUtils.isEmpty(vehicleId)) {
            binding.liveInfoContainer.root.visibility = View.GONE
            binding.ivShowAll.setBackgroundResource(R.drawable.showall_selected)
        } else {
            binding.liveInfoContainer.root.visibility = View.VISIBLE
            binding.ivShowAll.setBackgroundResource(R.drawable.direction)
        }
    }

    /**
     * Listeners are attached before the saved preferences are applied. Any switch whose restored
     * state differs from its current one therefore runs CheckedChangeHandler and applies that
     * setting to the map.
     */
    fun setupToggles() {
        val handler = CheckedChangeHandler()

        binding.stchVehicleNoView.setOnCheckedChangeListener(handler)
        binding.stchAreaView.setOnCheckedChangeListener(handler)
        binding.stchScaleView.setOnCheckedChangeListener(handler)
        binding.stchClusterView.setOnCheckedChangeListener(handler)
        binding.stchTrafficView.setOnCheckedChangeListener(handler)
        binding.stchSatelliteView.setOnCheckedChangeListener(handler)

        binding.stchClusterView.setChecked(PrefUtils.Companion.isClustering())
        binding.stchVehicleNoView.setChecked(PrefUtils.Companion.isVehicleNo())
        binding.stchTrafficView.setChecked(PrefUtils.Companion.isTrafficView())
        binding.stchSatelliteView.setChecked(PrefUtils.Companion.isSatelliteView())

        // Measuring modes always start off, whatever state they had before.
        binding.stchScaleView.setChecked(false)
        binding.stchAreaView.setChecked(false)

        binding.liveInfoContainer.tvLock.setOnClickListener(this)
        binding.liveInfoContainer.tvHistory.setOnClickListener(this)
        binding.liveInfoContainer.tvDriver.setOnClickListener(this)
        binding.liveInfoContainer.tvShare.setOnClickListener(this)
        binding.liveInfoContainer.tvNotification.setOnClickListener(this)
        binding.ivSettingView.setOnClickListener(this)
        binding.ivShowAll.setOnClickListener(this)
        binding.ivSatellite.setOnClickListener(this)
        binding.ivTraffic.setOnClickListener(this)
        binding.stchScaleView.setOnClickListener(this)
        binding.stchAreaView.setOnClickListener(this)
        binding.liveInfoContainer.btnAddress.setOnClickListener(this)

    }

    /**
     * For a single vehicle this opens navigation; for the all-vehicles view it reloads the
     * vehicles.
     */
    fun toggleShowAll() {
        if (!TextUtils.isEmpty(vehicleId)) {
            openNavigation()
        } else {
            refreshVehicles()
        }
    }


    /**
     * Filters nearby vehicles by a case-insensitive substring of the vehicle number, as the user
     * types.
     */
    fun setupSearch(searchView: SearchView) {
        val activity = this
        searchView.setOnCloseListener { onSearchClosed(activity) }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                filterText = newText.toString().trim()
                val matchedVehicles = ArrayList<VehicleData>()
                // Each match starts a new camera animation, so with several matches the camera
                // ends on the last one. An empty query matches every vehicle that has a number.
                nearbyVehicles?.forEach { vehicle ->
                    if (vehicle.vehicleNo?.contains(filterText, ignoreCase = true) == true) {
                        setSearchMatched(true)
                        newCamPos = CameraPosition(
                            LatLng(vehicle.lat, vehicle.lng),
                            15.5f,
                            googleMap?.cameraPosition?.tilt ?: 0.0f,
                            googleMap?.cameraPosition?.bearing ?: 0.0f
                        )
                        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(newCamPos))
                        matchedVehicles.add(vehicle)
                    }
                }

                // When nothing matches, the markers already drawn are left as they are.
                if (matchedVehicles.isNotEmpty()) {
                    clearMap()
                    drawVehicleMarkers(matchedVehicles)
                }
                return true
            }

            // Submitting only hides the keyboard, and shows a toast when there are no nearby
            // vehicles at all.
            override fun onQueryTextSubmit(query: String): Boolean {
                hideKeyboard()
                if (nearbyVehicles?.isEmpty() == true) {
                    Toast.makeText(
                        this@LiveMapActivity,
                        "No search vehicle found",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return true
            }
        })
    }

    fun setSearchMatched(searchMatched: Boolean) {
        this.searchMatched = searchMatched
    }

    fun setSearchClosed(searchClosed: Boolean) {
        this.searchClosed = searchClosed
    }

    /**
     * Moves the gauge to value and paints it in one colour. retriable sets the needle tremble.
     */
    fun updateSpeed(color: Int, retriable: Boolean, value: Float) {
        binding.liveInfoContainer.speedView.setWithTremble(retriable)
        binding.liveInfoContainer.speedView.speedTo(value, 0)
        setSpeedColors(color)
    }

    /**
     * The low, medium and high ranges and the indicator all get the same colour, so the gauge
     * shows a single status colour.
     */
    fun setSpeedColors(color: Int) {
        binding.liveInfoContainer.speedView.setLowSpeedColor(color)
        binding.liveInfoContainer.speedView.setMediumSpeedColor(color)
        binding.liveInfoContainer.speedView.setHighSpeedColor(color)
        binding.liveInfoContainer.speedView.setIndicatorColor(color)
    }

    /**
     * Only the marker on the first tapped point reacts. isLoading tells the modes apart: true
     * means area and leads to drawRoute2, false means distance and leads to drawLastSegment. A
     * finished shape is ignored. Returning false keeps the map's default marker behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (vehicleList?.isNotEmpty() == true &&
            marker.position == vehicleList?.firstOrNull()
        ) {
            when {
                isLoading && !isVehiclesLoaded -> drawRoute2()
                !isVehiclesLoaded -> drawLastSegment()
            }
        }
        return false
    }

    open fun showDriverDialog() {
        // Either argument is null when no vehicle is selected.
        DriverListFragment2.FACTORY.newInstance(selectedVehicle?.vehicleId, selectedVehicle?.vehicleNo)
            .show(supportFragmentManager, "vehicle driver")
    }


    fun toggleSettingView() {
        if (!settingsShown) {
            binding.settingsLayout.visibility = View.VISIBLE
            settingsShown = true
        } else {
            binding.settingsLayout.visibility = View.GONE
            settingsShown = false
        }
    }


    override fun getDetailIntent(): Intent? {
        return Intent(this, RouteActivity::class.java)
    }

    override fun getDeviceIntent(): Intent? {
        return Intent(this, NotificationsActivity::class.java)
    }

    /**
     * Points are recorded only while a measuring switch is on and the current shape has not been
     * closed.
     */
    override fun onMapClick(latLng: LatLng) {
        if ((binding.stchAreaView.isChecked || binding.stchScaleView.isChecked) && !isVehiclesLoaded) {
            vehicleList?.add(latLng)
            addRouteSegment(latLng)
        }
    }

    override fun loadData() {
        binding.extraLayout.visibility = View.GONE
    }

    override fun showUnlockScreen() {
        binding.liveInfoContainer.tvLock.visibility = View.GONE
    }

    /**
     * When tracking stops, the gauge drops to 0 with no tremble, and the marker icon is reset from
     * the vehicle's status.
     */
    override fun onTrackingStopped() {
        selectedVehicle?.let {
            updateSpeed(it.getStatusColor(this), false, 0.0f)
            setupMapIcon(vehicleMarker, it.getVehicleIcon())
        }
    }

    /**
     * Fills the toolbar subtitle and the info panel from selectedVehicle, and does nothing when
     * none is selected.
     */
    override fun drawRoute() {
        val binding = this.binding
        val v = selectedVehicle ?: return

        // With the 12-hour preference, lastUpdated is converted before display; otherwise it is
        // shown as received.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            val formatted = DateTimeUtils.convertDateTime(selectedVehicle?.lastUpdated)
            binding.toolbarLayout.myToolbar.setSubtitle(formatted)
        } else {
            binding.toolbarLayout.myToolbar.subtitle = selectedVehicle?.lastUpdated
        }

        binding.liveInfoContainer.apply {
            val activity = this@LiveMapActivity
            tvTodayKm.text = "${v.todayKm} ${UnitLabels.getDistanceLabel(activity)}"
            // A missing distance since the last stop shows as 0 and missing durations show as
            // 00:00.
            tvDistanceFromLastStop.text = "${v.distanceFromLastStop ?: "0"} ${UnitLabels.getDistanceLabel(activity)}"
            tvTodayDuration.text = v.todayDu ?: "00:00"
            tvDurationFromLastStop.text = v.durationFromLastStop ?: "00:00"

            // Stores the elapsed-time text on the vehicle itself, computed from since in the
            // transporter's time zone.
            v.elapsedTime = DateTimeUtils.INSTANCE.getTimeAgo(v.since, activity, v.transporterTz)

            speedView.setSpeedAt(v.speed?.toFloat() ?: 0f)
            speedView.setUnit(UnitLabels.helper.getSpeedLabel(activity))
            tvOdometer.text = "${v.odometer}"

            v.getACDrawable(ivAc)
            showAddress(v, tvLiveAddress)

            setupMapIcon(vehicleMarker, v.getVehicleIcon())
            setSpeedColors(v.getStatusColor(activity))

            BatteryViewHelper.INSTANCE.updateBatteryView(ivBtry, tvBtry, v)

            ivGsmSignal.setImageResource(v.getGSMSignalIcon())
            tvSatellite.text = v.getSatelliteText()
        }
    }

    override fun onPollDone() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_lock -> openLockScreen()
            R.id.tv_history -> openDetailScreen()
            R.id.tv_notification -> openVehicleScreen()
            R.id.tv_share -> showTimeToLiveDialog()
            R.id.tv_driver -> showDriverDialog()
            R.id.btn_address -> loadAddress()
            R.id.iv_traffic -> toggleTraffic(binding.ivTraffic)
            R.id.iv_satellite -> toggleMapType(binding.ivSatellite)
            R.id.iv_show_all -> toggleShowAll()
            R.id.iv_setting_view -> toggleSettingView()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.INSTANCE.logInfo("on create live map...")
        super.onCreate(savedInstanceState)
        // The marker layout is bound before any marker is rendered, because createVehicleIcon
        // draws through markerIconGenerator.
        markerIconGenerator.bindView(
            LayoutInflater.from(this).inflate(R.layout.custom_marker, null) as ViewGroup
        )

        // The info bottom sheet opens expanded. Whenever it settles expanded or collapsed, the
        // camera recentres on the vehicle marker so the marker stays in view.
        val mapBottomSheetBehavior = BottomSheetBehavior.from(binding.liveInfoContainer.rlInfoBottom)
        mapBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        mapBottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if ((newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) &&
                        vehicleMarker != null
                    ) {
                        vehicleMarker?.position?.let {
                            googleMap?.animateCamera(CameraUpdateFactory.newLatLng(it))
                        }
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The single-vehicle view gets no search menu, yet returning true still lets the options
        // menu show.
        if (!TextUtils.isEmpty(vehicleNo)) return true
        menuInflater.inflate(R.menu.geofencelist_menu, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.queryHint = resources.getString(R.string.livemap_searchView_hint)
        setupSearch(searchView)
        return true
    }

    override fun onResume() {
        super.onResume()
        // The all-vehicles view refreshes on timeoutMs and a single vehicle on retryDelayMs;
        // refresh is then restarted with that interval.
        refreshInterval = if (TextUtils.isEmpty(vehicleId)) AppConstants.instance.timeoutMs else AppConstants.instance.retryDelayMs
        startVehicleRefresh()
    }

    /**
     * One listener for all the map switches. The measuring switches and the traffic and satellite
     * switches return early; the vehicle-number and cluster switches fall through to a marker
     * redraw.
     */
    inner class CheckedChangeHandler : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            when (buttonView.id) {

                // Distance mode. The area switch is unchecked first, and its off branch clears the
                // map and points and calls setPaused(false); only then is setPaused(true) applied,
                // so pause ends up on. isLoading false marks distance mode.
                R.id.stch_scale_view -> {
                    if (buttonView.isChecked) {
                        binding.stchAreaView.setChecked(false)
                        setPaused(true)
                        isLoading = false
                        isVehiclesLoaded = false
                        bindMapListeners()
                    } else {
                        // Leaving distance mode clears the drawing, resumes, and resets the points
                        // and the running total.
                        clearMap()
                        setPaused(false)
                        radius = 0.0
                        vehicleList?.clear()
                        clusterManager?.clearItems()
                    }
                    return
                }

                // Area mode follows the same order as distance mode, but sets isLoading true so
                // addRouteSegment skips summing distances.
                R.id.stch_area_view -> {
                    if (buttonView.isChecked) {
                        binding.stchScaleView.setChecked(false)
                        setPaused(true)
                        isLoading = true
                        isVehiclesLoaded = false
                        bindMapListeners()
                    } else {
                        clearMap()
                        setPaused(false)
                        vehicleList?.clear()
                        clusterManager?.clearItems()
                    }
                    return
                }

                // The new preference takes effect in the redraw below, because createVehicleIcon
                // reads it for every marker.
                R.id.stch_vehicle_no_view -> PrefUtils.Companion.setVehicleNo(buttonView.isChecked)

                R.id.stch_traffic_view -> {
                    // Traffic is turned on only when the switch is checked and the map does not
                    // already show it; every other case turns traffic off and saves false.
                    if (buttonView.isChecked && googleMap?.isTrafficEnabled != true) {
                        PrefUtils.Companion.setTrafficView(true)
                        googleMap?.isTrafficEnabled = true
                        return
                    }
                    googleMap?.isTrafficEnabled = false
                    PrefUtils.Companion.setTrafficView(false)
                    return
                }

                R.id.stch_satellite_view -> {
                    // The preference is stored before toggleMapType(null) runs.
                    PrefUtils.Companion.setSatelliteView(buttonView.isChecked)
                    toggleMapType(null)
                    return
                }

                R.id.stch_cluster_view -> PrefUtils.Companion.setClustering(buttonView.isChecked)
            }

            // Redraws the nearby vehicles with the new settings. When animation is enabled and a
            // nearest list exists, that list is drawn instead, after a second clear.
            if (nearbyVehicles != null) {
                clearMap()
                drawVehicleMarkers(nearbyVehicles)
            }
            if (isAnimationEnable() && nearestVehicles != null) {
                clearMap()
                drawVehicleMarkers(nearestVehicles)
            }
        }
    }
}
