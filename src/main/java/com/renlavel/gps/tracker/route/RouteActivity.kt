/*
 * Shows a vehicle's recorded route on a map and plays it back, with a speed panel, a stoppage
 * detail sheet and a trip-summary drawer. onCreate builds the views, opens the filter dialog and
 * then starts observing the view model. A successful report stores the coordinates and either
 * requests addresses for points that lack them or draws the route at once. The base class drives
 * playback and calls back here to update the speed text, the play/pause icon and the stoppage
 * sheet. unusedFlag tracks whether the info panel is shown, and isLoading2 keeps a second filter
 * dialog from opening while one is pending.
 */
package com.renlavel.gps.tracker.route

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ActivityRouteBinding
import app.ui.RouteFilterDialog
import app.vehiclelist.VehicleIconResolver
import com.evuegpstracking.gps.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.enums.VehicleType
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.StoppageModel
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.LoadingOverlay
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import com.renlavel.gps.tracker.util.AppLogger

@SuppressLint("SetTextI18n")
class RouteActivity : RouteBaseActivity(), SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Assigned in onCreate before any other member touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRouteBinding
    /**
     * Set only near the end of onCreate, after showFilterFragment, so the sheet callbacks use safe
     * calls and do nothing while it is still null.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    override fun onClick(v: View) {
        // Ids not listed here are ignored.
        when (v.id) {
            R.id.iv_play -> onPlayClicked()
            R.id.iv_satellite -> {
                // Pending edits in the info panel are discarded before the map type changes.
                onPlaybackReset()
                toggleMapType(binding.satelliteButton)
            }
            R.id.btn_redirect_view -> openInMaps()
            R.id.btn_view -> applyFilter()
            R.id.iv_filter -> showFilterFragment(true)
            R.id.btn_close -> onPlaybackReset()
            R.id.btn_trip_summary -> binding.drawerLayout.openDrawer(GravityCompat.START)
            R.id.iv_filter_stoppage_overspeed -> toggleStoppageOverspeed()
        }
    }

    /**
     * unusedFlag mirrors whether infoPanel is visible, so each tap flips both together; the
     * keyboard is hidden only when the panel closes.
     */
    private fun toggleStoppageOverspeed() {
        if (unusedFlag) {
            hideKeyboard3()
            binding.infoPanel.visibility = View.GONE
            unusedFlag = false
        } else {
            binding.infoPanel.visibility = View.VISIBLE
            unusedFlag = true
        }
    }

    private fun setClickListeners() {
        binding.playbackControls.playButton.setOnClickListener(this)
        binding.satelliteButton.setOnClickListener(this)
        binding.redirectButton.setOnClickListener(this)
        binding.playbackControls.viewButton.setOnClickListener(this)
        binding.filterButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.tripSummaryButton.setOnClickListener(this)
        binding.overspeedFilterButton.setOnClickListener(this)
    }

    /**
     * Empties both text inputs and sets the check boxes back to the stored state, so edits that
     * were never applied are dropped and the panel closes.
     */
    override fun onPlaybackReset() {
        hideKeyboard3()
        binding.startAtInput.setText("")

        binding.overspeedInput.setText("")
        binding.followVehicleCheck.isChecked = isFollowingVehicleState()
        binding.unreachableCheck.isChecked = isShowUnreachableState()
        binding.infoPanel.visibility = View.GONE
        unusedFlag = false

    }


    /**
     * Reuses the coordinates already loaded instead of making a new request, so only the display
     * options change.
     */
    private fun applyFilter() {
        onPlaybackComplete()
        // The inputs are copied into the stored fields before the redraw so that loadRouteAsync
        // sees the new values.
        startAtText = binding.startAtInput.text.toString()
        overspeedText = binding.overspeedInput.text.toString()
        setShowUnreachable(binding.unreachableCheck.isChecked)
        setFollowingVehicle(binding.followVehicleCheck.isChecked)
        hideKeyboard3()
        binding.infoPanel.visibility = View.GONE
        unusedFlag = false
        // The stoppage index is reset before the redraw, as it is when new data arrives, so
        // stoppage numbering starts over.
        StoppageModel.Companion.resetIndex()
        stopPlayback()
        clearMap()
        // If nothing has been loaded, a toast appears and the map stays cleared.
        if (getRouteCoordinates().isNotEmpty()) {
            loadingAnimation.show()
            loadRouteAsync(getRouteCoordinates())
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.No_data_found),
                Toast.LENGTH_SHORT
            ).show()

        }
    }


    /**
     * Registers three observers: the route report, single-address lookups and the loading flag
     * shared with the filter dialog.
     */
    private fun observeViewModel() {
        routeViewModel.reportState.observe(this@RouteActivity) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    binding.playbackControls.playbackSeekBar.visibility = View.VISIBLE
                    // The speed is reset to 50 and written to the seek bar; onProgressChanged then
                    // keeps playbackSpeed equal to the bar's progress.
                    playbackSpeed = 50
                    binding.playbackControls.playbackSeekBar.progress = playbackSpeed
                    StoppageModel.Companion.resetIndex()
                    // A missing response or missing data becomes an empty list, so the size check
                    // below handles it.
                    setRouteCoordinates((response.apiResponseModel as ApiResponseModel<*>?)?.data as ArrayList<VehicleCoordinate>?
                        ?: ArrayList<VehicleCoordinate>())
                    val routeCoordinates = getRouteCoordinates()
                    if (routeCoordinates.size > 0) {
                        AppLogger.INSTANCE.logError("=======routeListSize============${routeCoordinates.size}")

                        // References of points whose address is still missing
                        val addressRefList = routeCoordinates
                            .filter { it.address == null || it.address!!.contains("Not found") }
                            .map { "${it.refk}" }

                        // The set drops repeated refs, so refs 7, 7 and 9 become {7, 9}. When the
                        // set is not empty, addresses are requested first and the route is not
                        // drawn here; otherwise the route is drawn straight away.
                        val uniqueSet = HashSet(addressRefList)

                        if (uniqueSet.isNotEmpty()) {
                            requestAddresses(uniqueSet)
                        } else {
                            loadRouteAsync(routeCoordinates)
                        }
                    } else {
                        // An empty route hides the loader, because no drawing step will follow.
                        loadingAnimation.hide()
                        Toast.makeText(this, R.string.No_data_found, Toast.LENGTH_SHORT).show()
                    }
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
        routeViewModel.routeState.observe(this@RouteActivity) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    // The data is cast to String. A null value reaches the address LiveData as the
                    // text "null" because of toString().
                    val address = (response.apiResponseModel as ApiResponseModel<*>?)?.data as String?
                    getAddressLiveData().value = address.toString()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    val apiErrorModel = response.apiErrorModel
                    handleApiError(apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // isLoading2 follows the same LiveData that is passed to RouteFilterDialog, which lets the
        // dialog release the guard in showFilterFragment.
        getRefKLiveData().observe(this@RouteActivity) { loading->
            isLoading2 = loading
        }
    }


    /**
     * The flag is set before the dialog opens, so repeated taps are ignored until the LiveData
     * reports false. Playback stops first, and the dialog cannot be cancelled. onCreate passes
     * false and the filter button passes true.
     */
    fun showFilterFragment(filter: Boolean = false) {
        if (!isLoading2){
                    isLoading2 = true
                    stopPlayback()
                            val filterDialog = RouteFilterDialog(getRefKLiveData(),vehicleNo,filter)
                             filterDialog.isCancelable=false
                             filterDialog.show(supportFragmentManager,"fragment_route")
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before every later step that uses its
        // views.
        binding = ActivityRouteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The drawer cannot be opened by swiping; only the trip-summary button opens it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The stoppage marker layout is bound once here, and getStoppageIcon renders into it
        // afterwards.
        markerIconGenerator.bindView((LayoutInflater.from(this).inflate(R.layout.stoppage_custom_marker, null) as ViewGroup))
        // The extras are read before setupToolbar because the title is built from vehicleNo.
        vehicleNo = intent.getStringExtra(AppConstants.vehicleNoExtra)
        vehicleType = intent.getStringExtra(AppConstants.vehicleTypeExtra)
        setupToolbar()
        setClickListeners()

        loadingAnimation = LoadingOverlay(this)

        initializeMap(savedInstanceState)


        routeAdapter = RouteTripSummaryAdapter(this).apply { setListener(this@RouteActivity) }
        binding.tripRecycler.layoutManager = LinearLayoutManager(this)
        binding.tripRecycler.adapter = routeAdapter

        binding.playbackControls.playbackSeekBar.setOnSeekBarChangeListener(this)


        // Runs before bottomSheetBehavior is set and before the observers are registered.
        showFilterFragment()
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        observeViewModel()

    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        // The title is the vehicle number, a space, then the history string.
        supportActionBar?.title = "$vehicleNo ${getString(R.string.vehicle_history_title)}"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            // While the drawer is open, the back arrow does nothing instead of closing the screen.
            if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) finish()
        // Returns true for every item, including the ones that match nothing here.
        return true
    }

    /**
     * The progress value is used as the speed directly, with no scaling.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        playbackSpeed = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Every vehicle type rotates its marker except Asset.
     */
    override fun shouldRotateMarker(): Boolean {
        return VehicleType.getByType(vehicleType) != VehicleType.Asset

    }


    override fun refreshDisplay() {
    }

    override fun onRouteLoaded() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Clears the previous route and resets the panel, writing "0" directly before the unit label
     * with no space and "NA" for the time.
     */
    override fun onRouteRequested() {
        clearRoute()
        binding.speedInfo.apply {
            speedText.text = "0" + UnitLabels.helper.getSpeedLabel(this@RouteActivity)
            distanceText.text = "0" + UnitLabels.helper.getDistanceLabel(this@RouteActivity)
            timeText.text = "NA"
        }

    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        attachCameraListener()
        enableMapControls()
    }

    /**
     * The distance is formatted by DateTimeUtils.formatNumber and followed by the distance unit.
     */
    override fun setTotalDistanceValue(totalDistanceDouble: Double?) {
        binding.speedInfo.distanceText.text = "${totalDistanceDouble?.let { DateTimeUtils.INSTANCE.formatNumber(it) }} ${UnitLabels.helper.getDistanceLabel(this)}"
    }

    override fun onFilterComplete(filterObject: RouteFilterObject?) {
        super.onFilterComplete(filterObject)
        // The start-at input is cleared only after the base class has handled the filter.
        binding.startAtInput.setText("")
    }

    override fun onRouteDrawn() {
        binding.redirectButton.visibility = View.VISIBLE
    }

    /**
     * Returning false leaves the Google Maps default marker-click behaviour in place.
     */
    override fun onMarkerClick(marker: Marker): Boolean = false
    override fun onPlaybackStarted() {
        // The redirect button is hidden during playback and reappears in onRouteDrawn.
        binding.redirectButton.visibility = View.GONE
        binding.playbackControls.playButton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.pause
            )
        )
        binding.speedInfo.timeText.visibility = View.VISIBLE
    }

    override fun onPlaybackStopped() {
        binding.playbackControls.playButton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.play
            )
        )
    }

    /**
     * Returns the vehicle unchanged.
     */
    override fun updateDirection(v: VehicleData): VehicleData = v

    /**
     * Returns no custom icon.
     */
    override fun createVehicleIcon(v: VehicleData): BitmapDescriptor? = null

    override fun onPositionUpdated(coordinate: VehicleCoordinate) {
        binding.speedInfo.apply {
            speedText.text = "${coordinate?.speed} ${UnitLabels.helper.getSpeedLabel(this@RouteActivity)}"
            distanceText.text = "${coordinate?.let { DateTimeUtils.INSTANCE.formatNumber(it.totalDistance) }} ${UnitLabels.helper.getDistanceLabel(this@RouteActivity)}"
            // The stored preference decides whether the timestamp is converted or shown as
            // received.
            if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
                timeText.text = DateTimeUtils.convertDateTime(coordinate?.added)

            } else timeText.text = coordinate?.added
        }

    }

    override fun onStoppageReached(coordinate: VehicleCoordinate) {
        // onPlaybackReset runs first, so the info panel closes before the sheet expands.
        onPlaybackReset()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.bottomSheet.apply {
            addressView.text = coordinate?.let { buildAddressText(it) }
            haltTimeView.text = coordinate?.stoppageModel?.stoppageHaltTime
            averageSpeedView.text = "${coordinate?.stoppageModel?.averageSpeed}"
            // Spaces become line breaks, so each space-separated part of the arrival and departure
            // values appears on its own line.
            arrivalView.text = coordinate?.stoppageModel?.arrivalTime?.replace(" ", "\n")
            departureView.text = coordinate?.stoppageModel?.departureTime?.replace(" ", "\n")
            distanceFromPrevView.text = "${coordinate?.stoppageModel?.distanceFromPrevious} ${UnitLabels.helper.getDistanceLabel(this@RouteActivity)}"
            totalDistanceView.text = "${coordinate?.let { DateTimeUtils.INSTANCE.formatNumber(it.totalDistance) }} ${UnitLabels.helper.getDistanceLabel(this@RouteActivity)}"
            durationFromPrevView.text = coordinate?.stoppageModel?.durationFromPrevious
            // The total duration is passed through DateTimeUtils.formatElapsedClock.
            totalDurationView.text = coordinate?.let { DateTimeUtils.INSTANCE.formatElapsedClock(it.totalDuration) }
            numberView.text = "${coordinate?.stoppageModel?.number}"
        }

    }

    override fun onPlaybackComplete() {
        // The sheet is collapsed only if it is expanded, so other states are left alone.
        bottomSheetBehavior?.let { behavior ->
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) behavior.state =
                BottomSheetBehavior.STATE_COLLAPSED
        }

        binding.redirectButton.visibility = View.GONE
    }

    /**
     * Types 0 and 1 give the start and stop markers, and 2 gives the running icon for this vehicle
     * type. Any other type gives the arrow when following is on, and otherwise a blank 1×1
     * alpha-only bitmap.
     */
    override fun getMarkerIcon(type: Int): BitmapDescriptor {
        return when (type) {
            0 -> BitmapDescriptorFactory.fromResource(R.drawable.play_start)
            1 -> BitmapDescriptorFactory.fromResource(R.drawable.play_stop)
            2 -> {
                BitmapDescriptorFactory.fromResource(
                    VehicleIconResolver.resolveIcon(
                        VehicleStatus.RUNNING,
                        VehicleType.getByType(vehicleType)
                    )
                )
            }

            else -> {
                if (isFollowingVehicleState()) BitmapDescriptorFactory.fromResource(R.drawable.route_arrow)
                else BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createBitmap(
                        1, 1, Bitmap.Config.ALPHA_8
                    )
                )
            }
        }
    }

    /**
     * Draws the stoppage's index as text on the bound marker layout, so each stop shows its
     * number.
     */
    override fun getStoppageIcon(coordinate: VehicleCoordinate): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(
            markerIconGenerator.renderWithText(
                "${coordinate?.stoppageModel?.index}"
            )
        )
    }

    fun onMapClick(latLng: LatLng) {
    }

    private fun onPlayClicked() {
        // The panel is reset first, so unapplied edits are dropped before playback toggles.
        onPlaybackReset()
        togglePlayback()
    }
}
